/*
 * Inflates events_filter_map_footer, or wraps such a view, giving access to its countText label
 * and its FrameLayout root. bind finds countText by id and throws a NullPointerException naming
 * the id if it is absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of events_filter_map_footer: the events filter map's footer with the number of events found */
public final class EventsFilterMapFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView countText;

    /**
     * Public, so callers may pair a FrameLayout and a TextView directly; nothing checks that the
     * text sits inside that root.
     */
    public EventsFilterMapFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView countText) {
        this.rootView = rootView;
        this.countText = countText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventsFilterMapFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventsFilterMapFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true the view is added with addView
        // on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.events_filter_map_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventsFilterMapFooterBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.countText;
        TextView countText = ViewBindings.findChildViewById(rootView, id);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casting to FrameLayout fails with ClassCastException for any other root type.
        return new EventsFilterMapFooterBinding((FrameLayout) rootView, countText);
    }
}
