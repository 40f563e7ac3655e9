/*
 * Holds typed references to the views of the item_participant_global layout, so a participant row
 * can be filled without repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. Bind finds each child by id and hands them all to the private constructor. The root is
 * a ConstraintLayout and is stored twice, as rootView and as container. A binding is produced only
 * when every listed child is found; otherwise bind throws.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.SportChip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_participant_global: a participant row of any event, with the event's name and the race's sport. */
public final class ItemParticipantGlobalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as the root view, because bind passes the root for both arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView eventName;

    @NonNull
    public final EventProfileStateButton followButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final DonutProgress progress;

    @NonNull
    public final SportChip sport;

    /**
     * The constructor is private and only bind calls it, so every field holds a view that was
     * actually found.
     */
    private ItemParticipantGlobalBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull View divider, @NonNull TextView eventName, @NonNull EventProfileStateButton followButton, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name, @NonNull DonutProgress progress, @NonNull SportChip sport) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.eventName = eventName;
        this.followButton = followButton;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.progress = progress;
        this.sport = sport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParticipantGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the root take its layout
        // params from the parent, while the adding happens below. When attachToParent is true,
        // parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.item_participant_global, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParticipantGlobalBinding bind(@NonNull View rootView) {
        // The id is updated before each lookup, so when a lookup fails, the throw below names the
        // view that was missing.
        int id;
        id = R.id.divider;
        // The lookups run in a fixed order and stop at the first missing view. If event_name is
        // absent, for example, the later ids are never searched.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.event_name;
            TextView eventName = ViewBindings.findChildViewById(rootView, id);
            if (eventName != null) {
                id = R.id.follow_button;
                EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
                if (followButton != null) {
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
                                    id = R.id.sport;
                                    SportChip sport = ViewBindings.findChildViewById(rootView, id);
                                    if (sport != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout; any other root type fails here with a
                                        // ClassCastException.
                                        return new ItemParticipantGlobalBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, divider, eventName, followButton, image, initials, name, progress, sport);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the last id
        // tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
