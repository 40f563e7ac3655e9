/*
 * Binds the anonymous profile screen's layout. inflate builds the tree from
 * R.layout.fragment_profile_anonymous, and bind looks up five views by id in order, returning the
 * binding once all are found. A labeled block turns each failed lookup into a jump to one shared
 * throw, which reports the id of the missing view. The object only holds the references for the
 * screen's code to wire up.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import nu.veldezo.event_core.components.PagerIndicator;

/** View binding of fragment_profile_anonymous: the settings button, the tour with its indicator, create account and log in. */
public final class FragmentProfileAnonymousBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton settings;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final PagerIndicator pagerIndicator;

    @NonNull
    public final MaterialButton createAccountButton;

    @NonNull
    public final MaterialButton login;

    /**
     * Private; bind is its only caller and passes views it has already checked.
     */
    private FragmentProfileAnonymousBinding(@NonNull LinearLayout rootView, @NonNull ImageButton settings,
            @NonNull ViewPager2 pager, @NonNull PagerIndicator pagerIndicator,
            @NonNull MaterialButton createAccountButton, @NonNull MaterialButton login) {
        this.rootView = rootView;
        this.settings = settings;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
        this.createAccountButton = createAccountButton;
        this.login = login;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileAnonymousBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileAnonymousBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent so the root gets fitting layout params, then attaches by
        // hand only when asked; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile_anonymous, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileAnonymousBinding bind(@NonNull View rootView) {
        int id = R.id.settings;
        // break missing leaves the block with id still set to the failed lookup. For example, if
        // pagerIndicator is absent, id is R.id.pagerIndicator, the message names it, and
        // createAccountButton and login are never searched.
        missing: {
            ImageButton settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) break missing;
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) break missing;
            id = R.id.pagerIndicator;
            PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) break missing;
            id = R.id.createAccountButton;
            MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (createAccountButton == null) break missing;
            id = R.id.login;
            MaterialButton login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) break missing;
            // Only a full run of the block returns, and the cast needs a LinearLayout root.
            return new FragmentProfileAnonymousBinding((LinearLayout) rootView, settings, pager, pagerIndicator,
                    createAccountButton, login);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
