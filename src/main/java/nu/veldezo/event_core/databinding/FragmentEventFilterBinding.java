/*
 * Gives typed access to the event-filter layout's root and five children, including the toolbar
 * layout itself as well as the views looked up alongside it. The inflate methods create the layout
 * and pass its root to bind. bind finds the five required children in field order and returns a
 * binding only if all of them exist; otherwise it throws a NullPointerException that names the
 * first one absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_event_filter: a toolbar with loader and reset, the filter rows and the confirm button. */
public final class FragmentEventFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Button reset;

    @NonNull
    public final LinearLayout toolbar;

    private FragmentEventFilterBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConfirm,
            @NonNull ProgressBar loader, @NonNull RecyclerView recycler, @NonNull Button reset,
            @NonNull LinearLayout toolbar) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.loader = loader;
        this.recycler = recycler;
        this.reset = reset;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, because attachToRoot is false; attaching
        // happens below.
        View root = inflater.inflate(R.layout.fragment_event_filter, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventFilterBinding bind(@NonNull View rootView) {
        // id tracks each lookup for the single throw below. If reset is absent, id holds
        // R.id.reset at the throw, and toolbar is never searched.
        int id = R.id.button_confirm;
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
                        id = R.id.toolbar;
                        // findChildViewById searches all descendants, so views nested inside
                        // toolbar are found by the same calls as the toolbar itself.
                        LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            // The root must be a LinearLayout, and the argument order must match
                            // the constructor's.
                            return new FragmentEventFilterBinding((LinearLayout) rootView, buttonConfirm, loader, recycler, reset, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
