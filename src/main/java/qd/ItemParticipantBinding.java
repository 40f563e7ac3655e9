/*
 * Typed access to the item_participant layout: a frame whose eleven child views, from the swipe
 * background to the time text, become public fields. bind looks them up one by one in a chain of
 * nested checks, and only when all eleven are found does it call the private constructor, so every
 * binding holds all of them. Any lookup that fails drops out of the chain to one shared throw at
 * the end.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import nu.veldezo.event_core.components.EventProfileStateButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_participant: a participant row, its content on a foreground over the background a swipe shows. */
public final class ItemParticipantBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final View divider;

    @NonNull
    public final EventProfileStateButton followButton;

    @NonNull
    public final ConstraintLayout foreground;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final DonutProgress progress;

    @NonNull
    public final TextView startNumber;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView time;

    /**
     * Private: bind is the only place that builds one, and it passes views it has already checked.
     */
    private ItemParticipantBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull View divider, @NonNull EventProfileStateButton followButton, @NonNull ConstraintLayout foreground, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull DonutProgress progress, @NonNull TextView startNumber, @NonNull TextView status, @NonNull TextView time) {
        this.rootView = rootView;
        this.background = background;
        this.divider = divider;
        this.followButton = followButton;
        this.foreground = foreground;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.progress = progress;
        this.startNumber = startNumber;
        this.status = status;
        this.time = time;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so it returns the row itself rather than the parent; a given
        // parent still supplies layout params, and attachToParent true requires one.
        View root = inflater.inflate(R.layout.item_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParticipantBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress; the shared throw below reads
        // it to name the view that was missing.
        int id;
        id = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                // Resource ids here are snake_case (follow_button, start_number) while the fields
                // are camelCase; renaming an id in the layout means changing it here too.
                id = R.id.follow_button;
                EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
                if (followButton != null) {
                    // foreground must be a ConstraintLayout and progress a DonutProgress; a view
                    // with the right id but another class makes the assignment throw
                    // ClassCastException rather than the missing-view error.
                    id = R.id.foreground;
                    ConstraintLayout foreground = ViewBindings.findChildViewById(rootView, id);
                    if (foreground != null) {
                        id = R.id.image;
                        ImageView image = ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = R.id.initials;
                            TextView initials = ViewBindings.findChildViewById(rootView, id);
                            if (initials != null) {
                                id = R.id.name;
                                TextView name = ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    id = R.id.progress;
                                    DonutProgress progress = ViewBindings.findChildViewById(rootView, id);
                                    if (progress != null) {
                                        id = R.id.start_number;
                                        TextView startNumber = ViewBindings.findChildViewById(rootView, id);
                                        if (startNumber != null) {
                                            id = R.id.status;
                                            TextView status = ViewBindings.findChildViewById(rootView, id);
                                            if (status != null) {
                                                id = R.id.time;
                                                TextView time = ViewBindings.findChildViewById(rootView, id);
                                                if (time != null) {
                                                    // Reached only when all eleven views were found; the
                                                    // root itself must be a FrameLayout or this cast
                                                    // throws.
                                                    return new ItemParticipantBinding((FrameLayout) rootView, background, divider, followButton, foreground, image, initials, name, progress, startNumber, status, time);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if name and every view after it are absent, the chain stops at the name check
        // with id set to R.id.name, so the message shows that resource's name, and the later views
        // are never looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
