/*
 * Gives typed access to the live tracking screen under a FrameLayout root. Its views are the map's
 * FragmentContainerView, race and race-detail buttons, intro text, find-participants and GPS
 * buttons, and a ViewPager2 of participants. inflate builds R.layout.fragment_tracking_map and
 * delegates to bind. bind resolves the seven views in field order and stops at the first one not
 * found. Every field is final and set once, so the binding keeps the view references found at bind
 * time.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_tracking_map: The live tracking map with its race buttons, GPS button and participant pager. */
public final class FragmentTrackingMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final MaterialButton raceButton;

    @NonNull
    public final MaterialButton raceDetailButton;

    @NonNull
    public final TextView intro;

    @NonNull
    public final MaterialButton findParticipantsButton;

    @NonNull
    public final MaterialButton gpsButton;

    /**
     * Only the pager view is held here; its adapter and pages are supplied by the caller.
     */
    @NonNull
    public final ViewPager2 participantPager;

    /**
     * Public, so a caller can build the binding without bind's null checks and must then pass
     * non-null views itself.
     */
    public FragmentTrackingMapBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView map, @NonNull MaterialButton raceButton, @NonNull MaterialButton raceDetailButton, @NonNull TextView intro, @NonNull MaterialButton findParticipantsButton, @NonNull MaterialButton gpsButton, @NonNull ViewPager2 participantPager) {
        this.rootView = rootView;
        this.map = map;
        this.raceButton = raceButton;
        this.raceDetailButton = raceDetailButton;
        this.intro = intro;
        this.findParticipantsButton = findParticipantsButton;
        this.gpsButton = gpsButton;
        this.participantPager = participantPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrackingMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrackingMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. With attachToParent true the root is added by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tracking_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrackingMapBinding bind(@NonNull View rootView) {
        // Lookups run in this order and throw on the first miss. For example, if intro is absent,
        // the message names intro, and findParticipantsButton, gpsButton and participantPager are
        // not searched.
        int id;
        id = R.id.map;
        FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
        if (map == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceButton;
        MaterialButton raceButton = ViewBindings.findChildViewById(rootView, id);
        if (raceButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceDetailButton;
        MaterialButton raceDetailButton = ViewBindings.findChildViewById(rootView, id);
        if (raceDetailButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.intro;
        TextView intro = ViewBindings.findChildViewById(rootView, id);
        if (intro == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.findParticipantsButton;
        MaterialButton findParticipantsButton = ViewBindings.findChildViewById(rootView, id);
        if (findParticipantsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.gpsButton;
        MaterialButton gpsButton = ViewBindings.findChildViewById(rootView, id);
        if (gpsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.participantPager;
        ViewPager2 participantPager = ViewBindings.findChildViewById(rootView, id);
        if (participantPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a FrameLayout or this cast throws ClassCastException.
        return new FragmentTrackingMapBinding((FrameLayout) rootView, map, raceButton, raceDetailButton, intro, findParticipantsButton, gpsButton, participantPager);
    }
}
