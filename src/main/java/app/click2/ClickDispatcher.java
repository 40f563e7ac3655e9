/*
 * Routes view clicks for many unrelated screens through one listener class: each instance pairs an
 * integer id with an owner object, and onClick switches on that id, casts the owner to the type
 * that branch expects and runs that screen's action. Ids 0 to 28 each have their own branch naming
 * a specific owner type, and every other id reaches the default branch, which treats the owner as
 * a TrackingMapFragment. Most branches either move through a NavController (navigate or
 * popBackStack) or hand the click to a view model, while a few build popup menus or validate input
 * first. The id and owner must be chosen together at construction, because a mismatched pair only
 * fails, with a ClassCastException, when the view is clicked.
 */
package app.click2;

import android.content.Context;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import navigation.actions.ActionEventsFilterMap;

import app.adapter.NotificationsEmptyViewHolder;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.editprofile.UpdateDateOfBirthCoroutine;
import app.editprofile.UpdateNameCoroutine;
import app.extensions.ExtensionsKt;
import app.filter.MenuItemClickListener;
import app.filter.SortMenuHost;
import ui.KeyboardUtils;
import app.menu.MenuItemClickDispatcher;
import theme.ThemeColors;
import app.ui.listeners.SlowSmoothScroller;
import app.util.UiUtils;

import country.Country;

