/*
 * Gives typed access to every view of a started participant row: a progress donut, image,
 * initials, title and time labels, a follow button and a live tracking button. Compared with the
 * finished row it has no distance or duration labels but adds a MaterialButton for live tracking.
 * Rows come from inflate, optionally added to a parent, or from bind on an existing view; bind
 * finds the seven children in a fixed order and throws a NullPointerException naming the first
 * missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.EventProfileStateButton;

/** View binding of item_update_participant_started: a participant who started, with progress and live tracking. */
public final class ItemUpdateParticipantStartedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DonutProgress participantProgress;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView time;

    @NonNull
    public final EventProfileStateButton followButton;

    /**
     * The layout's view with this ID must be a MaterialButton, or the typed assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final MaterialButton liveTrackingButton;

    /**
     * Private: an instance exists only after bind has found all seven views.
     */
    private ItemUpdateParticipantStartedBinding(@NonNull ConstraintLayout rootView, @NonNull DonutProgress participantProgress, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView title, @NonNull TextView time, @NonNull EventProfileStateButton followButton, @NonNull MaterialButton liveTrackingButton) {
        this.rootView = rootView;
        this.participantProgress = participantProgress;
        this.image = image;
        this.initials = initials;
        this.title = title;
        this.time = time;
        this.followButton = followButton;
        this.liveTrackingButton = liveTrackingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdateParticipantStartedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached row with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateParticipantStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, so it returns the row rather than the parent; the row
        // is added by hand below when asked.
        View root = inflater.inflate(R.layout.item_update_participant_started, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateParticipantStartedBinding bind(@NonNull View rootView) {
        // Lookups go participantProgress, image, initials, title, time, followButton,
        // liveTrackingButton; a row lacking only liveTrackingButton passes six checks and then
        // throws on the seventh.
        int id = R.id.participantProgress;
        DonutProgress participantProgress = ViewBindings.findChildViewById(rootView, id);
        if (participantProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.initials;
        TextView initials = ViewBindings.findChildViewById(rootView, id);
        if (initials == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.followButton;
        EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.liveTrackingButton;
        MaterialButton liveTrackingButton = ViewBindings.findChildViewById(rootView, id);
        if (liveTrackingButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout; any other type throws ClassCastException here.
        return new ItemUpdateParticipantStartedBinding((ConstraintLayout) rootView, participantProgress, image, initials, title, time, followButton, liveTrackingButton);
    }
}
