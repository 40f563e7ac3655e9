/*
 * Builds the race-list bottom sheet's view binding. Both inflate overloads create the view tree
 * from the layout resource and pass it to bind. bind looks up the one required RecyclerView and
 * hands it to the private constructor, so every instance holds a non-null root and list.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_race_list_bottom_sheet: the races to pick from. */
public final class FragmentRaceListBottomSheetBinding implements ViewBinding {
    /**
     * bind casts the passed root to LinearLayout, so a root of any other type fails there with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    private FragmentRaceListBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRaceListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRaceListBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here even when attaching; the parent only supplies layout params, and the
        // view is added by hand below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_race_list_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRaceListBottomSheetBinding bind(@NonNull View rootView) {
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            return new FragmentRaceListBottomSheetBinding((LinearLayout) rootView, recycler);
        }
        // Reached only when the lookup returns null; the message gives the resource name of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
