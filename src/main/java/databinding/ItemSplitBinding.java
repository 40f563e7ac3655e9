/*
 * Holds the four views of one split row so the adapter can fill in the split's name, its duration,
 * its pace and a progress bar. The binding does no lookup of its own: its public constructor takes
 * views the caller has already found, and getRoot returns the row's LinearLayout.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of item_split (built by SplitsAdapter): name, pace, total time and progress of one split. */
public final class ItemSplitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pace;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final TextView splitDuration;

    @NonNull
    public final TextView splitName;

    public ItemSplitBinding(@NonNull LinearLayout rootView, @NonNull TextView pace, @NonNull LinearProgressIndicator progressBar, @NonNull TextView splitDuration, @NonNull TextView splitName) {
        this.rootView = rootView;
        this.pace = pace;
        this.progressBar = progressBar;
        this.splitDuration = splitDuration;
        this.splitName = splitName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
