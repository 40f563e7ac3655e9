/*
 * Binds the participant_detail_before tree to its map button and its remaining-time text. Both
 * inflate methods end in bind. bind finds the two children by id and builds the binding only when
 * both exist; otherwise it throws a NullPointerException naming the first missing view.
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

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of participant_detail_before: the time left until the start and the show-on-map button. */
public final class ParticipantDetailBeforeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton showOnMapButton;

    @NonNull
    public final TextView timeLeft;

    /**
     * Private, so bind is the only way to get an instance, and both views have been checked first.
     */
    private ParticipantDetailBeforeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton showOnMapButton, @NonNull TextView timeLeft) {
        this.rootView = rootView;
        this.showOnMapButton = showOnMapButton;
        this.timeLeft = timeLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticipantDetailBeforeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParticipantDetailBeforeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is done below, so the returned
        // view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.participant_detail_before, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantDetailBeforeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the throw it holds the id that failed. If
        // showOnMapButton is missing, the message names showOnMapButton and timeLeft is never
        // looked up.
        int id = R.id.showOnMapButton;
        MaterialButton showOnMapButton = ViewBindings.findChildViewById(rootView, id);
        if (showOnMapButton != null) {
            id = R.id.timeLeft;
            TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
            if (timeLeft != null) {
                return new ParticipantDetailBeforeBinding((LinearLayout) rootView, showOnMapButton, timeLeft);
            }
        }
        // Reached only when a lookup returned null, since the successful path returns above.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
