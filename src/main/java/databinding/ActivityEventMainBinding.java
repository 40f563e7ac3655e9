/*
 * Holds the main shell's views, found once by id when the layout is inflated or bound. inflate
 * creates the view tree and hands it to bind, which looks up each required child and throws at the
 * first one missing, so a binding that bind returns has every field set. Callers use getRoot as
 * the content view and the fields for direct access to each part.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of activity_event_main: the main shell: the navigation host, the bottom navigation with its center button, and the snackbar's anchor. */
public final class ActivityEventMainBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgTracking;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FrameLayout centerButton;

    @NonNull
    public final FragmentContainerView eventNavHost;

    @NonNull
    public final FrameLayout snackbarAnchor;

    @NonNull
    public final ImageView trackingIcon;

    /**
     * Stores the views as given, without checks; bind is the path that looks them up and checks
     * them.
     */
    public ActivityEventMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTracking, @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout centerButton, @NonNull FragmentContainerView eventNavHost, @NonNull FrameLayout snackbarAnchor, @NonNull ImageView trackingIcon) {
        this.rootView = rootView;
        this.bgTracking = bgTracking;
        this.bottomNav = bottomNav;
        this.centerButton = centerButton;
        this.eventNavHost = eventNavHost;
        this.snackbarAnchor = snackbarAnchor;
        this.trackingIcon = trackingIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEventMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the layout's own root is returned and the parent
        // only supplies layout parameters; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_event_main, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEventMainBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so the failure message names the one that was missing.
        int id;
        id = R.id.bgTracking;
        // findChildViewById searches the root's descendants, not the root itself.
        View bgTracking = ViewBindings.findChildViewById(rootView, id);
        if (bgTracking == null) {
            // A missing view means the inflated layout does not hold this id; the message gives
            // the id's full resource name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottomNav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
        if (bottomNav == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.centerButton;
        FrameLayout centerButton = ViewBindings.findChildViewById(rootView, id);
        if (centerButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.event_nav_host;
        FragmentContainerView eventNavHost = ViewBindings.findChildViewById(rootView, id);
        if (eventNavHost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.snackbar_anchor;
        FrameLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
        if (snackbarAnchor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.trackingIcon;
        ImageView trackingIcon = ViewBindings.findChildViewById(rootView, id);
        if (trackingIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityEventMainBinding((ConstraintLayout) rootView, bgTracking, bottomNav, centerButton, eventNavHost, snackbarAnchor, trackingIcon);
    }
}
