/*
 * Binds the race timetable screen's views to final fields of a FrameLayout-rooted binding. These
 * views are close and share controls, the race name, a FragmentContainerView for the map with its
 * own loading overlay and show-on-map button, the list, and a loading overlay with a progress bar.
 * inflate creates the tree from R.layout.fragment_timetable and passes the root to bind. bind
 * resolves eleven child IDs one by one and fails on the first missing. Each field is final, so the
 * binding keeps pointing at the views found when bind ran.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_timetable: The timetable of a race with its map. */
public final class FragmentTimetableBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView raceName;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final FrameLayout mapCard;

    @NonNull
    public final FragmentContainerView map;

    /**
     * A separate view from loadingOverlay, so the map's loading state and the screen's loading
     * state are toggled through two different fields.
     */
    @NonNull
    public final FrameLayout mapLoadingOverlay;

    @NonNull
    public final MaterialButton showOnMapButton;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final ProgressBar loader;

    /**
     * Public, unlike the lookups in bind. Code calling it directly skips the null checks and must
     * pass the views of an inflated fragment_timetable itself.
     */
    public FragmentTimetableBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull ImageView close, @NonNull TextView raceName, @NonNull MaterialButton shareButton, @NonNull FrameLayout mapCard, @NonNull FragmentContainerView map, @NonNull FrameLayout mapLoadingOverlay, @NonNull MaterialButton showOnMapButton, @NonNull RecyclerView recycler, @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.content = content;
        this.close = close;
        this.raceName = raceName;
        this.shareButton = shareButton;
        this.mapCard = mapCard;
        this.map = map;
        this.mapLoadingOverlay = mapLoadingOverlay;
        this.showOnMapButton = showOnMapButton;
        this.recycler = recycler;
        this.loadingOverlay = loadingOverlay;
        this.loader = loader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. attachToParent true adds the root afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimetableBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception text names the view just searched for.
        // For example, a layout lacking showOnMapButton fails after seven successful lookups, with
        // that ID in the message.
        int id;
        id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceName;
        TextView raceName = ViewBindings.findChildViewById(rootView, id);
        if (raceName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shareButton;
        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.mapCard;
        FrameLayout mapCard = ViewBindings.findChildViewById(rootView, id);
        if (mapCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.map;
        // Only the container view is bound; any fragment shown inside it is not part of this
        // binding.
        FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
        if (map == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.mapLoadingOverlay;
        FrameLayout mapLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (mapLoadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.showOnMapButton;
        MaterialButton showOnMapButton = ViewBindings.findChildViewById(rootView, id);
        if (showOnMapButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loadingOverlay;
        FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a FrameLayout or this cast throws ClassCastException.
        return new FragmentTimetableBinding((FrameLayout) rootView, content, close, raceName, shareButton, mapCard, map, mapLoadingOverlay, showOnMapButton, recycler, loadingOverlay, loader);
    }
}
