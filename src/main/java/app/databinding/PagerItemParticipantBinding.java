/*
 * Inflates the participant page layout, finds its six child views by id and keeps them as final
 * fields, so a pager's view holder can fill them directly. Both inflate overloads end in bind.
 * bind fails with a NullPointerException that names the first id it cannot find. bind also casts
 * the root to LinearLayout, so the layout's root must be one.
 */
package app.databinding;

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
import nu.veldezo.event_core.components.EventProfileStateButton;

/** View binding of pager_item_participant: A participant page of the tracking map's pager. */
public final class PagerItemParticipantBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView status;

    @NonNull
    public final EventProfileStateButton followButton;

    /**
     * Takes views that are already found; bind is the usual way to collect them from an inflated
     * layout.
     */
    public PagerItemParticipantBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull TextView number, @NonNull TextView status, @NonNull EventProfileStateButton followButton) {
        this.rootView = rootView;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.number = number;
        this.status = status;
        this.followButton = followButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root unattached, with no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerItemParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but never attaching lets the inflater give the root layout
        // params from the parent; attaching, when asked for, happens just below.
        View root = inflater.inflate(R.layout.pager_item_participant, parent, false);
        // A true attachToParent needs a non-null parent, since parent is only dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerItemParticipantBinding bind(@NonNull View rootView) {
        // One id variable is reused for each lookup, so each error message can name the id that
        // failed.
        int id;
        id = R.id.image;
        // findChildViewById searches the views below the root, not the root itself.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // getResourceName turns the int id into its "package:id/name" form, so the message
            // shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.initials;
        TextView initials = ViewBindings.findChildViewById(rootView, id);
        if (initials == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.number;
        TextView number = ViewBindings.findChildViewById(rootView, id);
        if (number == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.status;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.followButton;
        EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new PagerItemParticipantBinding((LinearLayout) rootView, image, initials, name, number, status, followButton);
    }
}
