/*
 * Binds the share-result layout, rooted in a FrameLayout, to typed fields for a map container, an
 * image, a progress bar, a back view and two buttons. Only bind can create an instance, since the
 * constructor is private. inflate here exists only in the form that takes a parent and an attach
 * flag. bind checks the six views in sequence through nested conditions, and if any is null it
 * falls through to a single NullPointerException naming that view.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/**
 * View binding of fragment_share_result: the race map, the participant's result image over it, the
 * race loader (also reached as raceLoadingOverlay), back, selfie and share.
 */
public final class FragmentShareResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a plain View, so any view class under R.id.back is accepted. Only View methods are
     * available on it without a cast.
     */
    @NonNull
    public final View back;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final ImageView participantImage;

    @NonNull
    public final ProgressBar raceLoader;

    /**
     * Holds the same ProgressBar as raceLoader, so showing or hiding either one affects both.
     */
    @NonNull
    public final ProgressBar raceLoadingOverlay;

    @NonNull
    public final MaterialButton selfieButton;

    @NonNull
    public final MaterialButton shareButton;

    /**
     * Private, so instances come only from bind, which has already checked that all six views were
     * found. Seven arguments fill eight fields because raceLoader is stored twice.
     */
    private FragmentShareResultBinding(@NonNull FrameLayout rootView, @NonNull View back,
            @NonNull FragmentContainerView map, @NonNull ImageView participantImage,
            @NonNull ProgressBar raceLoader, @NonNull MaterialButton selfieButton,
            @NonNull MaterialButton shareButton) {
        this.rootView = rootView;
        this.back = back;
        this.map = map;
        this.participantImage = participantImage;
        this.raceLoader = raceLoader;
        this.raceLoadingOverlay = raceLoader;
        this.selfieButton = selfieButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so root is the layout's own root and not parent.
        View root = inflater.inflate(R.layout.fragment_share_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareResultBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup, and the nested ifs stop at the first null, so
        // id names the view that failed. For example, if map is absent, id is R.id.map when the
        // throw below runs.
        int id = R.id.back;
        View back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map != null) {
                id = R.id.participantImage;
                ImageView participantImage = ViewBindings.findChildViewById(rootView, id);
                if (participantImage != null) {
                    id = R.id.raceLoader;
                    ProgressBar raceLoader = ViewBindings.findChildViewById(rootView, id);
                    if (raceLoader != null) {
                        id = R.id.selfieButton;
                        MaterialButton selfieButton = ViewBindings.findChildViewById(rootView, id);
                        if (selfieButton != null) {
                            id = R.id.shareButton;
                            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
                            if (shareButton != null) {
                                // Reached only when all six lookups returned non-null. The
                                // FrameLayout cast is the last thing that can fail.
                                return new FragmentShareResultBinding((FrameLayout) rootView, back, map,
                                        participantImage, raceLoader, selfieButton, shareButton);
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup falls through to here, because a successful bind has already returned.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
