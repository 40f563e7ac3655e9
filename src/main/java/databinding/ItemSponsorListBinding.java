/*
 * Exposes the single RecyclerView of the sponsor list row under two field names, so code using
 * either name reaches the same list. Rows come from inflate, which may add them to a parent, or
 * from bind on an existing view; bind is the only place the RecyclerView is found and checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_sponsor_list: a horizontal list of sponsors (recyclerView is the same list as recycler). */
public final class ItemSponsorListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance goes through bind and holds a view that was found and checked.
     */
    private ItemSponsorListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSponsorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSponsorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sponsor_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSponsorListBinding bind(@NonNull View rootView) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The one found view is passed for both fields, so recycler == recyclerView holds for
        // every instance; a root that is not a FrameLayout throws ClassCastException here.
        return new ItemSponsorListBinding((FrameLayout) rootView, recycler, recycler);
    }
}
