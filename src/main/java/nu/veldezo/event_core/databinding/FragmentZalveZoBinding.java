/*
 * Binds the root LinearLayout of R.layout.fragment_ranking_filter to five child views: a back
 * ImageView, confirm and reset buttons, a ProgressBar and a RecyclerView. bind checks them in a
 * nested chain that returns only when all five are present. Any miss falls through to one shared
 * throw.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_ranking_filter: back, loader and reset above the filter rows, and the confirm button. */
public final class FragmentZalveZoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Button reset;

    private FragmentZalveZoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull Button buttonConfirm,
            @NonNull ProgressBar loader, @NonNull RecyclerView recycler, @NonNull Button reset) {
        this.rootView = rootView;
        this.back = back;
        this.buttonConfirm = buttonConfirm;
        this.loader = loader;
        this.recycler = recycler;
        this.reset = reset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZalveZoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZalveZoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. attachToParent true then adds the root by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ranking_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZalveZoBinding bind(@NonNull View rootView) {
        // Each level sets id before its lookup, so the shared throw below reports the ID that
        // failed. For example, if back and button_confirm resolve but loader does not, the message
        // names loader, and recycler and reset are never searched.
        int id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.button_confirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm != null) {
                id = R.id.loader;
                ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                if (loader != null) {
                    id = R.id.recycler;
                    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        id = R.id.reset;
                        Button reset = ViewBindings.findChildViewById(rootView, id);
                        if (reset != null) {
                            // rootView must be a LinearLayout or this cast throws
                            // ClassCastException.
                            return new FragmentZalveZoBinding((LinearLayout) rootView, back, buttonConfirm, loader, recycler, reset);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
