/*
 * Routes LiveData emissions to per-screen UI updates. One Observer type serves many fragments, and
 * the integer given at construction picks which branch of onChanged runs. That branch casts the
 * stored fragment and the emitted value to the types it expects. Most branches write the value
 * into the host's view binding or list adapter. A few change view-model state instead: they
 * re-publish a list with one element replaced, push a participant into the main view model, or set
 * consent and trigger a retry. Index and fragment class must be paired correctly, or the first
 * emission throws ClassCastException.
 */
package app.article;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import listeners.ActionClickListener;
import theme.ThemeColors;
import adapters.SavedEventsAdapter;
import countries.RegionRow;
import overlay.ImageOverlayArgs;

import databinding.ImageOverlayBinding;
import databinding.ProfileSetupGpsBinding;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;
import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

/**
 * Observer shared by many fragments; {@code index} selects which fragment's handler
 * runs for the observed value.
 */
public final class FragmentObserver implements Observer<Object> {
    /**
     * Branch selector, fixed at construction; values 0 to 28 each map to one fragment type and
     * every other value, negatives included, falls to the default branch.
     */
    public final int index;
    /**
     * Host whose views and view models each branch updates; it is cast to the concrete class the
     * branch expects, so it must be of the type matching index.
     */
    public final Fragment fragment;

