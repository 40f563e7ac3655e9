/*
 * Holds the root row and the duration text of a transition item as fields, so callers reach them
 * without looking views up. The class has no inflate or bind method, so its caller must find both
 * views and pass them to the constructor.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of item_mellarel_stats_transition (built by MellaRelStatsAdapter): the time between two legs. */
public final class ItemMellarelStatsTransitionBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView duration;

    public ItemMellarelStatsTransitionBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView duration, int unused) {
        this.rootView = rootView;
        this.duration = duration;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
