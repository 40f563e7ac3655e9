/*
 * Gives typed access to the circuit-breaker dialog's root layout and its two child views, so
 * callers need no lookups of their own. Both inflate methods end in bind, which can also be called
 * on a root the caller already inflated; bind checks each required child before it builds the
 * object.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_circuit_breaker_dialog: the circuit-breaker dialog: its message and retry button */
public final class FragmentCircuitBreakerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button retryButton;

    /**
     * Public, so a caller can build a binding from views it already holds and skip bind's checks;
     * the arguments are stored exactly as given.
     */
    public FragmentCircuitBreakerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCircuitBreakerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCircuitBreakerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attachToRoot stays false, and attaching happens below.
        View root = inflater.inflate(R.layout.fragment_circuit_breaker_dialog, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCircuitBreakerDialogBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.messageText;
        // Lookups run in order and the first absent view throws, naming its resource: with both
        // views absent, the message names messageText and retryButton is never searched.
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.retryButton;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must itself be a LinearLayout, or this cast fails.
        return new FragmentCircuitBreakerDialogBinding((LinearLayout) rootView, messageText, retryButton);
    }
}
