package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventButton;

/**
 * View binding of fragment_settings_edit_profile_start_number: back, title, the start number input
 * (start_number_layout), connect and disconnect, and a loader. The start-number screen's
 * BindingFactory builds it from the screen's view.
 */
public final class FragmentSettingsEditProfileStartNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull public final EventActionButton back;
    @NonNull public final EventButton connectButton;
    @NonNull public final EventButton disconnectButton;
    @NonNull public final ProgressBar loader;
    @NonNull public final StartNumberLayoutBinding startNumberLayout;
    /** The start-number block again, under the name the shake observer reads. */
    @NonNull public final StartNumberLayoutBinding startNumberInput;
    @NonNull public final TextView title;
    /** The connect button again, under the name the dispatchers read. */
    @NonNull public final EventButton createButton;

    public FragmentSettingsEditProfileStartNumberBinding(@NonNull LinearLayout rootView, @NonNull EventActionButton back,
            @NonNull EventButton connectButton, @NonNull EventButton disconnectButton, @NonNull ProgressBar loader,
            @NonNull StartNumberLayoutBinding startNumberLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.connectButton = connectButton;
        this.disconnectButton = disconnectButton;
        this.loader = loader;
        this.startNumberLayout = startNumberLayout;
        this.startNumberInput = startNumberLayout;
        this.title = title;
        this.createButton = connectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
