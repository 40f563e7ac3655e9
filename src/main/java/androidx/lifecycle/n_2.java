/*
 * Routes observed values to one of many screen actions, chosen by an integer index fixed at
 * construction, together with a target object of the type that index expects. onChanged switches
 * on the index, casts the stored target and the incoming value to the types that case uses, and
 * then updates adapters, view visibility, text, animations, dialogs or navigation, or starts
 * background work through CoroutineLauncher. Instances keep only the index and the target and
 * change nothing of their own between calls. Every case ends in return, so one branch runs per
 * change. Indexes 0 through 28 have their own cases, and any other index builds the photo options
 * dialog for an ImageActivity target.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;

import builders.ItemListBuilder;

import callbacks.ValueCallback;

import camera.TakePhotoAction;

import com.google.android.gms.maps.model.LatLng;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import coroutines.CoroutineLauncher;

import dialogs.CancelClickListener;
import dialogs.ConfirmClickListener;
import dialogs.DialogBuilder;
import dialogs.FirstOptionClickListener;
import dialogs.SecondOptionClickListener;
import dialogs.ThirdOptionClickListener;

import dialogviews.OptionsDialogBinding;

import eventsearch.EventSearchAdapter;

import featurediscovery.DiscoveryOverlayView;
import featurediscovery.DiscoveryTarget;
import featurediscovery.ViewDiscoveryTarget;

import gallery.PickFromGalleryAction;

import nu.veldezo.sportid.image.ImagePickerController;

import imagereset.ResetImageAction;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import java.util.Collections;

import listcallbacks.SplitListCallback;

import navigation.NavigationController;

import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.ZalveZo;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;
import nu.veldezo.sportid.image.ImageActivity;

import participantdetail.CreateProfileAction;

import participantloading.LoadParticipantsTask;

import pinverification.VerifyPinCodeTask;

import poi.PoiAdapter;

import racecallbacks.RaceListCallback;

import raceitems.RaceItem;

import racelist.RaceListAdapter;
import racelist.RaceListArgs;

import raceparts.RaceEntryList;

import rankingsearch.RankingResultsAdapter;

import refresh.PullToRefreshLayout;

import selfie.SelfieFrameAdapter;
import selfie.SelfieOverlayAdapter;

import splits.SplitAdapter;

import support.Lists;
import support.ViewModelScopes;

import theme.ThemeColors;

import tuples.ValuePair;

/**
 * Observer shared by many screens; the index picks what is done with the
 * observed value and the target is the object it is handed to.
 */
public final class n_2 implements Observer {
    /**
     * Case selector read once per call by onChanged; set only by the constructor and never changed
     * afterwards.
     */
    public final int a;
    /**
     * Receiver for the chosen case; it must be an instance of the type that case casts to, or the
     * cast throws ClassCastException when a value arrives.
     */
    public final Object b;

