/*
 * Binds the fragment_race_finish_dialog layout, whose root is a FrameLayout, to seven required
 * child views: three share-type buttons, an analyze button, a close view, the confetti image and
 * the finish time text. Only the three-argument inflate exists, and it hands the new tree to bind.
 * bind checks the ids one inside another and, once all are found, builds the instance through the
 * private constructor.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_race_finish_dialog: confetti, close, the finish time, share, share result, selfie and analyze. */
public final class FragmentRaceFinishDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton analyzeButton;

    @NonNull
    public final View close;

    @NonNull
    public final ImageView confetti;

    @NonNull
    public final TextView finishTime;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton shareResultButton;

    @NonNull
    public final MaterialButton selfieButton;

    /**
     * Private, so within this class instances come from bind alone. Four parameters are
     * MaterialButton, so their order must match the field assignments or buttons end up under the
     * wrong names.
     */
    private FragmentRaceFinishDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton analyzeButton,
            @NonNull View close, @NonNull ImageView confetti, @NonNull TextView finishTime,
            @NonNull MaterialButton shareButton, @NonNull MaterialButton shareResultButton,
            @NonNull MaterialButton selfieButton) {
        this.rootView = rootView;
        this.analyzeButton = analyzeButton;
        this.close = close;
        this.confetti = confetti;
        this.finishTime = finishTime;
        this.shareButton = shareButton;
        this.shareResultButton = shareResultButton;
        this.selfieButton = selfieButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRaceFinishDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout root. When attachToParent is true the parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_race_finish_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRaceFinishDialogBinding bind(@NonNull View rootView) {
        // Checks run analyzeButton, close, confetti, finishTime, shareButton, shareResultButton,
        // selfieButton. id is updated before each one, so if, say, confetti and selfieButton are
        // both missing, the message names confetti.
        int id = R.id.analyzeButton;
        MaterialButton analyzeButton = ViewBindings.findChildViewById(rootView, id);
        if (analyzeButton != null) {
            id = R.id.close;
            // close is typed as plain View, so any widget kind with this id passes.
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.confetti;
                ImageView confetti = ViewBindings.findChildViewById(rootView, id);
                if (confetti != null) {
                    id = R.id.finishTime;
                    TextView finishTime = ViewBindings.findChildViewById(rootView, id);
                    if (finishTime != null) {
                        id = R.id.shareButton;
                        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
                        if (shareButton != null) {
                            id = R.id.shareResultButton;
                            MaterialButton shareResultButton = ViewBindings.findChildViewById(rootView, id);
                            if (shareResultButton != null) {
                                id = R.id.selfieButton;
                                MaterialButton selfieButton = ViewBindings.findChildViewById(rootView, id);
                                if (selfieButton != null) {
                                    // A root that is not a FrameLayout throws ClassCastException
                                    // here, after all seven views were found.
                                    return new FragmentRaceFinishDialogBinding((FrameLayout) rootView, analyzeButton, close,
                                            confetti, finishTime, shareButton, shareResultButton, selfieButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
