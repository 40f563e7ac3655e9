/*
 * Binds the shortcut list layout, whose root is a FrameLayout, to typed fields for a background
 * view, two images, a share button, a progress bar and a RecyclerView. inflate builds
 * R.layout.fragment_shortcut_list and hands the root to bind, and bind can also be used on an
 * existing tree. All six child views are required: bind checks them one by one and throws
 * NullPointerException naming the first one it cannot find. Nothing here sets an adapter,
 * listeners or visibility, so the caller drives the list and the loader.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_shortcut_list: The shortcut list screen. */
public final class FragmentShortcutListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A plain View, so the layout may use any view class under R.id.background.
     */
    @NonNull
    public final View background;

    @NonNull
    public final ImageView faqImage;

    @NonNull
    public final ImageView back;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Stores the references as given, with no null checks. Going through bind is what ensures none
     * of them is null.
     */
    public FragmentShortcutListBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull ImageView faqImage, @NonNull ImageView back, @NonNull MaterialButton shareButton, @NonNull ProgressBar loader, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.background = background;
        this.faqImage = faqImage;
        this.back = back;
        this.shareButton = shareButton;
        this.loader = loader;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortcutListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortcutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Adding to parent is a separate step and needs parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_shortcut_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShortcutListBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the exception message names the absent view. Checks run
        // in this order: background, faqImage, back, shareButton, loader, recycler.
        int id;
        id = R.id.background;
        // findChildViewById looks under rootView, not at rootView. Assigning the result to a
        // narrower type makes a view of another class fail with ClassCastException.
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.faqImage;
        ImageView faqImage = ViewBindings.findChildViewById(rootView, id);
        if (faqImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shareButton;
        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast runs last, so a root that is not a FrameLayout fails here only after all six
        // views were found.
        return new FragmentShortcutListBinding((FrameLayout) rootView, background, faqImage, back, shareButton, loader, recycler);
    }
}