    /**
     * Runs the single case matching a, casting b and the value o to that case's types; each case
     * returns on its own, so nothing after the switch runs.
     */
    @Override
    public final void onChanged(Object o) {
        // The locals below are shared scratch for several cases: enabled is always true, gone
        // holds View.GONE (8), map and value serve cases 2 and 15, and anySelected serves case 6.
        int id = a;
        boolean enabled = true;
        Map map = null;
        Object value = null;
        int gone = 8;
        boolean anySelected = false;
        switch (id) {
            // Passes the value on unchanged to a ValueCallback target.
            case 0:
                {
                    ((ValueCallback) b).onValue(o);
                    return;
                }
            // Ignores the value and goes back through the fragment's navigation controller, so any
            // emission closes the filter sheet.
            case 1:
                {
                    EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) b;
                    ((NavigationController) fragment.navController.getValue()).goBack();
                    return;
                }
            case 2:
                {
                    // Replaces the search results, passing whether the view model's pagination has
                    // a next link; a missing pagination, links object or next value all count as
                    // no next page.
                    SearchEventsFragment fragment = (SearchEventsFragment) b;
                    List list = (List) o;
                    EventSearchAdapter adapter = fragment.adapter;
                    // With no adapter set yet, the emitted list is dropped rather than queued.
                    if (adapter != null) {
                        Pagination pagination = fragment.getViewModel().pagination;
                        if (pagination != null) {
                            Links links = pagination.links;
                            if (links != null) {
                                value = links.next;
                            }
                        }
                        // value holds links.next only when the whole chain is non-null, so the
                        // flag is true exactly when a next page link exists.
                        adapter.setItems(list, value == null ? false : enabled);
                    }
                    return;
                }
            // Mirrors a Boolean refreshing state onto the pull-to-refresh layout.
            case 3:
                {
                    FollowingFragment fragment = (FollowingFragment) b;
                    Boolean refreshing = (Boolean) o;
                    PullToRefreshLayout refreshLayout = fragment.getBinding().swipeRefreshLayout;
                    refreshLayout.setRefreshing(refreshing);
                    return;
                }
            // Ignores the value and shows a confirm dialog whose positive button runs
            // CreateProfileAction on this fragment; the negative button only closes the dialog.
            case 4:
                {
                    Fragment fragment = (ParticipantDetailBottomSheetFragment) b;
                    Context context = fragment.requireContext();
                    DialogBuilder builder = new DialogBuilder(context, 0);
                    builder.setIcon(R.drawable.ic_profile, ThemeColors.INSTANCE.getPrimaryColor());
                    builder.setTitle(R.string.claim_participant_create_profile_dialog_title);
                    builder.setMessage(R.string.claim_participant_create_profile_dialog_message);
                    builder.setPositiveButton(R.string.general_create_profile, new CreateProfileAction(fragment, 0));
                    builder.setNegativeButton(R.string.general_cancel);
                    builder.show();
                    return;
                }
            // Hands the new split list to the split adapter together with a callback built from
            // the same fragment and list.
            case 5:
                {
                    ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) b;
                    List list = (List) o;
                    SplitAdapter adapter = fragment.splitAdapter;
                    adapter.setSplits(list, new SplitListCallback(fragment, list, 2));
                    return;
                }
            case 6:
                {
                    // Rebuilds the race filter list with a placeholder race at the front, then
                    // submits the combined list with RaceListCallback.
                    FindParticipantsFragment fragment = (FindParticipantsFragment) b;
                    List list = (List) o;
                    ListAdapter adapter = fragment.raceAdapter;
                    RaceListCallback callback = new RaceListCallback(list, fragment, 2);
                    ItemListBuilder builder = new ItemListBuilder<>();
                    // Sets anySelected when at least one RaceItem is selected; an empty list, or
                    // one with no selected item, leaves it false. Example: items [A unselected, B
                    // selected] stop at B and set it true.
                    scan: {
                        if (!list.isEmpty()) {
                            Iterator iterator = list.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break scan;
                                }
                            } while (!((RaceItem) iterator.next()).selected);
                            anySelected = true;
                        }
                    }
                    // The placeholder is selected exactly when no real race is, so with an empty
                    // list or nothing picked the leading entry shows as chosen.
                    boolean noneSelected = !anySelected;
                    ZonedDateTime time = ZonedDateTime.now();
                    RaceState state = RaceState.BEFORE;
                    Sport sport = Sport.UNKNOWN;
                    RaceStartType type = RaceStartType.GUNTIME;
                    // The placeholder race gets fixed defaults: id -1, empty name, current time,
                    // BEFORE state, UNKNOWN sport, GUNTIME start, empty stats and empty entry
                    // lists.
                    RaceStats stats = new RaceStats(null, null, null, null, null, null, null);
                    EmptyList emptyList = EmptyList.INSTANCE;
                    RaceEntryList entries = new RaceEntryList(emptyList);
                    // Leading placeholder entry that stands for all races; selected when no race is.
                    Race race = new Race(-1L, "", time, 0.0, state, sport, type, stats, entries, emptyList,
                            null);
                    // Placeholder goes in first so it heads the list; the emitted items follow in
                    // their original order.
                    builder.add(new RaceItem(race, noneSelected));
                    builder.addAll(list);
                    adapter.submitList(Lists.build(builder), callback);
                    return;
                }
            case 7:
                {
                    // Starts participant loading in the view model's scope for the emitted race
                    // id; a null id starts nothing.
                    FindParticipantsViewModel viewModel = (FindParticipantsViewModel) b;
                    Long raceId = (Long) o;
                    if (raceId != null) {
                        long longValue = raceId;
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null,
                                new LoadParticipantsTask(viewModel, longValue, null), 3);
                    }
                    return;
                }
            case 8:
                {
                    // Replaces the first participant in the current list whose id equals the
                    // emitted one and republishes the list; with no match the list is left
                    // untouched.
                    SearchParticipantsFragment fragment = (SearchParticipantsFragment) b;
                    Participant participant = (Participant) o;
                    SearchParticipantsViewModel model = fragment.getSearchViewModel();
                    List<Participant> list = model.getParticipants().getValue();
                    List updated;
                    // Works on a mutable copy and republishes it, so the stored list object itself
                    // is not modified in place; a null current list becomes an empty one, which
                    // can never match.
                    if (list != null) {
                        updated = kotlin.collections.CollectionsKt.toMutableList(list);
                    } else {
                        updated = new ArrayList<>();
                    }
                    Iterator iterator = updated.iterator();
                    int index = 0;
                    // Linear search for the first matching id; index ends as -1 when the iterator
                    // runs out. Example: ids [5, 9, 12] searched for 9 give index 1.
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
                    if (index != -1) {
                        // Only the first match is replaced, even if later entries share the same
                        // id.
                        updated.set(index, participant);
                        model.getParticipants().setValue(updated);
                    }
                    return;
                }
            case 9:
                {
                    // Ignores the value and plays the fragment's shake animation on the PIN input
                    // row.
                    FollowPinCodeFragment fragment = (FollowPinCodeFragment) b;
                    View pinLayout = (LinearLayout) fragment.getBinding().pinInput.root;
                    Animation animation = fragment.shakeAnimation;
                    pinLayout.startAnimation(animation);
                    return;
                }
            case 10:
                {
                    // Shows the activity header and list only when the emitted list has items,
                    // then submits just its first update as a one-item list.
                    EventProfileFragment fragment = (EventProfileFragment) b;
                    List list = (List) o;
                    View header = fragment.getBinding().activityHeader;
                    // 0 is View.VISIBLE and 8 is View.GONE, so an empty list hides both views.
                    header.setVisibility(!list.isEmpty() ? 0 : 8);
                    View recycler = fragment.getBinding().activityRecycler;
                    recycler.setVisibility(!list.isEmpty() ? 0 : gone);
                    // Later list entries are never shown; an empty list submits nothing, so the
                    // adapter keeps its previous content while hidden.
                    ListUpdate update = (ListUpdate) kotlin.collections.CollectionsKt.firstOrNull(list);
                    if (update != null) {
                        ListAdapter adapter = fragment.activityAdapter;
                        adapter.submitList(Lists.singleton(update));
                    }
                    return;
                }
            case 11:
                {
                    // Builds the step title from the emitted string resource id; a null id leaves
                    // the title empty.
                    ProfileSetupImageFragment fragment = (ProfileSetupImageFragment) b;
                    Integer integer = (Integer) o;
                    TextView title = fragment.getBinding().stepTitle;
                    String text = "";
                    if (integer != null) {
                        CharSequence name = (CharSequence) fragment.getViewModel().getName().getValue();
                        // With no name entered, the title is the page number and the resolved
                        // string, e.g. page 2 and resolved text S give "2. S".
                        if (name == null || name.length() == 0) {
                            text = String.format("%d. %s",
                                    Arrays.copyOf(new Object[]{Integer.valueOf(((Number) fragment.getPageNumber()).intValue()),
                                    fragment.getString(integer.intValue())}, 2));
                        } else {
                            // With a name entered, the resource is formatted with the profile's
                            // first name as its single argument, or with an empty string when the
                            // profile or first name is null.
                            int resId = integer;
                            Object[] args = new Object[1];
                            Profile profile = fragment.getViewModel().getProfile().getValue();
                            if (profile != null) {
                                String firstName = profile.firstName;
                                if (firstName != null) {
                                    text = firstName;
                                }
                            }
                            args[0] = text;
                            text = fragment.getString(resId, args);
                        }
                    }
                    title.setText(text);
                    return;
                }
            case 12:
                {
                    // Resizes the start number input to fit the emitted text, hides the status
                    // icon and marks the number as not yet validated, so each edit invalidates an
                    // earlier check.
                    ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) b;
                    String startNumber = (String) o;
                    // Shrink the text by 10 for each character beyond four.
                    int extraDigits = startNumber.length() - 4;
                    // Example: six characters give 80 - 2 * 10 = 60, while four or fewer keep 80.
                    // Nine or more characters reach zero or below, since no lower bound is
                    // applied.
                    float textSize = extraDigits > 0 ? 80.0F - extraDigits * 10 : 80.0F;
                    ((AppCompatEditText) fragment.getBinding().startNumberLayout.startNumberInput).setTextSize(textSize);
                    View statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setVisibility(8);
                    fragment.getStartNumberViewModel().setValidated(false);
                    return;
                }
            case 13:
                {
                    // Ignores the value and plays the shake animation on the start number input
                    // container.
                    ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) b;
                    View input = fragment.getBinding().startNumberLayout.inputContainer;
                    Animation animation = fragment.shakeAnimation;
                    input.startAnimation(animation);
                    return;
                }
            case 14:
                {
                    // Updates the race list sheet with the emitted list after setting the selected
                    // race id from the fragment's arguments.
                    RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) b;
                    List list = (List) o;
                    RaceListAdapter adapter = fragment.adapter;
                    long raceId = ((RaceListArgs) fragment.args.getValue()).raceId;
                    // The selected id is assigned before submitList, so it is already set when the
                    // new list is handed over.
                    adapter.selectedRaceId = raceId;
                    adapter.submitList(list);
                    return;
                }
            case 15:
                {
                    // Loads the emitted ranking with a selection map; a null ranking loads
                    // nothing.
                    RankingViewModel viewModel = (RankingViewModel) b;
                    Ranking ranking = (Ranking) o;
                    if (ranking != null) {
                        // A filterable ranking uses the selections of the current getZalveZo()
                        // value, or an empty map when that value is null; a ranking that is not
                        // filterable always uses an empty map.
                        if (ranking.filterable) {
                            ZalveZo filter = (ZalveZo) viewModel.getZalveZo().getValue();
                            if (filter != null) {
                                map = filter.selections;
                                value = map;
                            }
                        } else {
                            map = Collections.emptyMap();
                            value = map;
                        }
                        // value is null only when a filterable ranking had no current filter
                        // value, so that case also passes an empty map.
                        viewModel.loadRanking(ranking.raceId, ranking.id, value == null ? Collections.emptyMap() : map);
                    }
                    return;
                }
            case 16:
                {
                    // Replaces the ranking search results with two flags; with no adapter set, the
                    // list is dropped.
                    SearchRankingFragment fragment = (SearchRankingFragment) b;
                    List list = (List) o;
                    RankingResultsAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        SearchRankingViewModel model = fragment.getViewModel();
                        List<Participant> participants = model.getParticipants().getValue();
                        Participant participant;
                        Integer rank;
                        int intValue;
                        // The rank of the first listed participant decides the first flag; no
                        // participants, or a first participant with a null rank, fall back to 1.
                        if (participants != null && (participant = kotlin.collections.CollectionsKt.firstOrNull(participants)) != null
                                && (rank = participant.rank) != null) {
                            intValue = rank;
                        } else {
                            intValue = 1;
                        }
                        // The first flag is true only when that rank is not 1 and a current query
                        // exists; the second is true when a next page URL is set. Example: rank 3
                        // with query "x" and no next URL gives true, false.
                        adapter.setItems(list, intValue != 1 && model.currentQuery != null,
                                fragment.getViewModel().nextPageUrl == null ? false : enabled);
                    }
                    return;
                }
            case 17:
                {
                    // Mirrors a Boolean refreshing state onto this screen's pull-to-refresh
                    // layout.
                    SavedEventsFragment fragment = (SavedEventsFragment) b;
                    Boolean refreshing = (Boolean) o;
                    PullToRefreshLayout refreshLayout = fragment.getBinding().swipeRefreshLayout;
                    refreshLayout.setRefreshing(refreshing);
                    return;
                }
            case 18:
                {
                    // Splits the emitted pair into a frame list and a participant and feeds the
                    // frames to both the frame and overlay adapters.
                    SelfieFragment fragment = (SelfieFragment) b;
                    ValuePair pair = (ValuePair) o;
                    List frames = (List) pair.first;
                    Participant participant = (Participant) pair.second;
                    SelfieFrameAdapter frameAdapter = fragment.frameAdapter;
                    // A null frame list becomes an empty list for both adapters, so neither
                    // receives null.
                    List list = frames == null ? EmptyList.INSTANCE : frames;
                    // The participant is assigned on the frame adapter before submitList is
                    // called.
                    frameAdapter.participant = participant;
                    frameAdapter.submitList(list);
                    SelfieOverlayAdapter overlayAdapter = fragment.overlayAdapter;
                    List overlays = frames == null ? EmptyList.INSTANCE : frames;
                    // The overlay adapter's own list is cleared and refilled, then fully redrawn
                    // with notifyDataSetChanged.
                    overlayAdapter.items.clear();
                    overlayAdapter.items.addAll(overlays);
                    overlayAdapter.notifyDataSetChanged();
                    View overlayRecycler = fragment.getBinding().overlayRecycler;
                    // The overlay list is made visible on every emission, including when the frame
                    // list is empty.
                    overlayRecycler.setVisibility(0);
                    return;
                }
            case 19:
                {
                    // Submits the settings list when an adapter exists; otherwise the list is
                    // dropped.
                    SettingsFragment fragment = (SettingsFragment) b;
                    List list = (List) o;
                    ListAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.submitList(list);
                    }
                    return;
                }
            case 20:
                {
                    // Shows the emitted error on the date input; a null value is passed straight
                    // to setError.
                    SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) b;
                    Integer error = (Integer) o;
                    fragment.getBinding().input.setError(error);
                    return;
                }
            case 21:
                {
                    // Shows the emitted error on the email input in the same way.
                    SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) b;
                    Integer error = (Integer) o;
                    fragment.getBinding().input.setError(error);
                    return;
                }
            case 22:
                {
                    // Ignores the value and navigates back, so any emission leaves the gender
                    // screen.
                    SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) b;
                    ((NavigationController) fragment.navController.getValue()).goBack();
                    return;
                }
            case 23:
                {
                    // Swaps the save button and the loader: true shows the loader and hides the
                    // button, false does the reverse. A null value would throw when unboxed.
                    SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) b;
                    Boolean loading = (Boolean) o;
                    View saveButton = fragment.getBinding().saveButton;
                    saveButton.setVisibility(!loading.booleanValue() ? 0 : 8);
                    View loader = fragment.getBinding().loader;
                    loader.setVisibility(loading.booleanValue() ? 0 : gone);
                    return;
                }
            case 24:
                {
                    // Redraws the PIN indicators to match the emitted code and starts verification
                    // once it is four characters long.
                    SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) b;
                    String pinCode = (String) o;
                    int length = pinCode.length();
                    ViewGroup indicators = (LinearLayout) fragment.getBinding().pinInput.indicatorLayout;
                    int childCount = indicators.getChildCount();
                    // Each ImageView child whose position is below the code length is shown filled
                    // and the rest empty; other child types are skipped but still count toward the
                    // position. Example: code "12" with four indicators fills the first two.
                    for (int index = 0; index < childCount; index++) {
                        View child = indicators.getChildAt(index);
                        if (child instanceof ImageView) {
                            if (index >= 0 && index < length) {
                                ((ImageView) child).setImageResource(R.drawable.pin_input_filled);
                            } else {
                                ((ImageView) child).setImageResource(R.drawable.pin_input_empty);
                            }
                        }
                    }
                    // Verification runs only at exactly four characters, so shorter codes, or
                    // longer codes if they ever arrive, start no check.
                    if (pinCode.length() == 4) {
                        SettingsPinCodeViewModel model = fragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), null,
                                new VerifyPinCodeTask(model, pinCode, null), 3);
                    }
                    return;
                }
            case 25:
                {
                    // Ignores the value and navigates to the selfie destination.
                    ShareResultFragment fragment = (ShareResultFragment) b;
                    fragment.getNavController().navigate(R.id.action_global_selfie);
                    return;
                }
            case 26:
                {
                    // Ignores the value and shows a feature discovery overlay that highlights the
                    // switch event view.
                    TimelineFragment fragment = (TimelineFragment) b;
                    View switchEvent = fragment.getBinding().switchEvent;
                    Activity activity = fragment.requireActivity();
                    // Title and description come from the switch event view's own context.
                    String title = switchEvent.getContext().getString(R.string.switch_event_feature_discovery_title);
                    String description = switchEvent.getContext().getString(R.string.switch_event_feature_discovery_description);
                    DiscoveryTarget target = new ViewDiscoveryTarget(switchEvent, title, description);
                    // Styles the target with the theme primary color at 0.96 alpha, 20 and 16 text
                    // sizes, white text, a sans-serif typeface, dimmed black background, shadow, a
                    // tinted target, radius 60, and it can be cancelled.
                    target.outerCircleColor = ThemeColors.INSTANCE.getPrimaryColor();
                    target.outerCircleAlpha = 0.96F;
                    target.titleTextSize = 20;
                    target.descriptionTextSize = 16;
                    target.titleTextColorRes = R.color.white100;
                    target.descriptionTextColorRes = R.color.white100;
                    Typeface typeface = Typeface.SANS_SERIF;
                    if (typeface == null) {
                        throw new IllegalArgumentException("Cannot use a null typeface");
                    }
                    target.titleTypeface = typeface;
                    target.descriptionTypeface = typeface;
                    target.dimColorRes = R.color.black100;
                    target.drawShadow = true;
                    target.cancelable = true;
                    target.tintTarget = true;
                    target.transparentTarget = false;
                    target.targetRadius = 60;
                    // The overlay is added to the window's decor view with -1 by -1 layout params,
                    // which is MATCH_PARENT in both directions, so it covers the whole window; the
                    // content view is passed along for its use.
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                    ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
                    decorView.addView(new DiscoveryOverlayView(activity, decorView, content, target), params);
                    return;
                }
            case 27:
                {
                    // Stores the emitted location on the POI adapter as a LatLng and asks the
                    // adapter to refresh its items.
                    RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) b;
                    Location location = (Location) o;
                    PoiAdapter adapter = fragment.poiAdapter;
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    adapter.userLocation = new LatLng(latitude, longitude);
                    // The adapter's full item count is passed, so every row is refreshed with the
                    // new user location.
                    adapter.notifyItemsChanged(adapter.getItemCount());
                    return;
                }
            case 28:
                {
                    // Forwards non-null values; booleans only when true.
                    Observer observer = (Observer) b;
                    // The instanceof test runs first, so a false Boolean is dropped rather than
                    // reaching the non-null branch.
                    if (o instanceof Boolean) {
                        if (Boolean.TRUE.equals(o)) {
                            observer.onChanged(o);
                        }
                    } else if (o != null) {
                        observer.onChanged(o);
                    }
                    return;
                }
            default:
                {
                    // Any index outside 0 to 28 lands here: ignores the value and builds the photo
                    // options dialog for the activity's image picker, using the picker's activity
                    // as context.
                    ImageActivity imageActivity = (ImageActivity) b;
                    ImagePickerController picker = imageActivity.imagePicker;
                    Activity host = picker.activity;
                    DialogBuilder builder = new DialogBuilder(host, 1);
                    // Title and message are set and shown, and the header row is made visible for
                    // each.
                    String title = builder.context.getString(R.string.photo_alert_dialog_title);
                    ((OptionsDialogBinding) builder.binding).title.setText(title);
                    ((OptionsDialogBinding) builder.binding).headerLayout.setVisibility(0);
                    ((OptionsDialogBinding) builder.binding).title.setVisibility(0);
                    String message = builder.context.getString(R.string.photo_alert_dialog_message);
                    ((OptionsDialogBinding) builder.binding).message.setText(message);
                    ((OptionsDialogBinding) builder.binding).headerLayout.setVisibility(0);
                    ((OptionsDialogBinding) builder.binding).message.setVisibility(0);
                    // First option takes a photo, second picks from the gallery; filling an option
                    // hides the empty spacer and shows that option's row.
                    TakePhotoAction takePhoto = new TakePhotoAction(picker, 3);
                    String takePhotoText = builder.context.getString(R.string.take_photo);
                    ((OptionsDialogBinding) builder.binding).emptySpacer.setVisibility(8);
                    ((OptionsDialogBinding) builder.binding).firstOptionLayout.setVisibility(0);
                    ((OptionsDialogBinding) builder.binding).firstOption.setText(takePhotoText);
                    builder.firstAction = takePhoto;
                    PickFromGalleryAction pickFromGallery = new PickFromGalleryAction(picker, 2);
                    String galleryText = builder.context.getString(R.string.choose_from_gallery);
                    ((OptionsDialogBinding) builder.binding).emptySpacer.setVisibility(8);
                    ((OptionsDialogBinding) builder.binding).secondOptionLayout.setVisibility(0);
                    ((OptionsDialogBinding) builder.binding).secondOption.setText(galleryText);
                    builder.secondAction = pickFromGallery;
                    // Cancel row is shown with no cancel action set, so tapping it only acts
                    // through its click listener.
                    String cancelText = builder.context.getString(R.string.cancel);
                    ((OptionsDialogBinding) builder.binding).cancelButton.setText(cancelText);
                    ((OptionsDialogBinding) builder.binding).cancelLayout.setVisibility(0);
                    ((OptionsDialogBinding) builder.binding).cancelDivider.setVisibility(0);
                    ((OptionsDialogBinding) builder.binding).cancelButton.setVisibility(0);
                    // The divider between buttons appears only if the confirm button is already
                    // visible; this code never shows it, so the divider stays as the layout left
                    // it.
                    if (((OptionsDialogBinding) builder.binding).confirmButton.getVisibility() == 0) {
                        ((OptionsDialogBinding) builder.binding).buttonDivider.setVisibility(0);
                    }
                    builder.cancelAction = null;
                    // The reset option is added only when the picker already holds an image, so a
                    // first-time pick offers two choices.
                    if (picker.hasImage) {
                        ResetImageAction resetImage = new ResetImageAction(picker, 3);
                        String resetText = builder.context.getString(R.string.image_reset);
                        ((OptionsDialogBinding) builder.binding).emptySpacer.setVisibility(8);
                        ((OptionsDialogBinding) builder.binding).thirdOptionLayout.setVisibility(0);
                        ((OptionsDialogBinding) builder.binding).thirdOption.setText(resetText);
                        builder.thirdAction = resetImage;
                    }
                    Context context = builder.context;
                    // The dialog cannot be dismissed by back press or outside tap, so the user
                    // leaves it through one of its buttons.
                    Dialog dialog = new AlertDialog.Builder(context, R.style.Veldezo_AlertDialog)
                            .setView(((OptionsDialogBinding) builder.binding).root).setCancelable(false).create();
                    ((OptionsDialogBinding) builder.binding).firstOption.setOnClickListener(new FirstOptionClickListener(builder, dialog, 8));
                    ((OptionsDialogBinding) builder.binding).secondOption.setOnClickListener(new SecondOptionClickListener(builder, dialog, 6));
                    ((OptionsDialogBinding) builder.binding).thirdOption.setOnClickListener(new ThirdOptionClickListener(builder, dialog, 6));
                    ((OptionsDialogBinding) builder.binding).cancelButton.setOnClickListener(new CancelClickListener(builder, dialog, 6));
                    ((OptionsDialogBinding) builder.binding).confirmButton.setOnClickListener(new ConfirmClickListener(builder, dialog, 10));
                    dialog.show();
                    return;
                }
        }
    }

    /**
     * Argument order is target first, index second, the reverse of the field order.
     */
    public n_2(Object target, int id) {
        a = id;
        b = target;
    }
}
