/*
 * Inflates or wraps fragment_faq_article_bottom_sheet, whose LinearLayout root doubles as the
 * container field, together with a loader ProgressBar. In bind, only the loader is looked up by
 * id. A missing loader throws a NullPointerException naming its id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_faq_article_bottom_sheet: The FAQ article sheet. */
public final class FragmentFaqArticleBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root, since bind assigns the cast root to it. Views added to container
     * therefore go straight into the sheet's root layout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar loader;

    public FragmentFaqArticleBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqArticleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqArticleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_faq_article_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqArticleBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The container is the root itself, cast rather than looked up, so a root that is not a
        // LinearLayout throws ClassCastException before the loader check. id only gets a value at
        // the loader lookup, the one place a message uses it.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentFaqArticleBottomSheetBinding((LinearLayout) rootView, container, loader);
    }
}
