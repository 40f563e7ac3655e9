/*
 * Builds the retry dialog's view binding, holding the root frame and its retry button. inflate
 * creates the tree from the layout resource and calls bind. bind finds the button or throws, then
 * builds the binding with the root cast to FrameLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_retry_dialog: the retry dialog: its retry button */
public final class FragmentRetryDialogBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the layout's top element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button retryButton;

    /**
     * Public, unlike the lookup path, so callers holding the two views can build a binding
     * directly without bind's checks.
     */
    public FragmentRetryDialogBinding(@NonNull FrameLayout rootView, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRetryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRetryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to parent only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_retry_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRetryDialogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.retryButton;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        // Only the retryButton id is looked up, so this message can only name that id.
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentRetryDialogBinding((FrameLayout) rootView, retryButton);
    }
}
