/*
 * Observes LiveData values for several settings, splash, timetable, tracking and account screens,
 * with one reaction per type code chosen at construction. The target is cast to the screen class
 * that the type expects, so a mismatched type and target throw ClassCastException on the first
 * emission. Types 0 to 10 each have their own case, and any other type is handled as the
 * registration screen. Most cases only toggle view visibility or text. Type 4 launches the main
 * screen and finishes, type 6 decides whether GPS tracking can start, and type 8 returns a result.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import app.tracking.GpsTrackingData;
import app.ui.listeners.EventAlertDialogBuilder;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import dialog.DialogActionListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import map.MapHelper;
import map.ParticipantMarkerProvider;
import kotlin.text.StringsKt;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.splash.SplashActivity;
import nu.veldezo.event_core.feature.splash.StartupState;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.RegisterActivity;

import permissions.LocationPermission;

import nu.veldezo.sportid.register.RegisterHelper;

import kotlin.Pair;

public final class SettingsObserver implements Observer {
    /**
     * Chooses the case in onChanged and is fixed when the observer is built.
     */
    public final int type;
    /**
     * The screen the case acts on; its class must match the type, for example a SplashActivity for
     * type 4.
     */
    public final Object target;

    public SettingsObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // str stays null unless a case sets it, and cases 9 and 10 rely on that to pass null to
        // setError.
        String str = null;
        Long eventId;
        int currentType = type;
        // flag starts true. Case 0 clears it when no start number is stored, and case 4 clears it
        // when the launch carries a deep link or no valid event id.
        boolean flag = true;
        // 0 is View.VISIBLE; case 0 switches it to 4, View.INVISIBLE.
        int visibility = 0;
        switch (currentType) {
            case 0:
                SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) this.target;
                String input = (String) obj;
                KProperty<Object>[] properties = SettingsEditProfileStartNumberFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Shrink the text for start numbers longer than four characters
                int excess = input.length() - 4;
                // For example, a six-character number gives an excess of 2 and a size of 60, while
                // four or fewer characters keep 80.
                float textSize = excess > 0 ? 80.0f - (excess * 10) : 80.0f;
                ((AppCompatEditText) fragment.getBinding().startNumberLayout.input).setTextSize(textSize);
                View statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                Intrinsics.checkNotNullExpressionValue(statusIcon, "binding.startNumberLayout.statusIcon");
                // 8 is View.GONE, used throughout for hidden views.
                statusIcon.setVisibility(8);
                Profile profile = (Profile) fragment.getProfileViewModel().getProfile().getValue();
                if (profile != null) {
                    EventSettings eventSettings = profile.eventSettings;
                    if (eventSettings != null) {
                        str = eventSettings.startNumber;
                    }
                }
                // A profile with no event settings or no start number counts as not connected.
                if (str == null) {
                    flag = false;
                }
                View disconnectButton = fragment.getBinding().disconnectButton;
                Intrinsics.checkNotNullExpressionValue(disconnectButton, "binding.disconnectButton");
                // INVISIBLE rather than GONE keeps the disconnect button's space in the layout.
                if (!flag) {
                    visibility = 4;
                }
                disconnectButton.setVisibility(visibility);
                // The connect view model gets the same flag, so its connected state matches the
                // button.
                fragment.getConnectViewModel().setConnected(flag);
                return;
            case 1:
                SettingsPinCodeFragment fragment2 = (SettingsPinCodeFragment) this.target;
                Boolean loading = (Boolean) obj;
                KProperty<Object>[] properties2 = SettingsPinCodeFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                View overlay = fragment2.getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(overlay, "binding.loadingOverlay");
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                // The overlay shows only while loading is true.
                overlay.setVisibility(loading.booleanValue() ? 0 : 8);
                return;
            case 2:
                ShareResultFragment fragment3 = (ShareResultFragment) this.target;
                Boolean hasTime = (Boolean) obj;
                KProperty<Object>[] properties3 = ShareResultFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // The emitted value is not read; any emission leaves this screen by popping the
                // back stack.
                fragment3.getNavController().popBackStack();
                return;
            case 3:
                ShortcutListFragment fragment4 = (ShortcutListFragment) this.target;
                Boolean loading2 = (Boolean) obj;
                KProperty<Object>[] properties4 = ShortcutListFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                View loader = fragment4.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                Intrinsics.checkNotNullExpressionValue(loading2, "loading");
                // Same pattern as case 1, applied to the shortcut list loader.
                loader.setVisibility(loading2.booleanValue() ? 0 : 8);
                return;
            case 4:
                SplashActivity activity = (SplashActivity) this.target;
                StartupState state = (StartupState) obj;
                int noFlags = SplashActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(state, "it");
                // MainActivity always receives the startup state; the deep link or the extras are
                // added below.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("extra_startup_state", state);
                Intent intent2 = activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                // A launch with intent data takes the deep-link path.
                if (intent2.getData() != null) {
                    flag = false;
                }
                // Forward a deep link, or else the extras when they carry a valid event id
                if (!flag) {
                    // getData() is the same URI that cleared the flag above.
                    intent.putExtra("extra_deep_link", activity.getIntent().getData());
                } else {
                    Intent intent3 = activity.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent3, "intent");
                    Bundle extras = intent3.getExtras();
                    if (extras == null) {
                        str = null;
                    } else {
                        str = extras.getString("event_id");
                    }
                    if (str == null) {
                        eventId = null;
                    } else {
                        // toLongOrNull returns null for text that is not a number, so "42"
                        // forwards the extras and "abc" forwards nothing.
                        eventId = StringsKt.toLongOrNull(str);
                    }
                    // A missing extras bundle or a missing event_id also leaves eventId null.
                    if (eventId == null) {
                        flag = false;
                    }
                    if (flag) {
                        // putExtras(Intent) copies every extra of the launching intent, not just
                        // event_id.
                        intent.putExtras(activity.getIntent());
                    }
                }
                activity.startActivity(intent);
                Bundle extras2 = activity.getIntent().getExtras();
                if (extras2 != null) {
                    extras2.remove("event_id");
                }
                // getExtras() hands out a copy, so the id is removed from the intent itself too.
                activity.getIntent().removeExtra("event_id");
                // Clearing the data as well leaves getIntent() without the deep link or event id
                // for any later read in this activity.
                activity.getIntent().setData(null);
                // The splash screen finishes after starting MainActivity on every path of this
                // case.
                activity.finish();
                return;
            case 5:
                TimetableFragment fragment5 = (TimetableFragment) this.target;
                Pair pair2 = (Pair) obj;
                KProperty<Object>[] delegatedProperties = TimetableFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                // The pair holds the map items first and the extra list second, and MapHelper
                // receives them in the reverse order.
                List items = (List) pair2.getFirst();
                List extra = (List) pair2.getSecond();
                // The map is drawn only when there are items. The loading overlay is hidden either
                // way, and the card shows only when there are items.
                if (!items.isEmpty()) {
                    MapHelper.showMap(fragment5.requireContext(), fragment5.mapFragment, extra, items, fragment5.getBinding().mapCard, false);
                }
                View overlay2 = fragment5.getBinding().mapLoadingOverlay;
                Intrinsics.checkNotNullExpressionValue(overlay2, "binding.mapLoadingOverlay");
                overlay2.setVisibility(8);
                View mapCard = fragment5.getBinding().mapCard;
                Intrinsics.checkNotNullExpressionValue(mapCard, "binding.mapCard");
                mapCard.setVisibility(!items.isEmpty() ? 0 : 8);
                return;
            case 6:
                TrackingMapFragment fragment6 = (TrackingMapFragment) this.target;
                GpsTrackingData data = (GpsTrackingData) obj;
                KProperty<Object>[] bindingDelegates = TrackingMapFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                Intrinsics.checkNotNullExpressionValue(data, "data");
                // Both checks run before branching, so the provider's availability is queried even
                // when the permission request wins.
                boolean hasPermission = LocationPermission.Companion.hasPermission(fragment6.requireContext());
                boolean available = ((ParticipantMarkerProvider) fragment6.participantMarkerProvider.getValue()).isAvailable(fragment6.requireContext());
                // Order matters. A missing permission with requestPermission set asks for
                // permission first; otherwise an unavailable provider shows the enable-GPS dialog.
                // Otherwise tracking starts only when permission is held, and nothing happens when
                // it is not.
                if (!hasPermission && data.requestPermission) {
                    fragment6.requestLocationPermissionFallback();
                    return;
                } else if (!available) {
                    EventAlertDialogBuilder builder = new EventAlertDialogBuilder(fragment6.requireContext(), 0);
                    builder.setIcon(R.drawable.ic_signal, null);
                    builder.setTitle(R.string.profile_setup_gps_enable_gps);
                    builder.setMessage(R.string.profile_setup_gps_description);
                    // The negative button carries the enable action through DialogActionListener
                    // with code 1, and the positive button only cancels.
                    builder.setNegativeButton(R.string.profile_setup_gps_enable_gps, new DialogActionListener(fragment6, 1));
                    builder.setPositiveButton(R.string.general_cancel);
                    builder.show();
                    return;
                } else if (hasPermission) {
                    fragment6.onTrackingStartRequested(data, false);
                    return;
                } else {
                    return;
                }
            case 7:
                RaceDetailBottomSheetFragment fragment7 = (RaceDetailBottomSheetFragment) this.target;
                Boolean isLoading = (Boolean) obj;
                KProperty<Object>[] delegatedProperties2 = RaceDetailBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                View loadingIndicator = fragment7.getBinding().loadingIndicator;
                Intrinsics.checkNotNullExpressionValue(loadingIndicator, "binding.loadingIndicator");
                Intrinsics.checkNotNullExpressionValue(isLoading, "loading");
                // The loading indicator and the POI list take turns: one is VISIBLE while the
                // other is GONE.
                loadingIndicator.setVisibility(isLoading.booleanValue() ? 0 : 8);
                View poiRecycler = fragment7.getBinding().poiRecycler;
                Intrinsics.checkNotNullExpressionValue(poiRecycler, "binding.poiRecycler");
                poiRecycler.setVisibility(isLoading.booleanValue() ? 8 : 0);
                return;
            case 8:
                Activity activity2 = (ImageActivity) this.target;
                Boolean success = (Boolean) obj;
                int imageRequestCode = ImageActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // areEqual also accepts null, which, like false, leaves the activity open.
                if (Intrinsics.areEqual(success, Boolean.TRUE)) {
                    Intent intent4 = new Intent();
                    intent4.putExtra("extra_email", activity2.getIntent().getStringExtra("extra_email"));
                    // -1 is Activity.RESULT_OK, and the result carries the email extra the
                    // activity was started with.
                    activity2.setResult(-1, intent4);
                    activity2.finish();
                    return;
                }
                return;
            case 9:
                MaterialLoginFragment fragment8 = (MaterialLoginFragment) this.target;
                Integer label = (Integer) obj;
                MaterialLoginFragment.Companion companion = MaterialLoginFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                // A null label passes str, which is still null here.
                fragment8.getBinding().inputLayout.setError(label != null ? fragment8.getString(label.intValue()) : str);
                return;
            case 10:
                MaterialChangePasswordFragment fragment9 = (MaterialChangePasswordFragment) this.target;
                Integer label2 = (Integer) obj;
                MaterialChangePasswordFragment.Companion companion2 = MaterialChangePasswordFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                // Same as case 9, applied to the change-password input.
                fragment9.getBinding().inputLayout.setError(label2 != null ? fragment9.getString(label2.intValue()) : str);
                return;
            default:
                RegisterActivity activity3 = (RegisterActivity) this.target;
                Integer label3 = (Integer) obj;
                int registerRequestCode = RegisterActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                ((RegisterHelper) activity3.helper.getValue()).update();
                return;
        }
    }
}
