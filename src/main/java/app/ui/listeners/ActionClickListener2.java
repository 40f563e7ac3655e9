/*
 * One View.OnClickListener serves many screens: the constructor stores an int selector and two
 * untyped objects, and onClick switches on the selector. Each branch casts those objects to the
 * types it expects and runs one click action. Most branches open a URL from a model object through
 * ExtensionsKt.openUrl, often after logging an AnalyticsEvent through the screen's view model. The
 * others hand the work to a view model, a dialog or a NavController. Because owner and payload are
 * plain Objects, the caller must pair each caseId with objects of the matching types, or the cast
 * fails with ClassCastException at click time rather than at construction.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import nu.veldezo.event_core.data.model.Application;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import ee.FilterItem;
import theme.ThemeColors;
import app.filter.DateRangeHost;
import listeners.BackgroundCancelListener;
import la.i_2;
import analytics.Analytics;
import kotlin.text.StringsKt;
import pf.FilterDateFragment;
import pf.FilterDateListener;
import pf.FilterOptionFragment;
import app.extensions.ExtensionsKt;
import app.util.UiUtils;
import kotlin.reflect.KProperty;
import app.article.TabNavigator;
import androidx.navigation.NavController;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 9 have their own cases, and any other value falls
     * through to the dialog handling after the switch.
     */
    public final int caseId;
    /**
     * The object the action runs against, usually the fragment or builder that created the
     * listener. Case 7 is the exception and holds the GPS state here.
     */
    public final Object owner;
    /**
     * The data the action needs, such as the model whose URL is opened. For case 7 it holds the
     * fragment instead.
     */
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0: {
                // The builder supplies the callback and the payload is the dialog it built. The
                // callback receives that dialog with DialogInterface.BUTTON_POSITIVE (-1) as
                // which, and the dialog is dismissed whether or not a callback was set.
                final EventAlertDialogBuilder this$0 = (EventAlertDialogBuilder) owner;
                final androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) payload;

                // Both captured objects are checked against null by name before any action runs.
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e(alertDialog, "$alertDialog");

                final DialogInterface.OnClickListener onClickListener = this$0.negativeButtonListener;

                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }

                alertDialog.dismiss();
                return;
            }
            case 1: {
                final GeneralArticleFragment this$0 = (GeneralArticleFragment) owner;
                final Article $article = (Article) payload;

                KProperty<Object>[] properties = GeneralArticleFragment.bindingProperties;
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($article, "$article");

                // Opens the article's URL from this fragment. How a null or empty URL is handled
                // depends on openUrl.
                ExtensionsKt.openUrl(this$0, $article.url);
                return;
            }
            case 2: {
                final ContactBottomSheetFragment this$0 = (ContactBottomSheetFragment) owner;
                final ContactInfo $info = (ContactInfo) payload;

                KProperty<Object>[] properties = ContactBottomSheetFragment.delegatedProperties;
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($info, "$info");

                ExtensionsKt.openUrl(this$0, $info.website);
                return;
            }
            case 3: {
                final EventDetailBottomSheetFragment this$0 = (EventDetailBottomSheetFragment) owner;
                final Event $event = (Event) payload;

                KProperty<Object>[] properties = EventDetailBottomSheetFragment.delegatedProperties;

                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($event, "$event");

                final EventDetailViewModel viewModel = this$0.getViewModel();
                viewModel.getClass();

                TabNavigator tabNavigator = viewModel.helper;
                tabNavigator.getClass();
                // The store click is logged with the event's id and name before the link opens, so
                // it is recorded even when the URL turns out to be null.
                tabNavigator.sender.track(new AnalyticsEvent("event_detail_click_store", new AnalyticsParams.StoreClick($event.id, $event.name)));

                // An event without an application yields a null URL, which is still passed on to
                // openUrl.
                final Application application = $event.application;
                String url = null;
                if (application != null) {
                    url = application.url;
                }

                ExtensionsKt.openUrl(this$0, url);
                return;
            }
            case 4: {
                final DateRangeHost this$0 = (DateRangeHost) owner;
                final FilterItem $item = (FilterItem) payload;

                DateRangeHost.Companion companion = DateRangeHost.Companion;
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($item, "$item");

                // Toggle the date content and switch the expand icon to match.
                View view2 = this$0.binding.dateContent;
                Intrinsics.d(view2, "binding.dateContent");
                View view2Again = this$0.binding.dateContent;
                Intrinsics.d(view2Again, "binding.dateContent");
                // Toggles between VISIBLE (0) and GONE (8). A visible section becomes 8, and a
                // gone or invisible one becomes 0.
                view2.setVisibility(view2Again.getVisibility() == View.VISIBLE ? 8 : 0);

                ImageView imageView = this$0.binding.expandIcon;
                View view3 = this$0.binding.dateContent;
                Intrinsics.d(view3, "binding.dateContent");
                // Reads the visibility that was just set, so an opened section shows the minus
                // icon and a closed one shows the plus icon.
                imageView.setImageResource(view3.getVisibility() == View.VISIBLE ? R.drawable.ic_minus_small : R.drawable.ic_plus_small);

                // The item id is reported on every click, whether the section opened or closed.
                this$0.callback.invoke($item.id);
                return;
            }
            case 5: {
                final ExploreFragment this$0 = (ExploreFragment) owner;
                final SocialLink $link = (SocialLink) payload;

                KProperty<Object>[] properties = ExploreFragment.bindingProperties;

                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($link, "$link");

                final ExploreViewModel viewModel = this$0.getViewModel();

                String name = $link.name;

                Objects.requireNonNull(viewModel);
                Intrinsics.e(name, "name");

                Analytics analytics = viewModel.analytics;

                Objects.requireNonNull(analytics);

                // Logs the link's name as a social click before opening the link's URL.
                analytics.sender.track(new AnalyticsEvent("explore_click_social", new AnalyticsParams.SocialClick(name)));

                ExtensionsKt.openUrl(this$0, $link.url);
                return;
            }
            case 6: {
                final ParticipantDetailAfterFragment this$0 = (ParticipantDetailAfterFragment) owner;
                final Participant $participant = (Participant) payload;

                ParticipantDetailAfterFragment.Companion companion = ParticipantDetailAfterFragment.Companion;
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($participant, "$participant");

                ParticipantDetailViewModel viewModel = this$0.getViewModel();
                long participantId = $participant.id;

                // Logs the share with the participant id first, then navigates with the
                // NavController held by navArgs to the share-result directions that ThemeColors
                // builds for this participant.
                viewModel.analytics.sender.track(new AnalyticsEvent("participant_detail_click_share_result", new AnalyticsParams.ShareClick(participantId)));

                NavController navController = (NavController) this$0.navArgs.getValue();
                ThemeColors themeColors = ThemeColors.instance;

                UiUtils.applyDirections(navController, themeColors.shareResultDestination().getNavDirections($participant));
                return;
            }
            case 7: {
                // Here the owner is the GPS state and the payload is the fragment, the reverse of
                // the other cases. Only the fragment is null-checked, and the state is compared by
                // equality against the singleton states.
                final ProfileSetupGpsViewModel.GpsState gpsState = (ProfileSetupGpsViewModel.GpsState) owner;
                final ProfileSetupGpsFragment this$0 = (ProfileSetupGpsFragment) payload;

                ProfileSetupGpsFragment.Companion companion = ProfileSetupGpsFragment.Companion;
                Intrinsics.e(this$0, "this$0");

                // When location is off, the click opens the system location settings screen.
                if (Intrinsics.a(gpsState, ProfileSetupGpsViewModel.GpsState.DisabledState.INSTANCE)) {
                    String action = "android.settings.LOCATION_SOURCE_SETTINGS";
                    Intent intent = new Intent(action);
                    this$0.startActivity(intent);
                } else if (Intrinsics.a(gpsState, ProfileSetupGpsViewModel.GpsState.EnabledState.INSTANCE)) {
                    this$0.requestLocationPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                } else if (gpsState instanceof ProfileSetupGpsViewModel.GpsState.AllSetUpState) {
                    ProfileSetupViewModel viewModel = this$0.setupViewModel();
                    Boolean bool = (Boolean) this$0.argumentFlag.getValue();
                    viewModel.continueSetup(bool);
                }
                return;
            }
            case 8: {
                final FilterDateFragment this$0 = (FilterDateFragment) owner;
                final FilterOption $filterOption = (FilterOption) payload;

                FilterDateFragment.Companion companion = FilterDateFragment.Companion;
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($filterOption, "$filterOption");

                Context context = this$0.binding.getRoot().getContext();

                // This listener receives the picked date together with the fragment and the filter
                // option it belongs to.
                final FilterDateListener filterDateListener = new FilterDateListener(this$0, $filterOption);
                Date date = new Date();
                new Date();
                new Date();

                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                // The picker opens on the current date, seeded with the calendar's year, its
                // 0-based month and its day.
                c.setTime(date);
                String manufacturer = Build.MANUFACTURER;
                StringsKt.equals(manufacturer, "samsung", true);
                // The themed wrapper applies the date-picker style to the dialog.
                ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.Veldezo_DatePicker);
                Dialog picker = new DatePickerDialog(wrapper, filterDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                // The cancel listener is set before show, so it covers any cancel once the dialog
                // is on screen.
                picker.setOnCancelListener(new BackgroundCancelListener(null));

                picker.show();
                return;
            }
            case 9: {
                final FilterOptionFragment this$0 = (FilterOptionFragment) owner;
                final FilterOption $filterOption = (FilterOption) payload;

                FilterOptionFragment.Companion companion = FilterOptionFragment.Companion;
                Intrinsics.e(this$0, "this$0");
                Intrinsics.e($filterOption, "$filterOption");

                String name = $filterOption.name;
                // Sets the filter keyed by the option's name, with null as the second argument.
                this$0.viewModel.setFilter(name, null);
                return;
            }
        }

        // Any caseId outside 0 to 9 lands here. It runs the same steps as case 0 but with the
        // platform android.app.AlertDialog, and only the builder is null-checked.
        final EventAlertDialogBuilder this$0 = (EventAlertDialogBuilder) owner;
        final AlertDialog alertDialog = (AlertDialog) payload;

        Intrinsics.e(this$0, "this$0");

        final DialogInterface.OnClickListener onClickListener = this$0.negativeButtonListener;

        if (onClickListener != null) {
            onClickListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
        }

        alertDialog.dismiss();
    }

    /** Kotlin's null checks under the name this listener calls them by, handed on to {@link i_2}. */
    private static final class Intrinsics {
        static boolean a(Object first, Object second) {
            return i_2.a(first, second);
        }

        static void d(Object value, String expression) {
            i_2.d(value, expression);
        }

        static void e(Object value, String paramName) {
            i_2.e(value, paramName);
        }
    }

    /**
     * The constructor takes arguments in the order owner, payload, caseId, so callers must keep
     * that order even though caseId is assigned first.
     */
    public ActionClickListener2(Object owner, Object payload, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.payload = payload;
    }
}
