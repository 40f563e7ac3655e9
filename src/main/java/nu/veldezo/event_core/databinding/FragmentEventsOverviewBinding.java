/*
 * Inflates or wraps fragment_events_overview and exposes its LinearLayout root, the search button,
 * the refresh layout, the list and the more button. Both inflate overloads funnel into bind. bind
 * checks the four children in a fixed order (search, swipe_refresh, recycler, more) and throws as
 * soon as one is absent. The exception therefore names only the first missing id, even when
 * several are gone.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_events_overview: search, the overview list under pull-to-refresh, and the 'more' link. */
public final class FragmentEventsOverviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button search;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Button more;

    private FragmentEventsOverviewBinding(@NonNull LinearLayout rootView, @NonNull Button search, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recycler, @NonNull Button more) {
        this.rootView = rootView;
        this.search = search;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
        this.more = more;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventsOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the return value as the
        // layout root, which bind casts to LinearLayout. Letting the inflater attach would return
        // parent instead.
        View root = inflater.inflate(R.layout.fragment_events_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventsOverviewBinding bind(@NonNull View rootView) {
        // One id variable serves every check, so each throw turns the current lookup's id into a
        // readable name through getResourceName.
        int id;
        id = R.id.search;
        Button search = ViewBindings.findChildViewById(rootView, id);
        if (search == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.more;
        Button more = ViewBindings.findChildViewById(rootView, id);
        if (more == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast of the root to LinearLayout happens only after all four lookups succeed. A
        // layout with a different root type fails here with ClassCastException.
        return new FragmentEventsOverviewBinding((LinearLayout) rootView, search, swipeRefresh, recycler, more);
    }
}
