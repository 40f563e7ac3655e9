/*
 * Inflates fragment_action, or wraps such a view, and exposes its one actionButton with the
 * FrameLayout root. bind finds the button by id and throws a NullPointerException naming that id
 * if it is absent.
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

/** View binding of fragment_action: the action screen: its action button */
public final class FragmentActionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button actionButton;

    public FragmentActionBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_action, parent, false);
        // When attachToParent is true, parent must be non-null, since the root is added to it with
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.actionButton;
        // Assigned to a Button, so a view of another type under this id fails with
        // ClassCastException, while a MaterialButton or any other Button subclass is accepted.
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentActionBinding((FrameLayout) rootView, actionButton);
    }
}
