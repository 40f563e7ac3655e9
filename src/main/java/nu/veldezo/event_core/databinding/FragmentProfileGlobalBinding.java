/*
 * Binds the signed-in profile page's layout, whose root is itself a SwipeRefreshLayout. bind looks
 * up ten views under the root one at a time and throws on the first miss. It binds the
 * empty-events view through ProfileEventsEmptyBinding.bind and takes the refresh layout from the
 * root rather than by lookup. swipeRefresh, refreshLayout and getRoot then all point at that one
 * view, so the whole page is what gets pulled to refresh.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_profile_global: the signed-in profile page: header, actions and the profile's events. */
public final class FragmentProfileGlobalBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CardView avatarCard;

    @NonNull
    public final LinearLayout bottomContent;

    /**
     * A nested binding for the included empty-state layout rather than a plain view, built from
     * the view found under R.id.eventsEmpty.
     */
    @NonNull
    public final ProfileEventsEmptyBinding eventsEmpty;

    @NonNull
    public final RecyclerView eventsRecycler;

    @NonNull
    public final LinearLayout followingContainer;

    @NonNull
    public final TextView initials;

    @NonNull
    public final MaterialButton logoutButton;

    @NonNull
    public final TextView name;

    @NonNull
    public final MaterialButton settingsButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /** The same view as {@link #swipeRefresh}, under the name the dispatchers read. */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Public, so a caller can build one from views it already holds without the checks that bind
     * makes.
     */
    public FragmentProfileGlobalBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CardView avatarCard, @NonNull LinearLayout bottomContent, @NonNull ProfileEventsEmptyBinding eventsEmpty, @NonNull RecyclerView eventsRecycler, @NonNull LinearLayout followingContainer, @NonNull TextView initials, @NonNull MaterialButton logoutButton, @NonNull TextView name, @NonNull MaterialButton settingsButton, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.avatarCard = avatarCard;
        this.bottomContent = bottomContent;
        this.eventsEmpty = eventsEmpty;
        this.eventsRecycler = eventsRecycler;
        this.followingContainer = followingContainer;
        this.initials = initials;
        this.logoutButton = logoutButton;
        this.name = name;
        this.settingsButton = settingsButton;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but without attaching; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_profile_global, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileGlobalBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so the thrown message names the exact view not found, and
        // lookups after a miss never run.
        int id;
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.avatarCard;
        CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
        if (avatarCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottomContent;
        LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
        if (bottomContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.eventsEmpty;
        // Looked up as a plain View first, so its absence throws with this id, and only then
        // handed to ProfileEventsEmptyBinding.bind.
        View eventsEmptyView = ViewBindings.findChildViewById(rootView, id);
        if (eventsEmptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ProfileEventsEmptyBinding eventsEmpty = ProfileEventsEmptyBinding.bind(eventsEmptyView);
        id = R.id.eventsRecycler;
        RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
        if (eventsRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.followingContainer;
        LinearLayout followingContainer = ViewBindings.findChildViewById(rootView, id);
        if (followingContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.initials;
        TextView initials = ViewBindings.findChildViewById(rootView, id);
        if (initials == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.logoutButton;
        MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
        if (logoutButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.settingsButton;
        MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
        if (settingsButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // findChildViewById searches only below rootView, so the refresh layout that is the root
        // is taken by a cast instead. This cast and the one in the return both throw
        // ClassCastException if the root is another type.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
        return new FragmentProfileGlobalBinding((SwipeRefreshLayout) rootView, appBarLayout, avatarCard, bottomContent, eventsEmpty, eventsRecycler, followingContainer, initials, logoutButton, name, settingsButton, swipeRefresh);
    }
}
