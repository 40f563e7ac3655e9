/*
 * Routes LiveData updates to one of many screens or view models through a single Observer
 * implementation whose integer kind picks the branch in onChanged. Each branch casts the shared
 * target and the emitted value to the types that branch expects, then updates views, adapters,
 * navigation or coroutine jobs. Several branches read state held elsewhere on the target, such as
 * the current adapter list, a stored job or another LiveData's value, so their result depends on
 * what those hold when the value arrives. Search branches apply the same length rule to queries:
 * empty clears, three or more characters searches, and shorter input does not start a search.
 */
package app.click;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import app.mellarel.MellaRelListCallback;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ui.splits.SplitsAdapter;

import app.participants.ParticipantAdapter;

import app.click2.SportChipConfigurer;

import cf.SubmitPinCodeCoroutine;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import nu.veldezo.event_core.feature.following.FollowingAdapter;

import ee.FilterAdapter;
import ee.FilterItem;

import theme.ThemeColors;

import app.profile2.ProfileSetupPagerAdapter;

import listcallbacks.SplitListCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import eventfilter.EventFilter;
import jd.ListResult;
import jd.ParticipantResult;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import le.SearchEventsCoroutine;

import coroutines.CoroutineLauncher;

import nf.LoadRankingCoroutine;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.SportChip;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import kotlinx.coroutines.Job;
import scopes.ViewModelScopes;

import following.ItemTouchStateHandler;

import app.extensions.ViewExtensionsKt;

import app.util.UiUtils;

import participant_detail.coroutines.ParticipantNavDirections;

import kotlin.Pair;

import app.mellarel.MellaRelStatsAdapter;

