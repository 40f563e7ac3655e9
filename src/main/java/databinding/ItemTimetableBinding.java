/*
 * Gives typed access to the time, title and subtitle labels of a timetable row. Both inflate
 * methods lead to bind, which finds the three labels in the order time, title, subtitle and throws
 * on the first one that is missing, so a partly valid row never yields a binding.
 */
package databinding;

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

/** View binding of item_timetable: A program item row of the timetable. */
public final class ItemTimetableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public ItemTimetableBinding(@NonNull LinearLayout rootView, @NonNull TextView time, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.time = time;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row is inflated detached, and its root layout attributes are not
        // applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not told to attach, since that would make it return the parent; the row
        // is added by hand below so bind always gets the row itself.
        View root = inflater.inflate(R.layout.item_timetable, parent, false);
        // Callers passing true must give a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimetableBinding bind(@NonNull View rootView) {
        // The id variable is reused for each lookup, so the error message names exactly the ID
        // that failed.
        int id;
        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemTimetableBinding((LinearLayout) rootView, time, title, subtitle);
    }
}
