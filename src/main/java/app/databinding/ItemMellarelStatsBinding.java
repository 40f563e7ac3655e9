/*
 * Keeps the views of an inflated item so callers set them through fields instead of finding them
 * by id. The constructor only stores its arguments, and getRoot returns the root layout given to
 * it.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of item_mellarel_stats (built by MellaRelStatsAdapter): one sport leg's icon, distance and duration. */
public final class ItemMellarelStatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView icon;

    public ItemMellarelStatsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView distance, @NonNull TextView duration, @NonNull ImageView icon, int unused) {
        this.rootView = rootView;
        this.distance = distance;
        this.duration = duration;
        this.icon = icon;
    }

    /**
     * Returns the stored root, so a holder can attach the whole item through it.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