    /**
     * The caller chooses both host and index; nothing here checks that they agree, so a wrong
     * pairing surfaces only when onChanged first runs.
     */
    public FragmentObserver(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Dispatches one emitted value to the branch chosen by index. Several branches ignore the
     * value and treat the emission itself as the signal (cases 0, 1, 5, 16, 26, 28). Branches that
     * unbox a Boolean throw NullPointerException if null is emitted.
     */
    @Override
    public final void onChanged(Object o) {
        switch (index) {
            case 0: {
                ArticleBottomSheetFragment host = (ArticleBottomSheetFragment) this.fragment;
                // The title comes from the article currently held in the view model, not from the
                // emitted value, and is null while no article has been loaded.
                String text = host.getViewModel().getArticle().getValue() != null ? host.getViewModel().getArticle().getValue().getTitle() : null;
                ArticleViewModel viewModel = host.getViewModel();
                // Sends an update_view analytics event pairing the view model's article id with
                // that title, so a null title is reported as null.
                viewModel.config.sender.send(new AnalyticsEvent("update_view", new AnalyticsParams.Update(viewModel.articleId, text)));
                return;
            }
            case 1: {
                // Any emission closes the dialog; the value is never read.
                DialogFragment host = (CircuitBreakerDialogFragment) this.fragment;
                host.dismiss();
                return;
            }
            case 2: {
                CountryListFragment host = (CountryListFragment) this.fragment;
                // The emitted rows are the top level only; children are inlined below.
                List<RegionRow> rows = (List<RegionRow>) o;
                ListAdapter adapter = host.adapter;
                // expanded rows are followed by their children
                List<Object> list = new ArrayList<>();
                // Builds a flat list for the adapter. For example, rows A (expanded, children a1
                // and a2) and B (collapsed) give A, a1, a2, B. A fresh list is built on each
                // emission.
                for (RegionRow row : rows) {
                    list.add(row);
                    if (row.expanded) {
                        list.addAll(row.children);
                    }
                }
                adapter.submitList(list);
                return;
            }
            case 3: {
                EventDetailBottomSheetFragment host = (EventDetailBottomSheetFragment) this.fragment;
                List races = (List) o;
                View raceHeader = host.getBinding().raceHeader;
                // Header, recycler and divider share one rule: VISIBLE (0) when there is at least
                // one race and GONE (8) when the list is empty, so an empty list removes the whole
                // section. A null list would throw here.
                raceHeader.setVisibility(!races.isEmpty() ? 0 : 8);
                View raceRecycler = host.getBinding().raceRecycler;
                raceRecycler.setVisibility(!races.isEmpty() ? 0 : 8);
                View raceDivider = host.getBinding().raceDivider;
                raceDivider.setVisibility(!races.isEmpty() ? 0 : 8);
                ListAdapter adapter = host.raceAdapter;
                adapter.submitList(races);
                return;
            }
            case 4: {
                EventsListFragment host = (EventsListFragment) this.fragment;
                List events = (List) o;
                SavedEventsAdapter adapter = host.eventsAdapter;
                // nextUrl stays null when pagination, its links, or the next link is missing, and
                // all three cases mean no further page.
                String nextUrl = null;
                Pagination pagination = host.getViewModel().eventsPagination;
                if (pagination != null) {
                    Links links = pagination.links;
                    if (links != null) {
                        nextUrl = links.next;
                    }
                }
                // The second argument tells the adapter whether more events can be loaded; it is
                // true only when a next link exists.
                adapter.setEvents(events, nextUrl != null);
                return;
            }
            case 5: {
                EventsOverviewFragment host = (EventsOverviewFragment) this.fragment;
                // The emitted value is unused; any emission asks the overview view model to
                // reload.
                host.getViewModel().refresh();
                return;
            }
            case 6: {
                SearchEventsFragment host = (SearchEventsFragment) this.fragment;
                Event event = (Event) o;
                SearchEventsViewModel viewModel = host.getViewModel();
                // Copies the current list instead of mutating it, so the LiveData receives a new
                // list object; a null current value starts from an empty list, and then no match
                // is possible.
                List<Event> current = viewModel.getEvents().getValue();
                List<Event> elements;
                if (current != null) {
                    elements = CollectionsKt.toMutableList(current);
                } else {
                    elements = new ArrayList<>();
                }
                // replace the event with the same id, if present
                Iterator<Event> iterator = elements.iterator();
                // Linear scan for the first element whose id equals the emitted event's id by ==.
                // Position counts skipped elements and becomes -1 when the end is reached. For
                // example, ids 5, 9, 12 with an emitted id of 9 stop at position 1.
                int position = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    if (iterator.next().id == event.id) {
                        break;
                    }
                    position++;
                }
                // Only an event already in the list is replaced and re-published; an unknown id
                // leaves the list and the LiveData untouched, so this never adds events.
                if (position != -1) {
                    elements.set(position, event);
                    ((androidx.lifecycle.MutableLiveData<List<Event>>) viewModel.getEvents()).setValue(elements);
                }
                return;
            }
            case 7: {
                ExploreFragment host = (ExploreFragment) this.fragment;
                List races = (List) o;
                ListAdapter raceAdapter = host.raceAdapter;
                // The adapter receives the list before visibility is set; header and card are
                // shown (0) only for a non-empty list and hidden (8) otherwise.
                raceAdapter.submitList(races);
                View raceHeader = host.getBinding().raceHeader;
                raceHeader.setVisibility(!races.isEmpty() ? 0 : 8);
                View raceCard = host.getBinding().raceCard;
                raceCard.setVisibility(!races.isEmpty() ? 0 : 8);
                return;
            }
            case 8: {
                ImageOverlayFragment host = (ImageOverlayFragment) this.fragment;
                Event event = (Event) o;
                // The overlay kind comes from the host's arguments, not from the emitted event, so
                // the same event fills different fields depending on the screen.
                ImageOverlayType type = ((ImageOverlayArgs) host.viewModelLazy.getValue()).type;
                switch (type) {
                    // Timeline mode hides the top title and shows the event's timeline image,
                    // title and text.
                    case TIMELINE: {
                        ImageOverlayBinding binding = host.getBinding();
                        // A null event passes null for the image and both texts, which clears them
                        // rather than skipping the update.
                        host.loadImage(event != null ? event.timelineImage : null);
                        View topTitle = binding.topTitle;
                        topTitle.setVisibility(8);
                        binding.title.setText(event != null ? event.timelineTitle : null);
                        binding.subtitle.setText(event != null ? event.timelineText : null);
                        break;
                    }
                    // Tracking mode shows the top title with the live tracking string and uses the
                    // event's tracking image, title and text.
                    case TRACKING: {
                        ImageOverlayBinding binding = host.getBinding();
                        host.loadImage(event != null ? event.trackingImage : null);
                        binding.topTitle.setText(R.string.screen_title_live_tracking);
                        View topTitle = binding.topTitle;
                        topTitle.setVisibility(0);
                        binding.title.setText(event != null ? event.trackingTitle : null);
                        binding.subtitle.setText(event != null ? event.trackingText : null);
                        break;
                    }
                    // Any other overlay type leaves the views unchanged.
                    default:
                        break;
                }
                return;
            }
            case 9: {
                NewsletterBottomSheetFragment host = (NewsletterBottomSheetFragment) this.fragment;
                Boolean loading = (Boolean) o;
                View loader = host.getBinding().loader;
                // While loading, the loader is VISIBLE (0) and both buttons are INVISIBLE (4), so
                // the buttons keep their layout space; when idle the loader is GONE (8) and the
                // buttons return to VISIBLE (0).
                loader.setVisibility(loading.booleanValue() ? 0 : 8);
                View signUpButton = host.getBinding().signUpButton;
                signUpButton.setVisibility(loading.booleanValue() ? 4 : 0);
                View skipButton = host.getBinding().skipButton;
                skipButton.setVisibility(loading.booleanValue() ? 4 : 0);
                return;
            }
            case 10: {
                NotificationsFragment host = (NotificationsFragment) this.fragment;
                Boolean refreshing = (Boolean) o;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = host.getBinding().refreshLayout;
                // Mirrors the emitted flag onto the pull-to-refresh spinner; the Boolean is
                // unboxed, so null throws.
                refreshLayout.setRefreshing(refreshing);
                return;
            }
            case 11: {
                ParticipantDetailBottomSheetFragment host = (ParticipantDetailBottomSheetFragment) this.fragment;
                Boolean loading = (Boolean) o;
                EventProfileStateButton stateButton = host.getBinding().stateButton;
                // Forwards the loading flag to the profile state button, which handles its own
                // loading appearance.
                stateButton.setLoading(loading);
                return;
            }
            case 12: {
                FindParticipantsFragment host = (FindParticipantsFragment) this.fragment;
                Participant participant = (Participant) o;
                FindParticipantsViewModel viewModel = host.getViewModel();
                // Same replace-by-id update as the search-events branch, applied to participants:
                // copy the list, find the first matching id, and replace it.
                List<Participant> current = viewModel.getParticipantsData().getValue();
                List<Participant> participantList;
                if (current != null) {
                    participantList = CollectionsKt.toMutableList(current);
                } else {
                    participantList = new ArrayList<>();
                }
                // replace the participant with the same id, if present
                Iterator<Participant> iterator = participantList.iterator();
                int position = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    if (iterator.next().id == participant.id) {
                        break;
                    }
                    position++;
                }
                // A participant absent from the list is ignored; a found one is written back
                // through setValue on the participants LiveData.
                if (position != -1) {
                    participantList.set(position, participant);
                    viewModel.getParticipantsData().setValue(participantList);
                }
                return;
            }
            case 13: {
                SearchParticipantsFragment host = (SearchParticipantsFragment) this.fragment;
                Boolean loading = (Boolean) o;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = host.getBinding().refreshLayout;
                // Shows the refresh spinner while the search is loading.
                refreshLayout.setRefreshing(loading);
                return;
            }
            case 14: {
                GlobalProfileFragment host = (GlobalProfileFragment) this.fragment;
                Boolean refreshing = (Boolean) o;
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = host.getBinding().refreshLayout;
                // Shows the profile's refresh spinner while refreshing.
                refreshLayout.setRefreshing(refreshing);
                return;
            }
            case 15: {
                ProfileQrBottomSheetFragment host = (ProfileQrBottomSheetFragment) this.fragment;
                Bitmap bitmap = (Bitmap) o;
                // A null bitmap is ignored, so the loader stays visible until a real QR image
                // arrives. When one arrives, the image is set, the loader becomes GONE (8), and
                // the content becomes VISIBLE (0).
                if (bitmap != null) {
                    host.getBinding().qrImage.setImageBitmap(bitmap);
                    View loader = host.getBinding().loader;
                    loader.setVisibility(8);
                    View content = host.getBinding().content;
                    content.setVisibility(0);
                }
                return;
            }
            case 16: {
                ProfileSetupFragment host = (ProfileSetupFragment) this.fragment;
                ((MainViewModel) host.mainViewModelLazy.getValue()).refreshProfile();
                ((NavController) host.navController.getValue()).popBackStack();
                return;
            }
            case 17: {
                ProfileSetupGpsFragment host = (ProfileSetupGpsFragment) this.fragment;
                ProfileSetupGpsViewModel.GpsState state = (ProfileSetupGpsViewModel.GpsState) o;
                // The binding is read through the host's delegate property, using the first entry
                // of its property table.
                ProfileSetupGpsBinding binding = (ProfileSetupGpsBinding) host.binding.getValue(host, ProfileSetupGpsFragment.viewBindingProperties[0]);
                // Title, description and button text are all resource ids supplied by the GPS
                // state, so each state fully defines the screen's copy.
                binding.title.setText(state.getTitleRes());
                Context context = host.requireContext();
                // tint both icons with the state's colour resource
                ColorStateList colorStateList = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, state.getColorRes()));
                binding.icon.setImageTintList(colorStateList);
                binding.iconBackground.setImageTintList(colorStateList);
                binding.description.setText(state.getDescriptionRes());
                binding.button.setText(state.getButtonTextRes());
                // A new click listener is attached on every emission and carries the current
                // state, so the button acts on the latest state rather than an earlier one.
                binding.button.setOnClickListener(new ActionClickListener(state, host, 7));
                View skipButton = binding.skipButton;
                // Skip is offered in every state except AllSetUpState, where it is GONE (8).
                skipButton.setVisibility(!(state instanceof ProfileSetupGpsViewModel.GpsState.AllSetUpState) ? 0 : 8);
                return;
            }
            case 18: {
                ProfileSetupStartNumberFragment host = (ProfileSetupStartNumberFragment) this.fragment;
                Boolean linked = (Boolean) o;
                View skipButton = host.getBinding().skipButton;
                // Skip is VISIBLE (0) only while no start number is linked.
                skipButton.setVisibility(!linked.booleanValue() ? 0 : 8);
                EventButton eventButton = host.getBinding().button;
                // Chooses the button text. If not linked it reads connect; if linked on the last
                // page it reads finish; if linked with pages left it reads next. For example,
                // linked on the final page gives general_finish.
                int textRes = R.string.profile_setup_start_number_connect;
                if (linked) {
                    if (host.isLastPage()) {
                        textRes = R.string.general_finish;
                    } else {
                        textRes = R.string.general_next;
                    }
                }
                eventButton.setText(textRes);
                return;
            }
            case 19: {
                ProfileStartNumberBottomSheetFragment host = (ProfileStartNumberBottomSheetFragment) this.fragment;
                ProfileStartNumberViewModel.ViewState state = (ProfileStartNumberViewModel.ViewState) o;
                // Each view state sets the title, description and status icon, and most also set
                // consent on the start number view model. The empty state clears the title and
                // hides the icon.
                if (state instanceof ProfileStartNumberViewModel.ViewState.EmptyState) {
                    host.getBinding().title.setText("");
                    host.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    View statusIcon = (ImageView) host.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setVisibility(8);
                } else if (state instanceof ProfileStartNumberViewModel.ViewState.LinkedState) {
                    host.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView = host.getBinding().startNumberLayout.description;
                    Object[] formatArgs = new Object[2];
                    ProfileStartNumberViewModel.ViewState.LinkedState linkedState = (ProfileStartNumberViewModel.ViewState.LinkedState) state;
                    Race race = linkedState.participant.race;
                    String raceName;
                    // A missing race or race name becomes an empty string, so the formatted
                    // description never contains null for the name.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    formatArgs[0] = raceName;
                    // The subtitle falls back to an empty string only when the race itself is
                    // missing.
                    formatArgs[1] = race != null ? race.getSubtitle() : "";
                    textView.setText(host.getString(R.string.profile_setup_start_number_connected_description, formatArgs));
                    ImageView statusIcon = (ImageView) host.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setImageResource(R.drawable.ic_check_circle);
                    // A linked number shows a check icon tinted with the theme's success colour.
                    statusIcon.setImageTintList(ThemeColors.INSTANCE.getSuccessColor());
                    statusIcon.setVisibility(0);
                    host.getStartNumberViewModel().setConsent(true);
                    MainViewModel mainViewModel = host.getMainViewModel();
                    Participant participant = linkedState.participant;
                    // The linked participant is also published on the main view model, so other
                    // screens observing participantEvent see the new link.
                    mainViewModel.participantEvent.setValue(participant);
                } else if (state instanceof ProfileStartNumberViewModel.ViewState.UnlinkedState) {
                    // An unlinked number shows a question icon in the warning colour; consent is
                    // still set to true, as in the linked case.
                    host.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    host.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView statusIcon = (ImageView) host.getBinding().startNumberLayout.statusIcon;
                    statusIcon.setImageResource(R.drawable.ic_question_circle);
                    statusIcon.setImageTintList(ThemeColors.INSTANCE.getWarningColor());
                    statusIcon.setVisibility(0);
                    host.getStartNumberViewModel().setConsent(true);
                } else if (state instanceof ProfileStartNumberViewModel.ViewState.InvalidState) {
                    // Only codes 409 and 422 change the title and description, hide the icon and
                    // call retry; any other code leaves the views unchanged.
                    switch (((ProfileStartNumberViewModel.ViewState.InvalidState) state).code) {
                        case 409: {
                            host.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                            host.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                            View statusIcon = (ImageView) host.getBinding().startNumberLayout.statusIcon;
                            statusIcon.setVisibility(8);
                            host.getStartNumberViewModel().retry();
                            break;
                        }
                        case 422: {
                            host.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            host.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            View statusIcon = (ImageView) host.getBinding().startNumberLayout.statusIcon;
                            statusIcon.setVisibility(8);
                            host.getStartNumberViewModel().retry();
                            break;
                        }
                    }
                    // Consent is set to false for every invalid state, whatever its code.
                    host.getStartNumberViewModel().setConsent(false);
                } else if (state instanceof ProfileStartNumberViewModel.ViewState.LoadingState) {
                    // Loading resets title and description and withdraws consent but leaves the
                    // status icon as it was.
                    host.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    host.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    host.getStartNumberViewModel().setConsent(false);
                }
                return;
            }
            case 20: {
                Fragment host = (SelfieActionBottomSheetFragment) this.fragment;
                Uri uri = (Uri) o;
                // Builds a share sheet for the emitted image URI with an image MIME type.
                androidx.core.app.ShareCompat.IntentBuilder intentBuilder = new androidx.core.app.ShareCompat.IntentBuilder(host.requireActivity());
                intentBuilder.setStream(uri);
                intentBuilder.getIntent();
                intentBuilder.getIntent().setType("image/*");
                Intent chooserIntent = intentBuilder.createChooserIntent();
                // Adds flag 1, Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can
                // read the shared URI.
                chooserIntent.addFlags(1);
                host.startActivity(chooserIntent);
                return;
            }
            case 21: {
                SelfieCreateProfileBottomSheetFragment host = (SelfieCreateProfileBottomSheetFragment) this.fragment;
                Profile profile = (Profile) o;
                // Without a profile the button offers profile creation; once one exists it offers
                // connecting a start number.
                host.getBinding().actionButton.setText(profile == null ? R.string.general_create_profile : R.string.profile_setup_start_number_connect);
                return;
            }
            case 22: {
                SettingsAppearanceFragment host = (SettingsAppearanceFragment) this.fragment;
                AppAppearance appearance = (AppAppearance) o;
                // Shows the selected appearance's name resource on the button; a null appearance
                // would throw.
                host.getBinding().appearanceButton.setText(appearance.getNameRes());
                return;
            }
            case 23: {
                SettingsEditProfileCountryFragment host = (SettingsEditProfileCountryFragment) this.fragment;
                Integer resId = (Integer) o;
                // Passes the emitted resource id to the country input as its error.
                host.getBinding().countryInput.setError(resId);
                return;
            }
            case 24: {
                SettingsEditProfileDateOfBirthFragment host = (SettingsEditProfileDateOfBirthFragment) this.fragment;
                Boolean saving = (Boolean) o;
                View saveButton = host.getBinding().saveButton;
                // The save button and the loader are exclusive: while saving, the loader is
                // VISIBLE (0) and the button GONE (8), and the reverse when idle.
                saveButton.setVisibility(!saving.booleanValue() ? 0 : 8);
                View loader = host.getBinding().loader;
                loader.setVisibility(saving.booleanValue() ? 0 : 8);
                return;
            }
            case 25: {
                SettingsEditProfileGenderFragment host = (SettingsEditProfileGenderFragment) this.fragment;
                Gender gender = (Gender) o;
                // Shows the selected gender's translated name; a null gender would throw.
                host.getBinding().genderButton.setText(gender.getTranslatedName());
                return;
            }
            case 26: {
                SettingsEditProfileNameFragment host = (SettingsEditProfileNameFragment) this.fragment;
                ((NavController) host.navController.getValue()).popBackStack();
                return;
            }
            case 27: {
                SettingsEditProfilePasswordFragment host = (SettingsEditProfilePasswordFragment) this.fragment;
                Integer resId = (Integer) o;
                // Passes the emitted resource id to the password input as its error.
                host.getBinding().passwordInput.setError(resId);
                return;
            }
            case 28: {
                SettingsEditProfileRoleFragment host = (SettingsEditProfileRoleFragment) this.fragment;
                // Any emission pops the back stack through the host's dependency.
                host.getDependency().popBackStack();
                return;
            }
            default: {
                // Runs for index 29 and any other value not handled above, so this cast fails for
                // every host except this fragment.
                SettingsEditProfileStartNumberFragment host = (SettingsEditProfileStartNumberFragment) this.fragment;
                Boolean enabled = (Boolean) o;
                EventButton createButton = host.getBinding().createButton;
                // The create button is enabled or disabled directly from the emitted flag.
                createButton.setEnabled(enabled);
                return;
            }
        }
    }

}
