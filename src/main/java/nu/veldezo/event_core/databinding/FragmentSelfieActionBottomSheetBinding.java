/*
 * Builds the selfie-action bottom sheet's view binding, where the layout's root view is itself the
 * list. inflate creates the tree from the layout resource and calls bind. bind looks up no child
 * views. It casts the root to RecyclerView and passes it as both the root and the recycler, so the
 * two fields always hold the same object.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_selfie_action_bottom_sheet: The selfie action sheet (fragment_selfie_action_bottom_sheet). */
public final class FragmentSelfieActionBottomSheetBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Public, so callers can build a binding directly; bind passes the same view for both
     * arguments.
     */
    public FragmentSelfieActionBottomSheetBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelfieActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelfieActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, adding to parent only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_selfie_action_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelfieActionBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // No child lookup, so no missing-view exception is possible; a root that is not a
        // RecyclerView fails this cast with ClassCastException.
        RecyclerView recycler = (RecyclerView) rootView;
        return new FragmentSelfieActionBottomSheetBinding((RecyclerView) rootView, recycler);
    }
}
