/*
 * Binds the notifications screen's layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_notifications and hands its root to bind. bind looks up the back button, the
 * list and the refresh layout by id and throws as soon as one is absent. The resulting object only
 * holds references, and swipeRefresh and refreshLayout are set to the same view, so either name
 * drives the same spinner.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_notifications: the back button and the notifications list in its pull-to-refresh layout. */
public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton back;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /** The same view as {@link #swipeRefresh}, under the name the dispatchers read. */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back, @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.back = back;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only so the root gets layout params that suit it, and leaves attaching
        // to the next step; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // id keeps the id being looked up, so a throw names the view that was not found.
        int id;
        id = R.id.back;
        // findChildViewById searches the views below rootView, not rootView itself.
        ImageButton back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast holds only when the layout's root is a LinearLayout; any other root throws
        // ClassCastException here.
        return new FragmentNotificationsBinding((LinearLayout) rootView, back, recycler, swipeRefresh);
    }
}
