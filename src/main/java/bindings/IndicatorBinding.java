package bindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The pin indicator of the follow-by-pin screen: a row of [count] circles, filled as digits are typed. */
public final class IndicatorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout pinCircleContainer;

    public final int count;

    public IndicatorBinding(@NonNull LinearLayout root, @NonNull LinearLayout pinCircleContainer, int count) {
        this.root = root;
        this.pinCircleContainer = pinCircleContainer;
        this.count = count;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
