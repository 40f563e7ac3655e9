package nu.veldezo.event_core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of notification_toggles: the rows of the two notification channels. */
public final class NotificationTogglesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BindingNotificationSettingRowBinding generalUpdates;

    @NonNull
    public final BindingNotificationSettingRowBinding liveTrackingUpdates;

    /** The first and second rows, under the names the set-up page's next button reads (app.click.ClickDispatcher 9). */
    @NonNull
    public final BindingNotificationSettingRowBinding raceUpdatesRow;

    @NonNull
    public final BindingNotificationSettingRowBinding eventNewsRow;

    /** The root view, as the shared Java observer (UiObserver 14) reads it. */
    @NonNull
    public final LinearLayout root;

    /** The number of rows. */
    public final int rowCount;

    public NotificationTogglesBinding(@NonNull LinearLayout rootView,
            @NonNull BindingNotificationSettingRowBinding generalUpdates,
            @NonNull BindingNotificationSettingRowBinding liveTrackingUpdates, int rowCount) {
        this.rootView = rootView;
        this.root = rootView;
        this.generalUpdates = generalUpdates;
        this.liveTrackingUpdates = liveTrackingUpdates;
        this.raceUpdatesRow = generalUpdates;
        this.eventNewsRow = liveTrackingUpdates;
        this.rowCount = rowCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