import zalvezo.FilterItemData;
import zalvezo.ZalveZoFragmentArgs;
import zalvezo.StoreFilterCoroutine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.data.model.ZalveZo;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int id;
    /**
     * The object the selected branch casts and acts on; its runtime type must match the cast in
     * that branch.
     */
    public final Object owner;
    /**
     * The type argument is stored as id, and nothing here checks that it fits the owner.
     */
    public ClickDispatcher(Object owner, int type) {
        this.id = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        Object obj = this.owner;
        // Ids 0 to 28 pick a dedicated branch; any other value, including a negative one, falls
        // through to default.
        switch(id) {
            case 0: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment)obj;
                KProperty<Object>[] delegatedProperties = EventDetailBottomSheetFragment.delegatedProperties;
                // Reads the event id from the fragment's navigation arguments and navigates with
                // an EventDetailDirection built from it, going through UiUtils.navigate rather
                // than calling the NavController directly.
                UiUtils.navigate((NavController)fragment.navController.getValue(), new EventDetailDirection(((EventDetailArgs)fragment.navArgs.getValue()).eventId));
                return;
            }
            case 1: {
                SortMenuHost host = (SortMenuHost)obj;
                SortMenuHost.Companion companion = SortMenuHost.Companion;
                // The popup uses the binding root's context and is anchored to binding.anchorView
                // rather than to the clicked view.
                Context context = host.binding.getRoot().getContext();
                List<MenuItem> menuItems = new ArrayList<>();
                PopupMenu popupMenu = new PopupMenu(context, host.binding.anchorView);

                // Adds one item per country, in host.countries order, titled with the styled
                // country name; with no countries the popup has no items.
                for (Country country : host.countries) {
                    Menu menu = popupMenu.getMenu();
                    MenuItem menuItem = menu.add(ExtensionsKt.toStyledText(context, country.getName()));
                    menuItems.add(menuItem);
                }

                // The collected items keep the same order as host.countries and are handed,
                // together with the host, to MenuItemClickListener, which receives the item
                // clicks.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(menuItems, host));
                popupMenu.show();
                return;
            }
            case 2: {
                SearchEventsFragment fragment = (SearchEventsFragment)obj;
                KProperty<Object>[] delegatedProperties = SearchEventsFragment.delegatedProperties;
                // Smoothly scrolls the results list back to position 0 with SlowSmoothScroller; if
                // the RecyclerView has no layout manager, the click does nothing.
                RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(fragment.requireContext());
                smoothScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recycler.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller);
                }

                return;
            }
            case 3: {
                ExploreFragment fragment = (ExploreFragment)obj;
                KProperty<Object>[] delegatedProperties = ExploreFragment.delegatedProperties;
                // Navigation here goes through the object returned by getPreferences(), using the
                // explore-to-favorites action id.
                fragment.getPreferences().navigate(R.id.action_explore_to_favoritesFragment);
                return;
            }
            case 4: {
                NotificationsFragment fragment = (NotificationsFragment)obj;
                KProperty<Object>[] delegatedProperties = NotificationsFragment.delegatedProperties;
                // Closes the notifications screen by popping the back stack.
                fragment.getNavController().popBackStack();
                return;
            }
            case 5: {
                NotificationsEmptyViewHolder holder = (NotificationsEmptyViewHolder)obj;
                NotificationsEmptyViewHolder.Factory factory = NotificationsEmptyViewHolder.factory;
                // The holder does not act itself; it invokes the toggle callback it was given.
                holder.getOnNotificationToggle().invoke();
                return;
            }
            case 6: {
                FindParticipantsFragment fragment = (FindParticipantsFragment)obj;
                KProperty<Object>[] delegatedProperties = FindParticipantsFragment.delegatedProperties;
                fragment.getNavController().navigate(R.id.action_findParticipantsFragment_to_searchParticipantsFragment);
                return;
            }
            case 7: {
                SearchParticipantsFragment fragment = (SearchParticipantsFragment)obj;
                KProperty<Object>[] delegatedProperties = SearchParticipantsFragment.delegatedProperties;
                // Same scroll-to-top as branch 2, applied to the participant search list, with the
                // same null layout manager guard.
                RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(fragment.requireContext());
                smoothScroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = fragment.getBinding().recycler.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller);
                }

                return;
            }
            case 8: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment)obj;
                KProperty<Object>[] delegatedProperties = FollowPinCodeFragment.delegatedProperties;
                // Submission is left to the view model; this branch passes nothing from the
                // clicked view.
                fragment.getViewModel().submitPinCode();
                return;
            }
            case 9: {
                AnonymousProfileFragment fragment = (AnonymousProfileFragment)obj;
                KProperty<Object>[] delegatedProperties = AnonymousProfileFragment.delegatedProperties;
                // The anonymous profile and the event profile screens (next branch) both forward
                // the click to onActionClicked on their own view model.
                fragment.getViewModel().onActionClicked();
                return;
            }
            case 10: {
                EventProfileFragment fragment = (EventProfileFragment)obj;
                KProperty<Object>[] delegatedProperties = EventProfileFragment.delegatedProperties;
                fragment.getViewModel().onActionClicked();
                return;
            }
            case 11: {
                GlobalProfileFragment fragment = (GlobalProfileFragment)obj;
                KProperty<Object>[] delegatedProperties = GlobalProfileFragment.delegatedProperties;
                // Here the NavController comes from selectionState, and the action is built with a
                // null first argument and -1L.
                UiUtils.navigate((NavController)fragment.selectionState.getValue(), new ActionEventsFilterMap(null, -1L));
                return;
            }
            case 12: {
                // Opens the start-number info bottom sheet through the fragment's lazily held
                // NavController.
                ProfileSetupFragment fragment = (ProfileSetupFragment)obj;
                KProperty<Object>[] delegatedProperties = ProfileSetupFragment.delegatedProperties;
                ((NavController)fragment.navController.getValue()).navigate(R.id.action_profileSetupFragment_to_startNumberInfoBottomSheetFragment);
                return;
            }
            case 13: {
                ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment)obj;
                ProfileSetupRoleFragment.Companion companion = ProfileSetupRoleFragment.Companion;
                // Always selects VOLUNTEER; the clicked view is not consulted.
                fragment.getViewModel().selectRole(ProfileRole.VOLUNTEER);
                return;
            }
            case 14: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment)obj;
                ProfileSetupStartNumberFragment.Companion companion = ProfileSetupStartNumberFragment.Companion;
                // The fragment's isLastPage() result is passed into submit at the moment of the
                // click.
                fragment.getSetupViewModel().submit(fragment.isLastPage());
                return;
            }
            case 15: {
                RaceFinishDialogFragment fragment = (RaceFinishDialogFragment)obj;
                KProperty<Object>[] delegatedProperties = RaceFinishDialogFragment.delegatedProperties;
                // Pops the dialog before navigating, so the selfie destination replaces it; in the
                // reverse order the pop would remove the newly pushed selfie screen instead.
                fragment.getDependency().popBackStack();
                fragment.getDependency().navigate(R.id.action_global_selfie);
                return;
            }
            case 16: {
                SearchRankingFragment fragment = (SearchRankingFragment)obj;
                KProperty<Object>[] delegatedProperties = SearchRankingFragment.delegatedProperties;
                // The keyboard is hidden first, using the window token of the back view, before
                // popping through getEventProvider().
                IBinder windowToken = fragment.getBinding().back.getWindowToken();
                KeyboardUtils.hideKeyboard(fragment, windowToken);
                fragment.getEventProvider().popBackStack();
                return;
            }
            case 17: {
                ZalveZoFragment fragment = (ZalveZoFragment)obj;
                KProperty<Object>[] delegatedProperties = ZalveZoFragment.delegatedProperties;
                ZalveZoViewModel viewModel = fragment.getViewModel();
                // The saved filter combines the fragment's filter id with the event id held by
                // ThemeColors.INSTANCE.
                long filterId = fragment.getFilterId();
                long eventId = ThemeColors.INSTANCE.getEventId();
                // The current value of the view model's filter items; if it is null, an empty map
                // is stored.
                List<FilterItemData> items = (List)fragment.getViewModel().getFilterItems().getValue();
                Map filters;
                if (items != null) {
                    List<FilterItemData> selectedItems = new ArrayList<>();
                    // Only items with a non-null filterValue count as selected; items without a
                    // value are left out of the saved filter.
                    for (FilterItemData item : items) {
                        if (item.filterValue != null) {
                            selectedItems.add(item);
                        }
                    }

                    int capacity = selectedItems.size();
                    // The initial capacity is never below 16: 3 selected items still give 16,
                    // while 40 give 40.
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    filters = new LinkedHashMap<>(initialCapacity);
                    for (FilterItemData item : selectedItems) {
                        // Keys come from each item's filter option, in list order; if two selected
                        // items share a key, the later value replaces the earlier one. For
                        // example, items x=1, y=null and z=2 give {x=1, z=2}.
                        filters.put(item.getFilterOption().key, item.filterValue);
                    }
                } else {
                    filters = java.util.Collections.emptyMap();
                }

                // Builds the filter record under the name "default" with the collected key to
                // value map.
                ZalveZo filter = new ZalveZo(filterId, eventId, "default", filters);
                // The store runs as a StoreFilterCoroutine started on a scope derived from the
                // view model, not from the fragment.
                coroutines.CoroutineLauncher.launch(scopes.ViewModelScopes.of(viewModel), null, new StoreFilterCoroutine(viewModel, filter, null), 3);
                // The fragment pops itself right after starting the store, without waiting for it
                // to finish.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            case 18: {
                SettingsAppearanceFragment fragment = (SettingsAppearanceFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsAppearanceFragment.delegatedProperties;
                // Anchored to the clicked view, unlike branch 1, which uses a binding anchor.
                androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(fragment.requireContext(), view);
                AppAppearance[] appearances = AppAppearance.values();
                int index = 0;

                // Each AppAppearance constant becomes an item whose id and order equal its
                // position in values(), so the third constant gets id 2 and order 2; titles come
                // from each constant's name resource.
                for (AppAppearance appearance : appearances) {
                    Menu menu = popupMenu.getMenu();
                    Context context = fragment.requireContext();
                    String name = fragment.getString(appearance.getNameRes());
                    menu.add(0, index, index, ExtensionsKt.toStyledText(context, name));
                    index++;
                }

                // Item clicks go to a MenuItemClickDispatcher created for this fragment.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickDispatcher(fragment, 10));
                popupMenu.show();
                return;
            }
            case 19: {
                SettingsEditProfileFragment fragment = (SettingsEditProfileFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileFragment.delegatedProperties;
                // Pops the back stack to leave the edit-profile screen; the country screen in the
                // next branch does the same.
                fragment.getNavController().popBackStack();
                return;
            }
            case 20: {
                SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileCountryFragment.delegatedProperties;
                fragment.getNavController().popBackStack();
                return;
            }
            case 21: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileDateOfBirthFragment.delegatedProperties;
                SettingsEditProfileViewModel viewModel = fragment.getViewModel();
                boolean valid = true;
                // A missing birth date sets the required-date error and blocks the update; a
                // present date clears any earlier error before the update is launched.
                if (viewModel.birthDateMutable.getValue() == null) {
                    viewModel.birthDateErrorMutable.setValue(R.string.register_date_of_birth_error_required);
                    valid = false;
                } else {
                    viewModel.birthDateErrorMutable.setValue(null);
                }

                if (valid) {
                    // UpdateDateOfBirthCoroutine is started only after validation passes, on the
                    // view model's scope.
                    coroutines.CoroutineLauncher.launch(scopes.ViewModelScopes.of(viewModel), null, new UpdateDateOfBirthCoroutine(viewModel, null), 3);
                }

                return;
            }
            case 22: {
                SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileNameFragment.delegatedProperties;
                SettingsEditProfileViewModel viewModel = fragment.getViewModel();
                // Both fields are checked one after the other without stopping early, so both
                // error messages can show at once.
                Boolean[] results = new Boolean[2];
                CharSequence firstName = viewModel.getFirstName().getValue();
                boolean firstNameValid;
                // Null and empty count as missing, while a value such as a single space has length
                // 1 and passes.
                if (firstName == null || firstName.length() == 0) {
                    viewModel.firstNameErrorMutable.setValue(R.string.register_first_name_error_required);
                    firstNameValid = false;
                } else {
                    viewModel.firstNameErrorMutable.setValue(null);
                    firstNameValid = true;
                }

                results[0] = firstNameValid;
                CharSequence lastName = viewModel.getLastName().getValue();
                boolean lastNameValid;
                if (lastName == null || lastName.length() == 0) {
                    viewModel.lastNameErrorMutable.setValue(R.string.register_last_name_error_required);
                    lastNameValid = false;
                } else {
                    viewModel.lastNameErrorMutable.setValue(null);
                    lastNameValid = true;
                }

                results[1] = lastNameValid;
                // Launches the update only when neither result is FALSE. Example: first name "Ann"
                // and last name "" give [true, false], so the first-name error is cleared, the
                // last-name error is set and nothing is launched.
                if (!java.util.Arrays.asList(results).contains(Boolean.FALSE)) {
                    coroutines.CoroutineLauncher.launch(scopes.ViewModelScopes.of(viewModel), null, new UpdateNameCoroutine(viewModel, null), 3);
                }

                return;
            }
            case 23: {
                // Pops through the NavController held lazily in navController.
                SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsEditProfilePasswordFragment.delegatedProperties;
                ((NavController)fragment.navController.getValue()).popBackStack();
                return;
            }
            case 24: {
                SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileRoleFragment.delegatedProperties;
                // Always selects SUPPORTER, whatever view was clicked.
                fragment.getSettingsViewModel().selectRole(ProfileRole.SUPPORTER);
                return;
            }
            case 25: {
                // entryPoint holds the NavController that is popped here.
                SettingsFeaturesFragment fragment = (SettingsFeaturesFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsFeaturesFragment.delegatedProperties;
                ((NavController)fragment.entryPoint.getValue()).popBackStack();
                return;
            }
            case 26: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsPinCodeFragment.delegatedProperties;
                // Opens the QR scan screen with the action id from the follow pin code flow.
                fragment.getNavController().navigate(R.id.action_followPinCodeFragment_to_scanQrFragment);
                return;
            }
            case 27: {
                // navigator holds the NavController that is popped here.
                SettingsUnitsFragment fragment = (SettingsUnitsFragment)obj;
                KProperty<Object>[] delegatedProperties = SettingsUnitsFragment.delegatedProperties;
                ((NavController)fragment.navigator.getValue()).popBackStack();
                return;
            }
            case 28: {
                TimelineFragment fragment = (TimelineFragment)obj;
                KProperty<Object>[] delegatedProperties = TimelineFragment.delegatedProperties;
                // Logs the timeline_click_notifications analytics event before navigating to the
                // notifications screen.
                fragment.getTimelineViewModel().analyticsRepository.analytics.logEvent(new AnalyticsEvent("timeline_click_notifications", new AnalyticsParams.Defaults(0L, 3)));
                fragment.getNavController().navigate(R.id.action_timeline_to_notificationsFragment);
                return;
            }
            default: {
                // Reached by any id other than 0 to 28; the owner must be a TrackingMapFragment,
                // and the pop goes through getPreferences().
                TrackingMapFragment fragment = (TrackingMapFragment)obj;
                KProperty<Object>[] delegatedProperties = TrackingMapFragment.delegatedProperties;
                fragment.getPreferences().popBackStack();
            }
        }
    }
}
