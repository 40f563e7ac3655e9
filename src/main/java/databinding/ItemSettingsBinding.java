package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;

/**
 * View binding of the two settings rows that SettingsAdapter builds by hand: the profile image row
 * (item_settings_image: background, image, imageContainer, initials, progress) and the value button
 * row (item_settings_value_button: arrow, layout, divider, title, value). The views of the other
 * row are null. The last argument is the row kind the adapter passes (2 image, 3 value button).
 */
public final class ItemSettingsBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @Nullable public final ImageView background;
    @Nullable public final ImageView image;
    @Nullable public final CardView imageContainer;
    @Nullable public final TextView initials;
    @Nullable public final DonutProgress progress;

    @Nullable public final ImageView arrow;
    @Nullable public final RelativeLayout layout;
    @Nullable public final View divider;
    @Nullable public final TextView title;
    @Nullable public final TextView value;

    public ItemSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
            @NonNull ImageView image, @NonNull CardView imageContainer, @NonNull TextView initials,
            @NonNull DonutProgress progress, int kind) {
        this.rootView = rootView;
        this.background = background;
        this.image = image;
        this.imageContainer = imageContainer;
        this.initials = initials;
        this.progress = progress;
        this.arrow = null;
        this.layout = null;
        this.divider = null;
        this.title = null;
        this.value = null;
    }

    public ItemSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull RelativeLayout layout, @NonNull View divider, @NonNull TextView title,
            @NonNull TextView value, int kind) {
        this.rootView = rootView;
        this.background = null;
        this.image = null;
        this.imageContainer = null;
        this.initials = null;
        this.progress = null;
        this.arrow = arrow;
        this.layout = layout;
        this.divider = divider;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }
}
