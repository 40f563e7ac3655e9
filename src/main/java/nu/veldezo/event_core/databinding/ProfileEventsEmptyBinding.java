/*
 * Binds profile_events_empty, whose root is a CardView, to its single title text. bind finds the
 * title by id and throws a NullPointerException naming it if it is absent. Both inflate methods
 * end in bind.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of profile_events_empty: the signed-in profile page's card for an empty event list. */
public final class ProfileEventsEmptyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView title;

    /** The card itself, as the shared Java observer (UiObserver 12) reads it. */
    @NonNull
    public final CardView root;

    /**
     * Public and does no checks; getRoot and the root field both return the card passed here.
     */
    public ProfileEventsEmptyBinding(@NonNull CardView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.root = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEventsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEventsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below, so bind receives the
        // card itself rather than the parent.
        View root = inflater.inflate(R.layout.profile_events_empty, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEventsEmptyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException if the layout root is not a CardView.
        return new ProfileEventsEmptyBinding((CardView) rootView, title);
    }
}
