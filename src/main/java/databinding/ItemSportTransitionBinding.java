/*
 * Holds the icon, a line view and the time label of a sport transition row, so the adapter can set
 * the icon and the transition time. Its public constructor takes views the caller has already
 * found; there is no lookup here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_sport_transition (built by SplitsAdapter): a sport's icon and its transition time. */
public final class ItemSportTransitionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View line;

    @NonNull
    public final TextView time;

    public ItemSportTransitionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull View line, @NonNull TextView time) {
        this.rootView = rootView;
        this.icon = icon;
        this.line = line;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
