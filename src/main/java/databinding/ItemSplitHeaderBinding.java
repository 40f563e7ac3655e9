/*
 * Holds the three header labels for the split columns, matching the name, duration and pace views
 * of ItemSplitBinding. Like that binding, it only stores views its caller has already found and
 * does no lookup itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of item_split_header (built by SplitsAdapter): the column headers of a sport's splits. */
public final class ItemSplitHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pace;

    @NonNull
    public final TextView splitDuration;

    @NonNull
    public final TextView splitName;

    public ItemSplitHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView pace, @NonNull TextView splitDuration, @NonNull TextView splitName) {
        this.rootView = rootView;
        this.pace = pace;
        this.splitDuration = splitDuration;
        this.splitName = splitName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