// Shared observer; kind selects which screen's update runs on the target.
public final class FragmentObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged; it must match the type of target, because each branch casts
     * target without checking and a mismatch throws ClassCastException on the first update.
     */
    public final int kind;
    /**
     * Object the selected branch acts on: a fragment, a view model, or for kind 22 a
     * MutableLiveData that receives the unwrapped list.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing is validated here, so a wrong kind or target shows up only
     * when the first value is observed.
     */
    public FragmentObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case casts obj to the type its LiveData emits and returns at once, so only one
        // branch ever runs per update.
        switch (this.kind) {
            // Ignores the emitted value; any emission pops the back stack of the fragment's
            // NavController, taken from its lazily held dependency.
            case 0: {
                EmailValidationFragment fragment = (EmailValidationFragment) this.target;
                ((NavController) fragment.dependency.getValue()).popBackStack();
                return;
            }
            // Rebuilds the sport chips inside the constraint flow; the container stays visible
            // only when the list has at least one sport.
            case 1: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
                List sports = (List) obj;
                if (!sports.isEmpty()) {
                    // Removes the chips added by the previous emission first, otherwise each
                    // update would stack a new set of chips next to the old ones.
                    for (int id : fragment.getBinding().sportsFlow.getReferencedIds()) {
                        View view = fragment.getBinding().sportsContainer.findViewById(id);
                        fragment.getBinding().sportsContainer.removeView(view);
                    }
                    ArrayList<Integer> chipIds = new ArrayList<>();
                    for (Sport sport : (List<Sport>) sports) {
                        // UNKNOWN sports get no chip, so a list holding only UNKNOWN leaves the
                        // container visible but empty.
                        if (sport != Sport.UNKNOWN) {
                            SportChip sportChip = new SportChip(fragment.requireContext(), null, 6);
                            sportChip.setSport(sport);
                            chipIds.add(Integer.valueOf(sportChip.getId()));
                            fragment.getBinding().sportsContainer.addView(sportChip);
                        }
                    }
                    // The flow lays out only the ids it references, so the fresh chip ids must be
                    // set after the chips are added, and the configurer then runs on each
                    // referenced chip.
                    fragment.getBinding().sportsFlow.setReferencedIds(CollectionsKt.toIntArray(chipIds));
                    ViewExtensionsKt.forEachReferencedView(fragment.getBinding().sportsFlow, SportChipConfigurer.INSTANCE);
                }
                View sportsContainer = fragment.getBinding().sportsContainer;
                // View.GONE (8) hides the container when the list is empty; a non-empty list is
                // shown with VISIBLE (0).
                sportsContainer.setVisibility(sports.isEmpty() ? 8 : 0);
                return;
            }
            // Drives the map view model's event search from the text query without starting
            // requests for very short input.
            case 2: {
                EventsFilterMapViewModel viewModel = (EventsFilterMapViewModel) this.target;
                String query = (String) obj;
                // Null or empty text calls search with null, which the view model treats as a
                // cleared query.
                if (query == null || query.length() == 0) {
                    viewModel.search(null);
                } else if (query.length() >= 3) {
                    viewModel.search(query);
                } else {
                    // One or two characters cancel any search still running, so results for an
                    // older, longer query do not arrive after the user deleted characters.
                    Job searchJob = viewModel.getSearchJob();
                    if (searchJob != null) {
                        searchJob.cancel(null);
                    }
                }
                return;
            }
            // Rebuilds the filter list from the emitted EventFilter and shows the reset control
            // only while some filter is active.
            case 3: {
                EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) this.target;
                EventFilter filter = (EventFilter) obj;
                View reset = fragment.getBinding().reset;
                // INVISIBLE (4) keeps the reset control's layout space when no filter is active,
                // so the header does not shift when it appears.
                reset.setVisibility(!filter.hasActiveFilters() ? 4 : 0);
                FilterAdapter filterAdapter = fragment.adapter;
                ArrayList items = new ArrayList<>();
                items.add(new FilterItem(EventFilterKey.SPORT, filter.sport));
                items.add(new FilterItem(EventFilterKey.DATE, filter.date));
                // The country row is included only when the adapter was set up with showCountry,
                // giving either four or five rows.
                if (filterAdapter.showCountry) {
                    items.add(new FilterItem(EventFilterKey.COUNTRY, filter.country));
                }
                items.add(new FilterItem(EventFilterKey.DISTANCE, filter.distance));
                items.add(new FilterItem(EventFilterKey.STATE, filter.state));
                // On the first submission, expand every filter that already has a value
                if (filterAdapter.getCurrentList().isEmpty()) {
                    for (FilterItem filterItem : (ArrayList<FilterItem>) items) {
                        if (filterItem.value != null) {
                            filterAdapter.expandedKeys.add(filterItem.key);
                        }
                    }
                }
                // The adapter's filter is assigned before submitList so rows bound from the new
                // list read the current filter values.
                filterAdapter.filter = filter;
                filterAdapter.submitList(items);
                return;
            }
            // Event text search: empty clears results, three or more characters restart the load
            // coroutine, shorter text only stops the running load.
            case 4: {
                SearchEventsViewModel viewModel = (SearchEventsViewModel) this.target;
                String query = (String) obj;
                if (query == null || query.length() == 0) {
                    viewModel.clearResults();
                } else if (query.length() >= 3) {
                    // Cancelling the previous job before launching keeps only the latest query's
                    // results, since each launch replaces loadJob.
                    Job loadJob = viewModel.loadJob;
                    if (loadJob != null) {
                        loadJob.cancel(null);
                    }
                    // The new job is stored in loadJob so the next emission can cancel it.
                    viewModel.loadJob = CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, new SearchEventsCoroutine(viewModel, query, null), 3);
                } else {
                    // For one or two characters the old job is cancelled but results are not
                    // cleared, so the last list stays on screen.
                    Job loadJob = viewModel.loadJob;
                    if (loadJob != null) {
                        loadJob.cancel(null);
                    }
                }
                return;
            }
            // Passes the followed participants to the adapter together with a touch-state handler
            // bound to this fragment.
            case 5: {
                FollowingFragment fragment = (FollowingFragment) this.target;
                List participants = (List) obj;
                FollowingAdapter participantAdapter = fragment.participantsAdapter;
                participantAdapter.submitParticipants(participants, new ItemTouchStateHandler(fragment));
                return;
            }
            // Ignores the emitted value and navigates using the start number of the participant
            // currently held by the view model.
            case 6: {
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.target;
                NavController navController = NavHostFragment.findNavController(fragment);
                Participant participant = (Participant) fragment.getViewModel().getParticipant().getValue();
                // When no participant is loaded the directions receive a null start number rather
                // than skipping navigation.
                String startNumber = participant != null ? participant.startNumber : null;
                UiUtils.navigateSafe(navController, new ParticipantNavDirections(startNumber));
                return;
            }
            // Receives a pair of participants and race state and hands both to the stats adapter,
            // with a list callback built from the same participants.
            case 7: {
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) this.target;
                Pair pair = (Pair) obj;
                List participants = (List) pair.getFirst();
                RaceState raceState = (RaceState) pair.getSecond();
                fragment.statsAdapter().setItems(participants, raceState, new MellaRelListCallback(fragment, participants));
                return;
            }
            // Submits the split list to the fragment's splits adapter along with a callback that
            // holds the fragment and that same list.
            case 8: {
                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) this.target;
                List splits = (List) obj;
                SplitsAdapter splitsAdapter = fragment.statsAdapter;
                splitsAdapter.submitSplits(splits, new SplitListCallback(fragment, splits, 3));
                return;
            }
            // Submits participants and tells the adapter whether more pages exist, based on the
            // view model's pagination links.
            case 9: {
                FindParticipantsFragment fragment = (FindParticipantsFragment) this.target;
                List list = (List) obj;
                ParticipantAdapter participantAdapter = fragment.participantsAdapter;
                Pagination pagination = fragment.getViewModel().getPagination();
                Links links;
                String next;
                // A missing pagination or links object counts the same as a null next link,
                // meaning no further page.
                if (pagination != null && (links = pagination.links) != null) {
                    next = links.next;
                } else {
                    next = null;
                }
                // next != null becomes the has-more flag, for example a next link present means
                // the adapter can request another page.
                ParticipantAdapter.submit(participantAdapter, list, next != null, null, 4);
                return;
            }
            // Participant search: empty text searches with null and three or more characters
            // search; one or two characters do nothing, not even cancel.
            case 10: {
                SearchParticipantsViewModel viewModel = (SearchParticipantsViewModel) this.target;
                String query = (String) obj;
                if (query == null || query.length() == 0) {
                    viewModel.search(null, false);
                } else if (query.length() >= 3) {
                    viewModel.search(query, false);
                }
                return;
            }
            // Mirrors the typed PIN in the circle indicators and submits it once four digits are
            // entered and the view model is ready.
            case 11: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.target;
                String pinCode = (String) obj;
                int length = pinCode.length();
                ViewGroup pinCircleContainer = (LinearLayout) fragment.getBinding().pinLayout.pinCircleContainer;
                int childCount = pinCircleContainer.getChildCount();
                // Index counts every child of the container, so a non-image child still uses up
                // one position.
                for (int index = 0; index < childCount; index++) {
                    View childAt = pinCircleContainer.getChildAt(index);
                    if (childAt instanceof ImageView) {
                        // Children before the PIN length are filled; with "12" the first two image
                        // circles are filled and the rest empty.
                        if (index >= 0 && index < length) {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                }
                // Submission needs exactly four characters here and also a loaded participant and
                // a stored PIN of length four in the view model.
                if (pinCode.length() == 4) {
                    FollowPinCodeViewModel viewModel = fragment.getViewModel();
                    boolean ready = false;
                    // If the participant is still null nothing is submitted, and a later emission
                    // of the same four-digit PIN is needed to try again.
                    if (viewModel.getParticipantLiveData().getValue() != null) {
                        String storedPinCode = (String) viewModel.getPinCode().getValue();
                        if (storedPinCode != null && storedPinCode.length() == 4) {
                            ready = true;
                        }
                    }
                    if (ready) {
                        CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, new SubmitPinCodeCoroutine(viewModel, pinCode, null), 3);
                    }
                }
                return;
            }
            // Builds a new pager adapter for the emitted profile, so every profile update resets
            // the setup pages.
            case 12: {
                ProfileSetupFragment fragment = (ProfileSetupFragment) this.target;
                Profile profile = (Profile) obj;
                ViewPager2 viewPager = fragment.getBinding().viewPager;
                ProfileSetupPagerAdapter pagerAdapter = new ProfileSetupPagerAdapter(fragment, profile);
                fragment.pagerAdapter = pagerAdapter;
                // The page indicator count comes from the new adapter's item count, so the
                // indicator and pager show the same number of pages.
                fragment.getBinding().pageIndicator.setCount(pagerAdapter.getItemCount());
                viewPager.setAdapter(pagerAdapter);
                return;
            }
            // Formats the description resource with the app name, preferring the theme's
            // configured name over the string resource.
            case 13: {
                ProfileSetupImageFragment fragment = (ProfileSetupImageFragment) this.target;
                Integer textResId = (Integer) obj;
                String appName = null;
                String configuredName = ThemeColors.INSTANCE.getAppName();
                // An empty configured name falls back to R.string.app_name, so the format argument
                // is never blank from this source.
                if (configuredName.length() > 0) {
                    appName = configuredName;
                }
                if (appName == null) {
                    appName = fragment.getString(R.string.app_name);
                }
                // A null resource id clears the text instead of calling getString.
                fragment.getBinding().description.setText(textResId == null ? "" : fragment.getString(textResId.intValue(), appName));
                return;
            }
            // Enables the next button exactly when the emitted Boolean is true.
            case 14: {
                ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) this.target;
                Boolean enabled = (Boolean) obj;
                EventButton nextButton = fragment.getBinding().nextButton;
                nextButton.setEnabled(enabled);
                return;
            }
            // Resizes the start-number input, hides the status icon, and reflects whether the
            // profile's event settings carry a start number.
            case 15: {
                ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) this.target;
                String startNumber = (String) obj;
                // Shrink the text for start numbers longer than four characters
                int extraLength = startNumber.length() - 4;
                // Each character beyond four takes 10 off the 80 base size; "123456" has two extra
                // characters and gets 60, while four or fewer stay at 80.
                float textSize = extraLength > 0 ? 80.0F - extraLength * 10 : 80.0F;
                ((AppCompatEditText) fragment.getBinding().startNumberLayout.input).setTextSize(textSize);
                View statusIcon = fragment.getBinding().startNumberLayout.statusIcon;
                statusIcon.setVisibility(8);
                String connectedStartNumber = null;
                Profile profile = (Profile) fragment.getMainViewModel().profile.getValue();
                if (profile != null) {
                    EventSettings eventSettings = profile.eventSettings;
                    if (eventSettings != null) {
                        connectedStartNumber = eventSettings.startNumber;
                    }
                }
                // Connected is derived from the profile in the main view model, not from the
                // emitted start number.
                boolean connected = connectedStartNumber != null;
                View disconnectButton = fragment.getBinding().disconnectButton;
                // The disconnect button turns INVISIBLE (4) when not connected, keeping its space,
                // and the same flag is pushed to the start-number view model.
                disconnectButton.setVisibility(!connected ? 4 : 0);
                fragment.getStartNumberViewModel().setConnected(connected);
                return;
            }
            // Shows the program list and swaps the loader for the content once any list arrives,
            // empty lists included.
            case 16: {
                ProgramBottomSheetFragment fragment = (ProgramBottomSheetFragment) this.target;
                List list = (List) obj;
                ListAdapter programAdapter = fragment.getAdapter();
                programAdapter.submitList(list);
                View loader = fragment.getBinding().loader;
                loader.setVisibility(8);
                View content = fragment.getBinding().content;
                content.setVisibility(0);
                return;
            }
            // Shows the loading overlay while the Boolean is true and removes it with GONE
            // otherwise.
            case 17: {
                ScanQrFragment fragment = (ScanQrFragment) this.target;
                Boolean loading = (Boolean) obj;
                View loadingOverlay = fragment.getBinding().loadingOverlay;
                loadingOverlay.setVisibility(!loading.booleanValue() ? 8 : 0);
                return;
            }
            // Rebuilds the ranking for a participant and race pair, either directly or through a
            // load coroutine.
            case 18: {
                RankingViewModel viewModel = (RankingViewModel) this.target;
                Pair pair = (Pair) obj;
                Participant participant = (Participant) pair.getFirst();
                Race race = (Race) pair.getSecond();
                // The previous load is always cancelled first, so a pair that does not qualify
                // still stops an older ranking load.
                Job loadJob = viewModel.getLoadJob();
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                // Only acts when both are present and the participant belongs to this race,
                // comparing raceId with the race id.
                if (participant != null && race != null && participant.raceId == race.id) {
                    RaceState raceState = participant.status.getRaceState();
                    switch (raceState) {
                        case BEFORE:
                        case AFTER: {
                            // Before or after the race the participant's own result is used
                            // together with the race state, so no network load is launched.
                            ParticipantResult result = Participant.toResult(participant, null, 3);
                            RaceState state = race.state;
                            viewModel.raceWithState.setValue(new Pair<>(result, state));
                            break;
                        }
                        // During the race the ranking is loaded in a coroutine whose job is stored
                        // for the next emission to cancel.
                        case DURING:
                            viewModel.setLoadJob(CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, new LoadRankingCoroutine(viewModel, participant, race, null), 3));
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            // Replaces the updated participant in the search results, matched by id.
            case 19: {
                SearchRankingFragment fragment = (SearchRankingFragment) this.target;
                Participant participant = (Participant) obj;
                SearchRankingViewModel viewModel = fragment.getViewModel();
                List<Participant> current = viewModel.getMutableParticipants().getValue();
                List participants;
                if (current != null) {
                    // Copying to a new mutable list gives setValue a different list instance from
                    // the one observers already hold.
                    participants = CollectionsKt.toMutableList(current);
                } else {
                    participants = new ArrayList<>();
                }
                // Linear search for the first matching id; the index ends as -1 when no
                // participant matches.
                Iterator iterator = participants.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Participant) iterator.next()).id == participant.id) {
                        break;
                    }
                    index++;
                }
                // A participant not in the current results is ignored and the LiveData is left
                // unchanged.
                if (index != -1) {
                    participants.set(index, participant);
                    viewModel.getMutableParticipants().setValue(participants);
                }
                return;
            }
            // Loading hides the recycler with GONE and shows the loader; when loading ends the two
            // swap back.
            case 20: {
                ZalveZoFragment fragment = (ZalveZoFragment) this.target;
                Boolean loading = (Boolean) obj;
                View recycler = fragment.getBinding().recycler;
                recycler.setVisibility(!loading.booleanValue() ? 0 : 8);
                View loader = fragment.getBinding().loader;
                loader.setVisibility(!loading.booleanValue() ? 8 : 0);
                return;
            }
            // Shows the saved-event count with a plural string chosen by the count.
            case 21: {
                SavedEventsFragment fragment = (SavedEventsFragment) this.target;
                Integer count = (Integer) obj;
                TextView amountSaved = fragment.getBinding().amountSaved;
                Resources resources = fragment.getResources();
                // The count both selects the plural form and fills the format argument, so 1 and 3
                // can use different wording.
                amountSaved.setText(resources.getQuantityString(R.plurals.saved_events_amount_saved, count.intValue(), count));
                return;
            }
            // Unwraps a ListResult into its items and stores them in the target LiveData.
            case 22: {
                MutableLiveData liveData = (MutableLiveData) this.target;
                ListResult result = (ListResult) obj;
                List items;
                // A null result or null items becomes Kotlin's EmptyList, so observers of the
                // target never see a null list.
                if (result == null || (items = result.items) == null) {
                    items = EmptyList.INSTANCE;
                }
                liveData.setValue(items);
                return;
            }
            // Switches between the camera and the captured-photo confirmation depending on whether
            // a bitmap was emitted.
            case 23: {
                SelfieFragment fragment = (SelfieFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                // A bitmap stops the camera before showing the confirmation with the photo.
                if (bitmap != null) {
                    fragment.stopCamera();
                    fragment.getBinding().confirmationContainer.image.setImageBitmap(bitmap);
                    View root = fragment.getBinding().confirmationContainer.root;
                    root.setVisibility(0);
                } else {
                    // Null means no photo, so the camera restarts and the confirmation view is
                    // hidden with GONE.
                    fragment.startCamera();
                    View root = fragment.getBinding().confirmationContainer.root;
                    root.setVisibility(8);
                }
                return;
            }
            // Ignores the emitted value and navigates to the profile setup screen through a global
            // action.
            case 24: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                fragment.getNavController().navigate(R.id.action_global_profileSetupFragment);
                return;
            }
            // Shows the edit-profile loading overlay while the Boolean is true and removes it with
            // GONE otherwise.
            case 25: {
                SettingsEditProfileFragment fragment = (SettingsEditProfileFragment) this.target;
                Boolean loading = (Boolean) obj;
                View loadingOverlay = fragment.getBinding().loadingOverlay;
                loadingOverlay.setVisibility(!loading.booleanValue() ? 8 : 0);
                return;
            }
            // While saving, the save button is replaced by the loader; when loading ends the
            // button returns and the loader is removed.
            case 26: {
                SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) this.target;
                Boolean loading = (Boolean) obj;
                View saveButton = fragment.getBinding().saveButton;
                saveButton.setVisibility(!loading.booleanValue() ? 0 : 8);
                View loader = fragment.getBinding().loader;
                loader.setVisibility(!loading.booleanValue() ? 8 : 0);
                return;
            }
            // Any emission closes the date-of-birth editor by popping the back stack.
            case 27: {
                SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            // Any emission closes the email editor by popping the back stack.
            case 28: {
                SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) this.target;
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            // Every kind not matched above lands here, so a kind outside the handled range still
            // casts target to the name-edit fragment and sets the emitted error on its name input.
            default: {
                SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) this.target;
                Integer error = (Integer) obj;
                fragment.getBinding().nameInput.setError(error);
                return;
            }
        }
    }
}
