/*
 * Gives typed access to the views of the item_social_link layout: a LinearLayout root holding an
 * icon, a title and a divider. The inflate overloads create the tree and route it through bind.
 * Bind resolves each child by id and fails at once on the first one missing. The root also serves
 * as container. The constructor is public, so a binding can also be assembled from views already
 * at hand.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_social_link: A social link row of the contact sheet; inflate(inflater, parent) adds it to the parent. */
public final class ItemSocialLinkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    /**
     * The given views are stored as they are; only bind checks that they exist.
     */
    public ItemSocialLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocialLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocialLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attach set to false so it takes the parent's layout params.
        // The explicit addView below attaches it only when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_social_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Inflates a row and adds it to [parent]. */
    @NonNull
    public static ItemSocialLinkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This equals the three-argument form with attachToParent set to true, so the returned row
        // is already a child of parent.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemSocialLinkBinding bind(@NonNull View rootView) {
        int id;
        // The root itself is the container; this cast throws if the layout root is not a
        // LinearLayout.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            // Each lookup throws at once and names the missing id, so the checks after it are not
            // reached.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // This cast matches the one for container, so both fields refer to the same view.
        return new ItemSocialLinkBinding((LinearLayout) rootView, container, icon, title, divider);
    }
}
