package nu.veldezo.event_core.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventButton;

/**
 * View binding of fragment_profile_setup_notifications: the notification page. Built by
 * ProfileSetupNotificationsFragmentBinder, which looks its views up.
 */
public final class FragmentProfileSetupNotificationsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EventButton nextButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final NotificationTogglesBinding toggleContainer;

    /** The same toggles, under the name the set-up page's next button reads (app.click.ClickDispatcher 9). */
    @NonNull
    public final NotificationTogglesBinding notifications;

    public FragmentProfileSetupNotificationsBinding(@NonNull ScrollView rootView, @NonNull EventButton nextButton,
            @NonNull TextView title, @NonNull NotificationTogglesBinding toggleContainer) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.title = title;
        this.toggleContainer = toggleContainer;
        this.notifications = toggleContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
