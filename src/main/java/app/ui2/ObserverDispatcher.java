/*
 * Routes LiveData updates to one of many screens through a single Observer class: each instance
 * pairs a target object with an integer kind, and onChanged switches on that kind, casts the
 * target and the changed value to the types that branch expects, and updates that screen's views,
 * adapters or view model. Most branches only toggle visibility or text on the target's binding.
 * Some update a list held by a view model, launch a coroutine, navigate back, hand a fragment
 * result, or start a share chooser. The kind passed to the constructor must match the target's
 * class and the LiveData's value type, or the casts in onChanged fail.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ParticipantListCallback;

import app.participants.ParticipantAdapter;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import filtermap.FilterUpdateBlock;

import profile.ApplicationComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import coroutines.CoroutineLauncher;

import theme.ThemeColors;

import events.SavedEventsAdapter;

import app.mellarel.MellaRelStatsAdapter;

import zalvezo.FilterItemData;

import country.Country;

import eventfilter.EventFilter;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import kotlin.reflect.KProperty;

import androidx.core.app.ShareCompat;

// Shared observer: the kind selects which screen receives the changed value.
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the onChanged branch. The numbers from 0 to 28 each name one screen. Any other
     * value, including 29, falls to the default branch, which treats the target as a
     * SettingsEditProfileRoleFragment.
     */
    public final int kind;
    /**
     * The object the branch acts on, usually a fragment, but a view model for kind 4 and an
     * activity for kind 9. It is cast without a check on every call, so its class must be the one
     * the kind expects.
     */
    public final Object target;
    /**
     * Stores the pair unchanged. No check ties kind to target here, so a wrong pairing shows up
     * only on the first onChanged call, as a ClassCastException.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Runs once for every value the observed LiveData emits. Each branch casts arg to its own
     * expected type and returns, so exactly one screen's update runs per call.
     */
    @Override
    public final void onChanged(Object arg) {
        // The branches are independent. Reordering or renumbering them changes which screen every
        // existing observer reaches, so the constructor call sites must be updated together with
        // the case labels.
        switch (this.kind) {
            case 0:
            {
                CircuitBreakerDialogFragment owner = (CircuitBreakerDialogFragment) this.target;
                String text = (String) arg;
                KProperty<Object>[] properties = CircuitBreakerDialogFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                // The whole string becomes the dialog's message text, with no formatting.
                owner.getBinding().messageText.setText(text);
                return;
            }
            case 1:
            {
                EmailValidationFragment owner = (EmailValidationFragment) this.target;
                Boolean loading = (Boolean) arg;
                KProperty<Object>[] properties = EmailValidationFragment.bindingProperties;
                la.i_2.e(owner, "this$0");
                View loaderView = owner.getBinding().loader;
                la.i_2.d(loaderView, "binding.loader");
                la.i_2.d(loading, "loading");
                // With the Android visibility constants 0 (VISIBLE), 4 (INVISIBLE) and 8 (GONE),
                // the loader shows only while loading is true. The loading value must be non-null,
                // because booleanValue() is called on it.
                loaderView.setVisibility(loading.booleanValue() ? 0 : 8);
                View confirmView = owner.getBinding().confirmButton;
                la.i_2.d(confirmView, "binding.confirmButton");
                // While loading, the confirm and resend buttons go INVISIBLE rather than GONE, so
                // they keep their layout space and the screen does not shift when the loader
                // appears. They become VISIBLE again when loading is false.
                confirmView.setVisibility(loading.booleanValue() ? 4 : 0);
                View resendView = owner.getBinding().resendButton;
                la.i_2.d(resendView, "binding.resendButton");
                resendView.setVisibility(loading.booleanValue() ? 4 : 0);
                return;
            }
            case 2:
            {
                EventDetailBottomSheetFragment owner = (EventDetailBottomSheetFragment) this.target;
                List list = (List) arg;
                KProperty<Object>[] properties = EventDetailBottomSheetFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                la.i_2.d(list, "participants");
                View headerView = owner.getBinding().followingHeader;
                la.i_2.d(headerView, "binding.followingHeader");
                // The header, recycler and divider share one rule: all three show when the list
                // has at least one participant and all three are GONE when it is empty, so they
                // always appear or disappear together.
                headerView.setVisibility(!list.isEmpty() ? 0 : 8);
                View recyclerView = owner.getBinding().followingRecycler;
                la.i_2.d(recyclerView, "binding.followingRecycler");
                recyclerView.setVisibility(!list.isEmpty() ? 0 : 8);
                View dividerView = owner.getBinding().followingDivider;
                la.i_2.d(dividerView, "binding.followingDivider");
                dividerView.setVisibility(!list.isEmpty() ? 0 : 8);
                ParticipantAdapter participantAdapter = owner.followingAdapter;
                if (participantAdapter != null) {
                    // Hands the list to the adapter even when it is empty, so an empty emission
                    // clears rows shown earlier. The trailing arguments false, null and 6 are
                    // passed through to ParticipantAdapter.submit as they stand.
                    ParticipantAdapter.submit(participantAdapter, list, false, null, 6);
                    return;
                } else {
                    // Reached only when followingAdapter was never set. The branch never falls
                    // through, because throw null ends it with a NullPointerException.
                    la.i_2.l("followingAdapter");
                    throw null;
                }
            }
            case 3:
            {
                EventsFilterMapFragment owner = (EventsFilterMapFragment) this.target;
                // An event that changed elsewhere is merged into the view model's list, so the map
                // shows its new state without a reload.
                Event event = (Event) arg;
                KProperty<Object>[] properties = EventsFilterMapFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                EventsFilterMapViewModel viewModel = owner.getViewModel();
                la.i_2.d(event, "it");
                Objects.requireNonNull(viewModel);
                List<Event> events = viewModel.events.getValue();
                // A null list in the view model becomes a new empty list, so the search below
                // finds nothing and no update is posted.
                if (events == null) {
                    events = new ArrayList<>();
                } else {
                    // Works on a mutable copy, so the list already held by the LiveData is not
                    // changed in place. Posting the copy then counts as a new value for the
                    // observers.
                    events = CollectionsKt.toMutableList(events);
                }
                Iterator<Event> it = events.iterator();
                int index = 0;
                // Linear search for the first entry whose id equals the incoming event's id. For
                // example, with ids [4, 9, 12] and an incoming id of 9, the loop stops with index
                // 1. With an incoming id of 7 it runs to the end and sets index to -1.
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    } else if (it.next().id == event.id) {
                        break;
                    } else {
                        index++;
                    }
                }
                // Only an event already in the list replaces its old entry, in the same position.
                // An unknown event is dropped, so this path never adds events to the list.
                if (index != -1) {
                    events.set(index, event);
                    viewModel.events.setValue(events);
                    return;
                }
                return;
            }
            case 4:
            {
                EventsFilterMapViewModel owner = (EventsFilterMapViewModel) this.target;
                EventFilter filter = (EventFilter) arg;
                la.i_2.e(owner, "this$0");
                // Each new filter value starts a FilterUpdateBlock in the view model's own
                // coroutine scope, so the work is tied to the view model's lifetime. The arguments
                // null and 3 are passed to CoroutineLauncher.launch as they stand.
                CoroutineLauncher.launch(scopes.ViewModelScopes.of(owner), null, new FilterUpdateBlock(owner, filter, null), 3);
                return;
            }
            case 5:
            {
                EventFilterBottomSheetFragment owner = (EventFilterBottomSheetFragment) this.target;
                Boolean value = (Boolean) arg;
                KProperty<Object>[] properties = EventFilterBottomSheetFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                ((androidx.navigation.NavController) owner.navigator.getValue()).popBackStack();
                return;
            }
            case 6:
            {
                EventsListFragment owner = (EventsListFragment) this.target;
                Boolean value = (Boolean) arg;
                KProperty<Object>[] properties = EventsListFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = owner.getBinding().refreshLayout;
                la.i_2.d(value, "it");
                // The refresh spinner follows the emitted value directly. The Boolean must be
                // non-null, because it is unboxed here.
                refreshLayout.setRefreshing(value);
                return;
            }
            case 7:
            {
                ExploreFragment owner = (ExploreFragment) this.target;
                ExploreHeaderComponent component = (ExploreHeaderComponent) arg;
                KProperty<Object>[] properties = ExploreFragment.bindingProperties;
                la.i_2.e(owner, "this$0");
                ListAdapter headerAdapter = owner.headerAdapter;
                if (headerAdapter != null) {
                    // The header adapter always receives a one-item list holding the latest header
                    // component, so it never shows more than one header row.
                    headerAdapter.submitList(java.util.Collections.singletonList(component));
                    return;
                } else {
                    la.i_2.l("headerAdapter");
                    throw null;
                }
            }
            case 8:
            {
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                Boolean bool = (Boolean) arg;
                KProperty<Object>[] properties = FollowingFragment.delegatedProperties;
                la.i_2.e(followingFragment, "this$0");
                View view = followingFragment.getBinding().scrollContainer;
                la.i_2.d(view, "binding.scrollContainer");
                // The scroll container is inverted against the flag: it is GONE while the value is
                // true and VISIBLE while it is false.
                view.setVisibility(bool.booleanValue() ? 8 : 0);
                return;
            }
            case 9:
            {
                MainActivity mainActivity = (MainActivity) this.target;
                Boolean bool = (Boolean) arg;
                int tabIndex = MainActivity.DEFAULT_TAB_INDEX;
                la.i_2.e(mainActivity, "this$0");
                ThemeColors themeColors = ThemeColors.INSTANCE;
                // The emitted Boolean is not read. The emission only triggers a refresh of the
                // bottom navigation from the event currently held in ThemeColors.currentEvent.
                mainActivity.updateBottomNav((Event) ThemeColors.currentEvent.getValue());
                return;
            }
            case 10:
            {
                ParticipantDetailBottomSheetFragment owner = (ParticipantDetailBottomSheetFragment) this.target;
                Profile profile = (Profile) arg;
                KProperty<Object>[] properties = ParticipantDetailBottomSheetFragment.propertyReferences;
                la.i_2.e(owner, "this$0");
                View view = owner.getBinding().thisIsMeButton;
                la.i_2.d(view, "binding.thisIsMeButton");
                // The "this is me" button shows only for a known profile that is not yet linked. A
                // null profile or a linked one hides it with GONE.
                view.setVisibility(profile == null || profile.isLinked() ? 8 : 0);
                return;
            }
            case 11:
            {
                ParticipantDetailDuringFragment owner = (ParticipantDetailDuringFragment) this.target;
                kotlin.Pair pair = (kotlin.Pair) arg;
                ParticipantDetailDuringFragment.Companion companion = ParticipantDetailDuringFragment.Companion;
                la.i_2.e(owner, "this$0");
                // The pair carries the stats rows first and the race state second. Both go to the
                // stats adapter together with a ParticipantListCallback built on the same items,
                // so the callback sees the list the adapter was given.
                List items = (List) pair.getFirst();
                RaceState raceState = (RaceState) pair.getSecond();
                ((MellaRelStatsAdapter) owner.mellaRelAdapter.getValue()).setItems(items, raceState, new ParticipantListCallback(owner, items, 1));
                return;
            }
            case 12:
            {
                FindParticipantsFragment owner = (FindParticipantsFragment) this.target;
                Profile profile = (Profile) arg;
                KProperty<Object>[] properties = FindParticipantsFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                // The profile value is not read. Any profile emission makes the participants
                // search refresh its results.
                owner.getViewModel().refresh();
                return;
            }
            case 13:
            {
                FollowPinCodeFragment owner = (FollowPinCodeFragment) this.target;
                Participant participant = (Participant) arg;
                KProperty<Object>[] properties = FollowPinCodeFragment.viewBindingProperties;
                la.i_2.e(owner, "this$0");
                // Opens the participant the pin code resolved to, using only its id. The emitted
                // participant must be non-null, since its id is read directly.
                owner.navigateToParticipant(participant.id);
                return;
            }
            case 14:
            {
                GlobalProfileFragment owner = (GlobalProfileFragment) this.target;
                Event event = (Event) arg;
                KProperty<Object>[] properties = GlobalProfileFragment.bindingProperties;
                la.i_2.e(owner, "this$0");
                // The event value is not read. Each emission refreshes the profile view model.
                owner.getViewModel().refresh();
                return;
            }
            case 15:
            {
                ProfileSetupFragment owner = (ProfileSetupFragment) this.target;
                Integer page = (Integer) arg;
                KProperty<Object>[] properties = ProfileSetupFragment.bindingProperties;
                la.i_2.e(owner, "this$0");
                la.i_2.d(page, "page");
                int intValue = page.intValue();
                RecyclerView.Adapter adapter = owner.getBinding().viewPager.getAdapter();
                // A page is applied only when it is below the pager adapter's item count. With 3
                // pages, page 2 is shown but page 3 is ignored. With no adapter the count is 0, so
                // every page is ignored.
                if (intValue < (adapter != null ? adapter.getItemCount() : 0)) {
                    owner.getBinding().pageIndicator.setSelection(page.intValue());
                    // The page indicator and the pager move to the same index, so the two stay in
                    // step.
                    owner.getBinding().viewPager.setCurrentItem(page.intValue());
                    View backView = owner.getBinding().back;
                    la.i_2.d(backView, "binding.back");
                    // The back button is hidden on the first page, index 0, and shown on every
                    // later page.
                    backView.setVisibility(page.intValue() != 0 ? 0 : 8);
                    View startNumberInfoView = owner.getBinding().startNumberInfo;
                    la.i_2.d(startNumberInfoView, "binding.startNumberInfo");
                    ApplicationComponent applicationComponent = owner.viewModelFactory;
                    Object pageItem = applicationComponent != null ? applicationComponent.getPage(page.intValue()) : null;
                    // The start-number info view shows only when the factory's page at this index
                    // is a ProfileSetupStartNumberFragment. When viewModelFactory is null,
                    // pageItem is null and the view is hidden.
                    startNumberInfoView.setVisibility(pageItem instanceof ProfileSetupStartNumberFragment ? 0 : 8);
                    return;
                }
                return;
            }
            case 16:
            {
                ProfileSetupImageFragment owner = (ProfileSetupImageFragment) this.target;
                Integer res = (Integer) arg;
                ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                la.i_2.e(owner, "this$0");
                EventButton textButton = owner.getBinding().actionButton;
                la.i_2.d(res, "res");
                // The emitted value is a string resource id for the action button's label.
                textButton.setText(res.intValue());
                EventButton iconButton = owner.getBinding().actionButton;
                // The camera icon shows only while the view model holds no image. Once an image
                // exists, the icon is cleared with null.
                iconButton.setIcon(owner.getViewModel().image.getValue() == null ? Integer.valueOf((int) R.drawable.ic_camera) : null);
                return;
            }
            case 17:
            {
                ProfileSetupRoleFragment owner = (ProfileSetupRoleFragment) this.target;
                Boolean enabled = (Boolean) arg;
                ProfileSetupRoleFragment.Companion companion = ProfileSetupRoleFragment.Companion;
                la.i_2.e(owner, "this$0");
                EventButton eventButton = owner.getBinding().actionButton;
                la.i_2.d(enabled, "it");
                // The action button's enabled state follows the emitted value. The value must be
                // non-null, because it is unboxed here.
                eventButton.setEnabled(enabled.booleanValue());
                return;
            }
            case 18:
            {
                ProfileSetupStartNumberFragment owner = (ProfileSetupStartNumberFragment) this.target;
                ProfileStartNumberViewModel.ViewState viewState = (ProfileStartNumberViewModel.ViewState) arg;
                ProfileSetupStartNumberFragment.Companion companion = ProfileSetupStartNumberFragment.Companion;
                la.i_2.e(owner, "this$0");
                // Each view state sets the title, the description and the status icon, then sets
                // consent. Consent is true only for the linked and unlinked states and false for
                // every other handled state.
                if (viewState instanceof ProfileStartNumberViewModel.ViewState.EmptyState) {
                    TextView textView = owner.getBinding().title;
                    Integer currentPage = (Integer) owner.getSetupViewModel().page.getValue();
                    // The title is numbered from the setup page, shown from 1. Page 2 gives "3. "
                    // followed by the title text, and a null page is treated as 0, giving "1. ".
                    String format = String.format("%d. %s", Arrays.copyOf(new Object[]{(currentPage == null ? Integer.valueOf(0) : currentPage).intValue() + 1, owner.getString(R.string.profile_setup_start_number_title)}, 2));
                    la.i_2.d(format, "format(format, *args)");
                    textView.setText(format);
                    owner.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_description);
                    ImageView imageView = owner.getBinding().startNumberLayout.statusIcon;
                    la.i_2.d(imageView, "binding.startNumberLayout.statusIcon");
                    imageView.setVisibility(8);
                    owner.getStartNumberViewModel().setConsent(false);
                    return;
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.LinkedState) {
                    owner.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView descriptionView = owner.getBinding().startNumberLayout.description;
                    Object[] formatArgs = new Object[2];
                    Race race = ((ProfileStartNumberViewModel.ViewState.LinkedState) viewState).participant.race;
                    String str = "";
                    String raceName;
                    // A missing race, or a race without a name, gives an empty string. The
                    // description argument falls back to an empty string the same way, so the
                    // format never receives null.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    formatArgs[0] = raceName;
                    formatArgs[1] = race != null ? race.getDescription() : str;
                    descriptionView.setText(owner.getString(R.string.profile_setup_start_number_connected_description, formatArgs));
                    ImageView checkIcon = owner.getBinding().startNumberLayout.statusIcon;
                    // A linked start number shows the check icon, tinted with ThemeColors' check
                    // tint.
                    checkIcon.setImageResource(R.drawable.ic_check_circle);
                    checkIcon.setImageTintList(ThemeColors.INSTANCE.getCheckTint());
                    checkIcon.setVisibility(0);
                    owner.getStartNumberViewModel().setConsent(true);
                    return;
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.UnlinkedState) {
                    owner.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    owner.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView questionIcon = owner.getBinding().startNumberLayout.statusIcon;
                    // An unlinked number shows the question icon with its own tint. Like the
                    // linked state, it still grants consent.
                    questionIcon.setImageResource(R.drawable.ic_question_circle);
                    questionIcon.setImageTintList(ThemeColors.INSTANCE.getQuestionTint());
                    questionIcon.setVisibility(0);
                    owner.getStartNumberViewModel().setConsent(true);
                    return;
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.InvalidState) {
                    int code = ((ProfileStartNumberViewModel.ViewState.InvalidState) viewState).code;
                    // Code 409 shows the already-claimed texts and code 422 the invalid texts.
                    // Both hide the status icon and call retry on the view model. Any other code
                    // leaves the title and description as they were and only clears consent below.
                    if (code == 409) {
                        owner.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        owner.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        ImageView claimedIcon = owner.getBinding().startNumberLayout.statusIcon;
                        la.i_2.d(claimedIcon, "binding.startNumberLayout.statusIcon");
                        claimedIcon.setVisibility(8);
                        owner.getStartNumberViewModel().retry();
                    } else if (code == 422) {
                        owner.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                        owner.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                        ImageView invalidIcon = owner.getBinding().startNumberLayout.statusIcon;
                        la.i_2.d(invalidIcon, "binding.startNumberLayout.statusIcon");
                        invalidIcon.setVisibility(8);
                        owner.getStartNumberViewModel().retry();
                    }
                    owner.getStartNumberViewModel().setConsent(false);
                    return;
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.LoadingState) {
                    // While loading, only the title and description are reset. The status icon
                    // keeps whatever visibility the previous state gave it.
                    owner.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    owner.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    owner.getStartNumberViewModel().setConsent(false);
                    return;
                } else {
                    return;
                }
            }
            case 19:
            {
                ProfileStartNumberBottomSheetFragment owner = (ProfileStartNumberBottomSheetFragment) this.target;
                Boolean enabled = (Boolean) arg;
                KProperty<Object>[] properties = ProfileStartNumberBottomSheetFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                EventButton eventButton = owner.getBinding().actionButton;
                la.i_2.d(enabled, "enabled");
                // The bottom sheet's action button is enabled exactly when the emitted value is
                // true. A null value would fail here, since it is unboxed.
                eventButton.setEnabled(enabled.booleanValue());
                return;
            }
            case 20:
            {
                ScanQrFragment owner = (ScanQrFragment) this.target;
                Participant participant = (Participant) arg;
                KProperty<Object>[] properties = ScanQrFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                kotlin.Pair[] pairs = new kotlin.Pair[1];
                Long participantId = participant.id;
                // The scanned participant's id goes back to the caller under the key
                // "extra_participant_id", with "request_scanned_qr" as the result key. The
                // listener for that key receives it.
                pairs[0] = new kotlin.Pair("extra_participant_id", participantId);
                androidx.fragment.app.FragmentKt.setFragmentResult(owner, "request_scanned_qr", androidx.core.os.BundleKt.bundleOf(pairs));
                // The back stack is popped only after the result is set, so the result is already
                // recorded when the scanner leaves the screen.
                owner.getDependency().popBackStack();
                return;
            }
            case 21:
            {
                ZalveZoFragment owner = (ZalveZoFragment) this.target;
                List items = (List) arg;
                KProperty<Object>[] properties = ZalveZoFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                View resetView = owner.getBinding().reset;
                la.i_2.d(resetView, "binding.reset");
                la.i_2.d(items, "items");
                // The reset button shows when at least one filter item has a non-null, non-empty
                // filterValue. For example, values [null, "", "M40"] show it, and an empty list
                // keeps allEmpty true and hides it.
                boolean allEmpty = true;
                if (!items.isEmpty()) {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        String filterValue = ((FilterItemData) iterator.next()).filterValue;
                        if (filterValue != null && filterValue.length() != 0) {
                            allEmpty = false;
                            break;
                        }
                    }
                }
                // Uses INVISIBLE rather than GONE, so the reset button keeps its layout space when
                // no filter is set.
                resetView.setVisibility(allEmpty ? 4 : 0);
                ListAdapter listAdapter = owner.adapter;
                if (listAdapter != null) {
                    // The adapter gets the full list whether or not any filter value is set.
                    listAdapter.submitList(items);
                    return;
                } else {
                    la.i_2.l("adapter");
                    throw null;
                }
            }
            case 22:
            {
                SavedEventsFragment owner = (SavedEventsFragment) this.target;
                List events = (List) arg;
                KProperty<Object>[] properties = SavedEventsFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                SavedEventsAdapter savedEventsAdapter = owner.eventsAdapter;
                if (savedEventsAdapter != null) {
                    la.i_2.d(events, "it");
                    Pagination pagination = owner.getViewModel().pagination;
                    Links links = pagination != null ? pagination.links : null;
                    Object next = links != null ? links.next : null;
                    // The second argument tells the adapter whether more pages exist. It is true
                    // only when the view model's pagination has links with a non-null next value,
                    // and false when pagination, links or next is null.
                    savedEventsAdapter.submit(events, next != null);
                    View emptyStateView = owner.getBinding().emptyState;
                    la.i_2.d(emptyStateView, "binding.emptyState");
                    // The empty-state view shows only when the emitted list has no events. The
                    // adapter still receives the empty list first.
                    emptyStateView.setVisibility(events.isEmpty() ? 0 : 8);
                    return;
                }
                la.i_2.l("eventsAdapter");
                throw null;
            }
            case 23:
            {
                SelfieFragment owner = (SelfieFragment) this.target;
                Uri uri = (Uri) arg;
                KProperty<Object>[] properties = SelfieFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(owner.requireActivity());
                builder.setStream(uri);
                builder.setChooserTitle("Select app");
                builder.setType("image/*");
                Intent chooser = builder.createChooserIntent();
                la.i_2.d(chooser, "IntentBuilder(requireAct\u2026   .createChooserIntent()");
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                // the shared uri.
                chooser.addFlags(1);
                owner.startActivity(chooser);
                return;
            }
            case 24:
            {
                SelfieActionBottomSheetFragment owner = (SelfieActionBottomSheetFragment) this.target;
                Boolean value = (Boolean) arg;
                KProperty<Object>[] properties = SelfieActionBottomSheetFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                // Any emission, true or false, dismisses the selfie action sheet.
                owner.dismiss();
                return;
            }
            case 25:
            {
                SettingsEditProfileCountryFragment owner = (SettingsEditProfileCountryFragment) this.target;
                Country country = (Country) arg;
                KProperty<Object>[] properties = SettingsEditProfileCountryFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                // The country field shows the display name of the selected Country. The value must
                // be non-null, since getDisplayName is called on it.
                owner.getBinding().countryText.setText(country.getDisplayName());
                return;
            }
            case 26:
            {
                SettingsEditProfileGenderFragment owner = (SettingsEditProfileGenderFragment) this.target;
                Boolean saving = (Boolean) arg;
                KProperty<Object>[] properties = SettingsEditProfileGenderFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                View saveView = owner.getBinding().saveButton;
                la.i_2.d(saveView, "binding.saveButton");
                // While saving, the save button is GONE and the loader VISIBLE, and the reverse
                // when saving is false. Exactly one of the two shows at any time.
                saveView.setVisibility(!saving.booleanValue() ? 0 : 8);
                View loaderView = owner.getBinding().loader;
                la.i_2.d(loaderView, "binding.loader");
                loaderView.setVisibility(!saving.booleanValue() ? 8 : 0);
                return;
            }
            case 27:
            {
                SettingsEditProfileNameFragment owner = (SettingsEditProfileNameFragment) this.target;
                Integer error = (Integer) arg;
                KProperty<Object>[] properties = SettingsEditProfileNameFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                // The emitted value is passed straight to the name input's setError. A null value
                // is passed through unchanged.
                owner.getBinding().nameInput.setError(error);
                return;
            }
            case 28:
            {
                SettingsEditProfilePasswordFragment owner = (SettingsEditProfilePasswordFragment) this.target;
                Integer error = (Integer) arg;
                KProperty<Object>[] properties = SettingsEditProfilePasswordFragment.delegatedProperties;
                la.i_2.e(owner, "this$0");
                // The password input takes the emitted value through setError in the same way as
                // the name input.
                owner.getBinding().passwordInput.setError(error);
                return;
            }
            default:
            {
                // Catches kind 29 and every kind not listed, so a target of another class fails at
                // this cast. Like the gender branch, it swaps the save button and the loader while
                // saving.
                SettingsEditProfileRoleFragment owner = (SettingsEditProfileRoleFragment) this.target;
                Boolean saving = (Boolean) arg;
                KProperty<Object>[] properties = SettingsEditProfileRoleFragment.delegates;
                la.i_2.e(owner, "this$0");
                View saveView = owner.getBinding().saveButton;
                la.i_2.d(saveView, "binding.saveButton");
                saveView.setVisibility(!saving.booleanValue() ? 0 : 8);
                View loaderView = owner.getBinding().loader;
                la.i_2.d(loaderView, "binding.loader");
                loaderView.setVisibility(!saving.booleanValue() ? 8 : 0);
                return;
            }
        }
    }
}
