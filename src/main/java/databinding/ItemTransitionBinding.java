/*
 * Gives typed access to the DonutProgress inside a transition row, the only child this binding
 * tracks. A row is either inflated from its layout, optionally added to a parent, or taken as an
 * existing view; in both cases bind finds the donut by ID and throws if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_transition: a row with a donut progress. */
public final class ItemTransitionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DonutProgress donut;

    /**
     * Private: instances come only from bind, after the donut has been found.
     */
    private ItemTransitionBinding(@NonNull FrameLayout rootView, @NonNull DonutProgress donut) {
        this.rootView = rootView;
        this.donut = donut;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_transition, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransitionBinding bind(@NonNull View rootView) {
        int id = R.id.donut;
        DonutProgress donut = ViewBindings.findChildViewById(rootView, id);
        if (donut == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Assumes the layout root is a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        return new ItemTransitionBinding((FrameLayout) rootView, donut);
    }
}
