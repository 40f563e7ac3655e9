package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_about_bottom_sheet: The about sheet: version, build and copyright. */
public final class FragmentAboutBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView when built by bind, kept as a public field so callers can reach
     * the root without getRoot.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView version;

    @NonNull
    public final TextView build;

    @NonNull
    public final TextView copyright;

    /**
     * bind passes the root as both rootView and container; a direct caller of this public
     * constructor is not held to that.
     */
    public FragmentAboutBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView version, @NonNull TextView build, @NonNull TextView copyright) {
        this.rootView = rootView;
        this.container = container;
        this.version = version;
        this.build = build;
        this.copyright = copyright;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException at once, before any missing view is reported.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.version;
        TextView version = ViewBindings.findChildViewById(rootView, id);
        if (version == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.build;
        TextView build = ViewBindings.findChildViewById(rootView, id);
        if (build == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.copyright;
        TextView copyright = ViewBindings.findChildViewById(rootView, id);
        if (copyright == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView is the same view as container, so this second cast cannot fail once the one
        // above has passed.
        return new FragmentAboutBottomSheetBinding((LinearLayout) rootView, container, version, build, copyright);
    }
}
