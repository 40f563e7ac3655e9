/*
 * Wraps an inflated sponsor-list bottom sheet and exposes its LinearLayout root, its ProgressBar
 * and its RecyclerView as final fields. Both inflate overloads lead into bind. bind looks up each
 * view by ID and builds the binding only once both views are found, so a caller gets either a
 * complete binding or an exception.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_sponsor_list_bottom_sheet: the loader and the category rows. */
public final class FragmentSponsorListBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final RecyclerView recycler;

    private FragmentSponsorListBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loader,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.loader = loader;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSponsorListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSponsorListBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that parent only supplies layout params. Attaching happens
        // below with addView, so passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sponsor_list_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSponsorListBottomSheetBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on failure it still holds the ID that was not found.
        // For example, with the loader present but the recycler missing, the message names
        // recycler.
        int id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader != null) {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                // rootView must be a LinearLayout or this cast throws ClassCastException.
                return new FragmentSponsorListBottomSheetBinding((LinearLayout) rootView, loader, recycler);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
