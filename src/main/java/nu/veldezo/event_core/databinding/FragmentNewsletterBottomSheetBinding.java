/*
 * Inflates or wraps fragment_newsletter_bottom_sheet, whose LinearLayout root is also exposed as
 * container, with a description, a loader and sign-up and skip buttons. bind nests its four
 * lookups so the first null skips the rest and falls through to a single throw naming that
 * lookup's id. Because the constructor is private, bind is the only way to get an instance.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_newsletter_bottom_sheet: the description, a loader and the sign-up and skip buttons. */
public final class FragmentNewsletterBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the root in the constructor, not from a lookup, so container and getRoot() return
     * one object.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView description;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final Button skipButton;

    /**
     * There is no container parameter; the constructor copies rootView into both rootView and
     * container.
     */
    private FragmentNewsletterBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
            @NonNull ProgressBar loader, @NonNull Button signUpButton, @NonNull Button skipButton) {
        this.rootView = rootView;
        this.container = rootView;
        this.description = description;
        this.loader = loader;
        this.signUpButton = signUpButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsletterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsletterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the sheet's root for bind. A true
        // attachToParent needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_newsletter_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsletterBottomSheetBinding bind(@NonNull View rootView) {
        // Each branch reassigns id before its lookup, so the throw at the bottom reports the
        // deepest id reached. With description and loader found but signUpButton missing, the
        // message names signUpButton and skipButton is never looked up.
        int id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                id = R.id.signUpButton;
                Button signUpButton = ViewBindings.findChildViewById(rootView, id);
                if (signUpButton != null) {
                    id = R.id.skipButton;
                    Button skipButton = ViewBindings.findChildViewById(rootView, id);
                    if (skipButton != null) {
                        // The root is cast to LinearLayout only once all four views are found. A
                        // different root type throws ClassCastException here.
                        return new FragmentNewsletterBottomSheetBinding((LinearLayout) rootView, description, loader, signUpButton, skipButton);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; a full chain of successes returns from the
        // innermost branch instead.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
