/*
 * Binds the event card's name, details and favourite views. bind checks them in nested order and
 * builds the binding only when all three are found; any miss falls through to a single throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of event_card: an event's name and details, and its favourite mark. */
public final class EventCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView eventName;

    @NonNull
    public final TextView eventDetails;

    @NonNull
    public final ImageView favourite;

    /**
     * Private: instances come only from bind, after all three lookups have succeeded.
     */
    private EventCardBinding(@NonNull LinearLayout rootView, @NonNull TextView eventName,
            @NonNull TextView eventDetails, @NonNull ImageView favourite) {
        this.rootView = rootView;
        this.eventName = eventName;
        this.eventDetails = eventDetails;
        this.favourite = favourite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the root comes back; the parent gives layout parameters and
        // the view is added to it by hand below when asked.
        View root = inflater.inflate(R.layout.event_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventCardBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so at the throw it holds the first id not found. With
        // details missing, for example, it names event_details.
        int id = R.id.event_name;
        TextView eventName = ViewBindings.findChildViewById(rootView, id);
        if (eventName != null) {
            id = R.id.event_details;
            TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
            if (eventDetails != null) {
                id = R.id.favourite;
                ImageView favourite = ViewBindings.findChildViewById(rootView, id);
                if (favourite != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // LinearLayout.
                    return new EventCardBinding((LinearLayout) rootView, eventName, eventDetails, favourite);
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
