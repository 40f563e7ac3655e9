/*
 * Binds the participant detail sheet's layout. inflate builds the view tree, and bind looks up
 * eight views by id in a fixed order, checking each before looking up the next. bind builds the
 * object only once all eight are found. The constructor then looks up one more view, the state
 * button, on its own. All fields are final and set once, so the object is a fixed set of
 * references into one inflated tree.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import nu.veldezo.event_core.components.EventProfileStateButton;

/** View binding of fragment_participant_detail_bottom_sheet: name, progress ring, follow state, the buttons, the error text and the content with the race-state part. */
public final class FragmentParticipantDetailBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View content;

    @NonNull
    public final MaterialButton followButton;

    @NonNull
    public final TextView followState;

    @NonNull
    public final TextView name;

    @NonNull
    public final DonutProgress participantProgress;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final TextView status;

    @NonNull
    public final MaterialButton thisIsMeButton;

    /** The follow state of the participant, with its spinner while following changes. */
    @NonNull
    public final EventProfileStateButton stateButton;

    /**
     * The eight checked views come in as arguments; stateButton is searched for here instead,
     * after they are stored, and kept as the search returns it.
     */
    private FragmentParticipantDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View content, @NonNull MaterialButton followButton, @NonNull TextView followState, @NonNull TextView name, @NonNull DonutProgress participantProgress, @NonNull MaterialButton shareButton, @NonNull TextView status, @NonNull MaterialButton thisIsMeButton) {
        this.rootView = rootView;
        this.content = content;
        this.followButton = followButton;
        this.followState = followState;
        this.name = name;
        this.participantProgress = participantProgress;
        this.shareButton = shareButton;
        this.status = status;
        this.thisIsMeButton = thisIsMeButton;
        this.stateButton = ViewBindings.findChildViewById(rootView, R.id.stateButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParticipantDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParticipantDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for its layout params but not attached; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_participant_detail_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParticipantDetailBottomSheetBinding bind(@NonNull View rootView) {
        // The checks nest, so each lookup runs only when every earlier one found its view. id is
        // set before each lookup, so on the first miss control falls through to the throw carrying
        // that view's id. For example, if name is missing, id holds R.id.name and the four later
        // lookups never run.
        int id = R.id.content;
        View content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.followButton;
            MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton != null) {
                id = R.id.followState;
                TextView followState = ViewBindings.findChildViewById(rootView, id);
                if (followState != null) {
                    id = R.id.name;
                    TextView name = ViewBindings.findChildViewById(rootView, id);
                    if (name != null) {
                        id = R.id.participantProgress;
                        DonutProgress participantProgress = ViewBindings.findChildViewById(rootView, id);
                        if (participantProgress != null) {
                            id = R.id.shareButton;
                            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
                            if (shareButton != null) {
                                id = R.id.status;
                                TextView status = ViewBindings.findChildViewById(rootView, id);
                                if (status != null) {
                                    id = R.id.thisIsMeButton;
                                    MaterialButton thisIsMeButton = ViewBindings.findChildViewById(rootView, id);
                                    if (thisIsMeButton != null) {
                                        // Returning from the innermost block is the only way past
                                        // the throw below, and the cast needs a LinearLayout root.
                                        return new FragmentParticipantDetailBottomSheetBinding((LinearLayout) rootView, content, followButton, followState, name, participantProgress, shareButton, status, thisIsMeButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
