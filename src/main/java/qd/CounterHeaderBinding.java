/*
 * Binds the item_header_counter layout, whose three text views bind finds under the root. Each
 * inflate call ends in bind; only bind calls the private constructor, and only once title,
 * eventDate and counter are all found.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_header_counter: the event, its date and the time left to its start. */
public final class CounterHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView eventDate;

    @NonNull
    public final TextView counter;

    private CounterHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView eventDate, @NonNull TextView counter) {
        this.rootView = rootView;
        this.title = title;
        this.eventDate = eventDate;
        this.counter = counter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CounterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the row no layout params; they come when it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CounterHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false goes to the inflater so the returned view is the row, not the
        // parent; a given parent still shapes its layout params, and attaching requires one.
        View root = inflater.inflate(R.layout.item_header_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CounterHeaderBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first missing view, whose resource name goes
        // into the NullPointerException message.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.eventDate;
        TextView eventDate = ViewBindings.findChildViewById(rootView, id);
        if (eventDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.counter;
        TextView counter = ViewBindings.findChildViewById(rootView, id);
        if (counter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast, so a layout whose top view is not a LinearLayout throws
        // ClassCastException.
        return new CounterHeaderBinding((LinearLayout) rootView, title, eventDate, counter);
    }
}
