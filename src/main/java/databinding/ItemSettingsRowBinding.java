package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/**
 * View binding of a settings row: item_settings_button (arrow, divider, icon, title) and
 * item_settings_row, the switch row, which has a toggle in place of the arrow's action.
 */
public final class ItemSettingsRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull public final ImageView arrow;
    @NonNull public final RelativeLayout layout;
    @NonNull public final View divider;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    /** The switch of a switch row; null in a button row. */
    @Nullable public final SwitchCompat toggle;

    public ItemSettingsRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull RelativeLayout layout, @NonNull View divider, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.layout = layout;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
        this.toggle = rootView.findViewById(R.id.toggle);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates a switch row into parent, not attached. */
    @NonNull
    public static ItemSettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.item_settings_row, parent, false);
        return new ItemSettingsRowBinding(root, root.findViewById(R.id.arrow), root,
                root.findViewById(R.id.divider), root.findViewById(R.id.icon), root.findViewById(R.id.title));
    }
}
