/*
 * Binds the profile setup wizard's layout. inflate builds the tree, and bind looks up the back
 * button, the pager, its indicator and the start-number info button in order, throwing on the
 * first one missing. The constructor stores the pager and the indicator under two names each, so
 * code reading either name drives the same views.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import nu.veldezo.event_core.components.PagerIndicator;

/** View binding of fragment_profile_setup: the wizard's pager with its dots, back and start-number info buttons. */
public final class FragmentProfileSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ViewPager2 pager;

    /** The same view, under the name FragmentClickListener 11 and ObserverDispatcher 15 reads. */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final PagerIndicator pagerIndicator;

    /** The same view, under the name ObserverDispatcher 15 reads. */
    @NonNull
    public final PagerIndicator pageIndicator;

    @NonNull
    public final ImageView startNumberInfo;

    /**
     * Private, so every instance comes from bind. viewPager and pageIndicator are set from the
     * same arguments as pager and pagerIndicator rather than looked up again.
     */
    private FragmentProfileSetupBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ViewPager2 pager, @NonNull PagerIndicator pagerIndicator, @NonNull ImageView startNumberInfo) {
        this.rootView = rootView;
        this.back = back;
        this.pager = pager;
        this.viewPager = pager;
        this.pagerIndicator = pagerIndicator;
        this.pageIndicator = pagerIndicator;
        this.startNumberInfo = startNumberInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its layout params only; the manual addView that follows
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_profile_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSetupBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a throw names that view, and a miss stops bind
        // before any later lookup.
        int id;
        id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pagerIndicator;
        PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
        if (pagerIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.startNumberInfo;
        ImageView startNumberInfo = ViewBindings.findChildViewById(rootView, id);
        if (startNumberInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a LinearLayout.
        return new FragmentProfileSetupBinding((LinearLayout) rootView, back, pager, pagerIndicator, startNumberInfo);
    }
}
