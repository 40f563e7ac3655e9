/*
 * Binds the country-list layout's root to its close button and its list, either after a fresh
 * inflation or on an existing root. Objects come only from bind, because the constructor is
 * private, and bind resolves both children before it constructs one.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_country_list: the close button and the list of continents. */
public final class FragmentCountryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button close;

    @NonNull
    public final RecyclerView recycler;

    private FragmentCountryListBinding(@NonNull LinearLayout rootView, @NonNull Button close, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.close = close;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
        // A true attachToParent needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCountryListBinding bind(@NonNull View rootView) {
        int id = R.id.close;
        Button close = ViewBindings.findChildViewById(rootView, id);
        // Nested checks stand in for a throw per view. At the single throw below, id holds the
        // last id tried, so with close missing the message names close and recycler is never
        // searched.
        if (close != null) {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return new FragmentCountryListBinding((LinearLayout) rootView, close, recycler);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
