/*
 * Inflates fragment_article_bottom_sheet, or wraps such a view, and holds the loader ProgressBar
 * and the content FrameLayout. bind finds loader and then content by id, and throws a
 * NullPointerException naming the first one missing. container is not looked up: it is the root
 * cast to LinearLayout, the same object getRoot returns. Which of loader and content is shown is
 * left to the caller.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_article_bottom_sheet: The article sheet: the loader until the article arrives, then its page in content. */
public final class FragmentArticleBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar loader;

    /**
     * Must be a FrameLayout in the layout; a view of another type under R.id.content makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final FrameLayout content;

    public FragmentArticleBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar loader, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_article_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Cast before the lookups, so a root of another type fails at once with
        // ClassCastException, before either child is checked.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.content;
        FrameLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The same root is cast again, which cannot fail once container was cast.
        return new FragmentArticleBottomSheetBinding((LinearLayout) rootView, container, loader, content);
    }
}
