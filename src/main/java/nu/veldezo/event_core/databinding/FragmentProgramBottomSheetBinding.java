/*
 * Binds the fragment_program_bottom_sheet layout to a loader and a race list. The root view is
 * cast once and stored three times, as rootView, container and content, so all three fields are
 * one LinearLayout. Only loader and raceRecycler are looked up, in that order, and the first one
 * missing ends bind with an exception.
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

/** View binding of fragment_program_bottom_sheet: The program sheet: the event's races. */
public final class FragmentProgramBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final RecyclerView raceRecycler;

    /** The content, as the shared observer names it. */
    @NonNull
    public final LinearLayout content;

    /**
     * Public, so an instance can also be built from views a caller already holds, without bind's
     * checks. content is copied from container rather than taken as its own argument.
     */
    public FragmentProgramBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar loader, @NonNull RecyclerView raceRecycler) {
        this.rootView = rootView;
        this.container = container;
        this.content = container;
        this.loader = loader;
        this.raceRecycler = raceRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgramBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters. Attaching is done by hand and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_program_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProgramBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // Casting before the lookups means a root that is not a LinearLayout fails with
        // ClassCastException before any missing-view check runs.
        LinearLayout container = (LinearLayout) rootView;
        // id holds the id being searched, so the throw names loader or raceRecycler, whichever is
        // missing first.
        id = R.id.loader;
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceRecycler;
        RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
        if (raceRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentProgramBottomSheetBinding((LinearLayout) rootView, container, loader, raceRecycler);
    }
}
