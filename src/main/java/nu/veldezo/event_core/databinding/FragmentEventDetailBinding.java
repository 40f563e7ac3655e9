/*
 * Exposes the event-detail layout's root and thirteen children as typed fields, built from a fresh
 * inflation or from an existing root. bind resolves twelve of the children one after another and
 * passes them to the private constructor. The constructor finds the remaining child, the share
 * button, on the root by itself, so the fields come from two separate lookups.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_event_detail: map, name, share button, sport chips, description, races and followed participants. */
public final class FragmentEventDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Shares the event as a link (app.click.ClickDispatcher 1). */
    @NonNull
    public final Button shareButton;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final TextView name;

    @NonNull
    public final ConstraintLayout sportsContainer;

    @NonNull
    public final Flow sportsFlow;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView readMore;

    @NonNull
    public final TextView raceHeader;

    @NonNull
    public final RecyclerView raceRecycler;

    /**
     * Typed as plain View, so a view of any class carrying this id passes; only its presence is
     * checked.
     */
    @NonNull
    public final View raceDivider;

    @NonNull
    public final TextView followingHeader;

    @NonNull
    public final RecyclerView followingRecycler;

    @NonNull
    public final View followingDivider;

    /**
     * The share button is not among the parameters; the body fills that field by its own lookup.
     */
    private FragmentEventDetailBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView map,
            @NonNull TextView name, @NonNull ConstraintLayout sportsContainer, @NonNull Flow sportsFlow,
            @NonNull TextView description, @NonNull TextView readMore, @NonNull TextView raceHeader,
            @NonNull RecyclerView raceRecycler, @NonNull View raceDivider, @NonNull TextView followingHeader,
            @NonNull RecyclerView followingRecycler, @NonNull View followingDivider) {
        this.rootView = rootView;
        // Resolved from the root here, not passed in by bind, so this is the only field whose
        // lookup is outside bind's null checks.
        this.shareButton = rootView.findViewById(R.id.share_button);
        this.map = map;
        this.name = name;
        this.sportsContainer = sportsContainer;
        this.sportsFlow = sportsFlow;
        this.description = description;
        this.readMore = readMore;
        this.raceHeader = raceHeader;
        this.raceRecycler = raceRecycler;
        this.raceDivider = raceDivider;
        this.followingHeader = followingHeader;
        this.followingRecycler = followingRecycler;
        this.followingDivider = followingDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters, because attachToRoot is false; the explicit
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing view throws while the root is already
        // inside the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentEventDetailBinding bind(@NonNull View rootView) {
        // Twelve nested checks, each preceded by an id assignment, so at the throw id names the
        // first view that failed. For example, if sports_flow is absent, map, name and
        // sports_container have resolved, id was set to sports_flow before the null lookup, and
        // the message names it.
        int id = R.id.map;
        FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
        if (map != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                id = R.id.sports_container;
                ConstraintLayout sportsContainer = ViewBindings.findChildViewById(rootView, id);
                if (sportsContainer != null) {
                    id = R.id.sports_flow;
                    // Flow is looked up like any other descendant view; only its id and class
                    // matter to this lookup.
                    Flow sportsFlow = ViewBindings.findChildViewById(rootView, id);
                    if (sportsFlow != null) {
                        id = R.id.description;
                        TextView description = ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            id = R.id.read_more;
                            TextView readMore = ViewBindings.findChildViewById(rootView, id);
                            if (readMore != null) {
                                id = R.id.race_header;
                                TextView raceHeader = ViewBindings.findChildViewById(rootView, id);
                                if (raceHeader != null) {
                                    id = R.id.race_recycler;
                                    RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
                                    if (raceRecycler != null) {
                                        id = R.id.race_divider;
                                        View raceDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (raceDivider != null) {
                                            id = R.id.following_header;
                                            TextView followingHeader = ViewBindings.findChildViewById(rootView, id);
                                            if (followingHeader != null) {
                                                id = R.id.following_recycler;
                                                RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
                                                if (followingRecycler != null) {
                                                    id = R.id.following_divider;
                                                    View followingDivider = ViewBindings.findChildViewById(rootView, id);
                                                    if (followingDivider != null) {
                                                        // The root must be a LinearLayout. Arguments follow
                                                        // the constructor's parameter order, and neighbours
                                                        // share types (several TextViews, two RecyclerViews,
                                                        // two dividers), so a swap would still compile and
                                                        // bind the wrong views.
                                                        return new FragmentEventDetailBinding((LinearLayout) rootView, map, name,
                                                                sportsContainer, sportsFlow, description, readMore, raceHeader,
                                                                raceRecycler, raceDivider, followingHeader, followingRecycler,
                                                                followingDivider);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by any null result from the twelve lookups; getResourceName turns the id held at
        // that point into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
