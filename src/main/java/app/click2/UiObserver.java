/*
 * Routes LiveData changes to many screens of the event app through one Observer class. Each
 * instance pairs a target object (a fragment or view model) with an integer case id, and onChanged
 * switches on that id to cast both the target and the emitted value to the types that case
 * expects. Most cases push the value straight into views, such as refresh spinners, loading
 * overlays, list and empty-state visibility, button text and counts. Others rebuild adapter
 * contents, draw race markers and fit a map camera, pop the navigation back stack, or call back
 * into a view model to load or reset results. No state is kept between calls except the two final
 * fields; everything else is read from or written to the target.
 */
package app.click2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableKt;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nu.veldezo.event_core.databinding.BindingNotificationSettingRowBinding;
import nu.veldezo.event_core.databinding.NotificationTogglesBinding;
import decorations.GridSpacingDecoration;
import decorations.LinearSpacingDecoration;
import app.extensions.ExtensionsKt;
import features.FeatureManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import markers.MarkerIconFactory;
import app.participants.ParticipantAdapter;
import profilesetup.LiveTrackingRowCallback;
import theme.ThemeColors;
import features.FeatureViews;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Notification;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.ZalveZo;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationHeader;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

/**
 * One observer type serves every screen listed in the switch, so the caller picks the behaviour by
 * the id it passes. The target and the id must match the type each case casts to, or the first
 * emitted value fails with a ClassCastException.
 */
public final class UiObserver implements Observer {
    /**
     * Selects the switch branch in onChanged. The ids 0 to 28 each have their own case, and any
     * other value, negative ones included, falls through to the default pin-code branch.
     */
    public final int caseId;

    /**
     * The object each case casts and acts on. Its type depends on caseId: fragments for most
     * cases, and view models for cases 17 and 19.
     */
    public final Object target;

    /**
     * Both fields are final, so a given observer keeps one behaviour for its whole life; a
     * different screen needs a new instance.
     */
    public UiObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Called by LiveData with each new value. The value's runtime type must match what the chosen
     * case casts to; a null value reaches the Boolean, Integer and List casts and fails when they
     * are unboxed or sized, except in cases 17, 19 and 23, which handle null explicitly.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        // These three locals are shared by several branches. str holds the next-page link in case
        // 6. z is the has-next flag in case 6 and the empty-query flag in case 19. i2 starts at 0,
        // which equals View.VISIBLE, and branches overwrite it with 8 (View.GONE) or, in case 20,
        // use it as the default count.
        String str = null;
        boolean z = false;
        int i2 = 0;
        // Every case returns on its own, so no branch falls through into the next one.
        switch (i) {
            // Case 0 draws start markers for the event-detail map and then fits the camera. The
            // value is the list of races, and each race contributes only the first of its
            // coordinates.
            case 0:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.target;
                List<Race> list = (List) obj;
                // Collects every point that went on the map so the camera can be fitted to all of
                // them afterwards.
                ArrayList<LatLng> arrayList = new ArrayList<>();
                for (Race next : list) {
                    // A race with an empty coordinate list yields null here and is skipped
                    // entirely, so it gets no markers and adds nothing to the bounds.
                    LatLng latLng = (LatLng) kotlin.collections.CollectionsKt.firstOrNull(next.getCoordinates());
                    if (latLng != null) {
                        arrayList.add(latLng);
                        // The map field is re-read before each marker, so markers are skipped
                        // silently if the map is not ready yet, but the point is still counted for
                        // the camera.
                        GoogleMap googleMap = eventDetailBottomSheetFragment.googleMap;
                        if (googleMap != null) {
                            // The first marker is the split icon, drawn from a vector drawable
                            // rasterised at its intrinsic size. If the drawable cannot be loaded,
                            // the icon stays null.
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latLng);
                            Drawable drawable = AppCompatResources.getDrawable(eventDetailBottomSheetFragment.requireContext(), R.drawable.ic_marker_split);
                            Bitmap bitmap = drawable != null ? DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null) : null;
                            markerOptions.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);
                            // Anchoring at (0.5, 0.5) centres the split icon on the coordinate,
                            // while the race pin below is anchored at (0.5, 1.0) so its bottom tip
                            // sits on the same point.
                            markerOptions.anchor(0.5f,
                                    0.5f);
                            googleMap.addMarker(markerOptions);
                        }
                        GoogleMap googleMap2 = eventDetailBottomSheetFragment.googleMap;
                        if (googleMap2 != null) {
                            MarkerOptions markerOptions2 = new MarkerOptions();
                            markerOptions2.position(latLng);
                            // The second marker is a pin tinted with the race's own colour, so
                            // with several races each start is coloured distinctly.
                            markerOptions2.icon(MarkerIconFactory.INSTANCE.createIcon(eventDetailBottomSheetFragment.requireContext(), next.color, true));
                            markerOptions2.anchor(0.5f,
                                    1.0f);
                            googleMap2.addMarker(markerOptions2);
                        }
                    }
                }
                // Without route coordinates, fall back to the event's own location
                if (arrayList.isEmpty()) {
                    // The event comes from the view model's selected-event LiveData, so this
                    // fallback only works once an event has been selected.
                    Event event = (Event) eventDetailBottomSheetFragment.getViewModel().selectedEvent.getValue();
                    if (event != null) {
                        LatLng location = event.getLocation();
                        if (location != null) {
                            // The location is added to the bounds before the race check, so the
                            // camera still moves to it when the race list is empty, but no markers
                            // are drawn in that case.
                            arrayList.add(location);
                            // Only the first race's colour is used for the fallback pin, because
                            // all races share the single event location here.
                            Race race = (Race) kotlin.collections.CollectionsKt.firstOrNull(list);
                            if (race != null) {
                                GoogleMap googleMap3 = eventDetailBottomSheetFragment.googleMap;
                                if (googleMap3 != null) {
                                    MarkerOptions markerOptions3 = new MarkerOptions();
                                    markerOptions3.position(location);
                                    Drawable drawable2 = AppCompatResources.getDrawable(eventDetailBottomSheetFragment.requireContext(), R.drawable.ic_marker_split);
                                    Bitmap bitmap2 = drawable2 != null ? DrawableKt.toBitmap(drawable2, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), null) : null;
                                    markerOptions3.icon(bitmap2 != null ? BitmapDescriptorFactory.fromBitmap(bitmap2) : null);
                                    markerOptions3.anchor(0.5f,
                                            0.5f);
                                    googleMap3.addMarker(markerOptions3);
                                }
                                GoogleMap googleMap4 = eventDetailBottomSheetFragment.googleMap;
                                if (googleMap4 != null) {
                                    MarkerOptions markerOptions4 = new MarkerOptions();
                                    markerOptions4.position(location);
                                    markerOptions4.icon(MarkerIconFactory.INSTANCE.createIcon(eventDetailBottomSheetFragment.requireContext(), race.color, true));
                                    markerOptions4.anchor(0.5f,
                                            1.0f);
                                    googleMap4.addMarker(markerOptions4);
                                }
                            }
                        }
                    }
                }
                // If neither race coordinates nor an event location were found, the camera is left
                // untouched.
                if (!arrayList.isEmpty()) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    Iterator<LatLng> it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        builder.include(it2.next());
                    }
                    LatLngBounds build = builder.build();
                    GoogleMap googleMap5 = eventDetailBottomSheetFragment.googleMap;
                    if (googleMap5 != null) {
                        // Fits all collected points with 24 dp of padding. A single point gives a
                        // zero-size bounds, which the next step widens by zooming out.
                        googleMap5.moveCamera(CameraUpdateFactory.newLatLngBounds(build, ExtensionsKt.dpToPx(24)));
                    }
                    GoogleMap googleMap6 = eventDetailBottomSheetFragment.googleMap;
                    if (googleMap6 != null) {
                        CameraPosition cameraPosition;
                        try {
                            cameraPosition = googleMap6.getCameraPosition();
                        } catch (RuntimeRemoteException e1) {
                            throw e1;
                        }
                        if (cameraPosition != null) {
                            // Reads the zoom level that the bounds fit produced and uses it as the
                            // base for the next step.
                            float f = cameraPosition.zoom;
                            GoogleMap googleMap7 = eventDetailBottomSheetFragment.googleMap;
                            if (googleMap7 != null) {
                                CameraUpdate zoomBy;
                                try {
                                    // Zooms out by eight levels from the fitted level. For
                                    // example, a fit that lands at zoom 15 ends at zoom 7, which
                                    // shows the surrounding region rather than just the course.
                                    zoomBy = CameraUpdateFactory.zoomTo(f - 8.0f);
                                    Objects.requireNonNull(zoomBy, "null reference");
                                } catch (RuntimeRemoteException e1) {
                                    throw e1;
                                }
                                try {
                                    googleMap7.moveCamera(zoomBy);
                                } catch (RuntimeRemoteException e1) {
                                    throw e1;
                                }
                            }
                        }
                    }
                }
                return;
            // Case 1 shows the number of events matching the map filter. The count is used both to
            // choose the plural form and as the format argument, so 1 and 5 pick different
            // strings.
            case 1:
                EventsFilterMapFragment eventsFilterMapFragment = (EventsFilterMapFragment) this.target;
                Integer num = (Integer) obj;
                TextView textView = eventsFilterMapFragment.getBinding().footer.countText;
                Resources resources = eventsFilterMapFragment.getResources();
                textView.setText(resources.getQuantityString(R.plurals.general_events_amount, num.intValue(), num));
                return;
            // Cases 2, 3, 8, 11 and 18 mirror a loading flag onto their screen's swipe-refresh
            // spinner and nothing else.
            case 2:
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) this.target;
                Boolean bool = (Boolean) obj;
                SwipeRefreshLayout swipeRefreshLayout = eventsOverviewFragment.getBinding().swipeRefresh;
                swipeRefreshLayout.setRefreshing(bool.booleanValue());
                return;
            case 3:
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                SwipeRefreshLayout swipeRefreshLayout2 = searchEventsFragment.getBinding().swipeRefresh;
                swipeRefreshLayout2.setRefreshing(bool2.booleanValue());
                return;
            // Case 4 rebuilds the explore shortcut row. The layout depends on how many shortcuts
            // there are, so it is recomputed on every emission.
            case 4:
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                List list2 = (List) obj;
                int size = list2.size();
                // The previous decoration is removed first; without this, each emission would
                // stack another spacing decoration and the gaps would grow.
                RecyclerView.ItemDecoration itemDecoration = exploreFragment.itemDecoration;
                if (itemDecoration != null) {
                    exploreFragment.getBinding().widgetRecycler.removeItemDecoration(itemDecoration);
                }
                // Three or more shortcuts use a horizontal grid with two rows (span count 2,
                // orientation 0 = horizontal). For example, 3 items fill two rows and 2 items stay
                // in one row.
                if (size > 2) {
                    RecyclerView recyclerView = exploreFragment.getBinding().widgetRecycler;
                    Context requireContext = exploreFragment.requireContext();
                    recyclerView.setLayoutManager(new GridLayoutManager(requireContext, 2, 0, false));
                    exploreFragment.itemDecoration = new GridSpacingDecoration(exploreFragment);
                } else {
                    // One or two shortcuts use a plain horizontal list with linear spacing.
                    RecyclerView recyclerView2 = exploreFragment.getBinding().widgetRecycler;
                    exploreFragment.requireContext();
                    recyclerView2.setLayoutManager(new LinearLayoutManager(exploreFragment.requireContext(), 0, false));
                    exploreFragment.itemDecoration = new LinearSpacingDecoration(exploreFragment);
                }
                // The decoration chosen above is read back from the fragment field, so the
                // fragment always holds the one currently attached.
                RecyclerView.ItemDecoration itemDecoration2 = exploreFragment.itemDecoration;
                if (itemDecoration2 != null) {
                    exploreFragment.getBinding().widgetRecycler.addItemDecoration(itemDecoration2);
                }
                ListAdapter listAdapter = exploreFragment.shortcutAdapter;
                if (listAdapter != null) {
                    listAdapter.submitList(list2);
                    RecyclerView recyclerView3 = exploreFragment.getBinding().widgetRecycler;
                    // The recycler and its header are shown only when there is at least one
                    // shortcut and hidden as GONE when the list is empty.
                    recyclerView3.setVisibility(list2.isEmpty() ^ true ? 0 : 8);
                    View view = exploreFragment.getBinding().shortcutsHeader;
                    if (list2.isEmpty()) {
                        i2 = 8;
                    }
                    view.setVisibility(i2);
                    return;
                }
                // Reached only when shortcutAdapter is null; the branch then ends by throwing
                // instead of returning.
                la.i_2.l("shortcutAdapter");
                throw null;
            // Case 5 dismisses the newsletter sheet whenever the observed flag emits, whether it
            // is true or false.
            case 5:
                NewsletterBottomSheetFragment newsletterBottomSheetFragment = (NewsletterBottomSheetFragment) this.target;
                Boolean bool3 = (Boolean) obj;
                newsletterBottomSheetFragment.dismiss();
                return;
            // Case 6 builds the notification list as a mix of types: String markers, header values
            // and Notification items. The adapter must be able to render each of these kinds.
            case 6:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                List list3 = (List) obj;
                ListAdapter listAdapter2 = notificationsFragment.adapter;
                // The next-page link comes from the view model's last pagination. A missing
                // pagination, missing links or missing next link all mean there are no more pages.
                Pagination pagination = notificationsFragment.getViewModel().pagination;
                if (pagination != null) {
                    Links links = pagination.links;
                    if (links != null) {
                        str = links.next;
                    }
                }
                if (str != null) {
                    z = true;
                }
                // requireNonNull makes a missing adapter fail here with a NullPointerException
                // instead of later at submitList.
                Objects.requireNonNull(listAdapter2);
                ArrayList arrayListBuilder = new ArrayList();
                // An empty list becomes a single "empty" marker row. No headers are added, and no
                // load-more row is added even when a next page exists.
                if (list3.isEmpty()) {
                    arrayListBuilder.add("empty");
                } else {
                    // Notifications from the last hour go under the recent header, the rest under earlier
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it3 = list3.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        Object next2 = it3.next();
                        // The cutoff is recomputed from the current time for each item. An item
                        // created 30 minutes ago counts as recent; one created 2 hours ago falls
                        // under earlier.
                        if (((Notification) next2).getCreatedAt().isAfter(ZonedDateTime.now().minusHours(1))) {
                            arrayList2.add(next2);
                        }
                    }
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it4 = list3.iterator();
                    while (true) {
                        if (!it4.hasNext()) {
                            break;
                        }
                        Object next3 = it4.next();
                        if (!((Notification) next3).getCreatedAt().isAfter(ZonedDateTime.now().minusHours(1))) {
                            arrayList3.add(next3);
                        }
                    }
                    // A header is added only when its group has items, so a list with only old
                    // notifications shows just the earlier header.
                    if (!arrayList2.isEmpty()) {
                        arrayListBuilder.add(NotificationHeader.RECENT);
                        arrayListBuilder.addAll(arrayList2);
                    }
                    if (!arrayList3.isEmpty()) {
                        arrayListBuilder.add(NotificationHeader.EARLIER);
                        arrayListBuilder.addAll(arrayList3);
                    }
                    // The "load_next" marker goes last, after both groups, so the adapter can show
                    // a load-more row at the bottom only when the server reported a next page.
                    if (z) {
                        arrayListBuilder.add("load_next");
                    }
                }
                listAdapter2.submitList(arrayListBuilder);
                return;
            // Case 7 toggles the follow-state view and the follow button together. Both become
            // visible when the value is true and both become GONE when it is false.
            case 7:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.target;
                Boolean bool4 = (Boolean) obj;
                View view2 = participantDetailBottomSheetFragment.getBinding().followState;
                view2.setVisibility(bool4.booleanValue() ? 0 : 8);
                View view3 = participantDetailBottomSheetFragment.getBinding().followButton;
                if (!bool4.booleanValue()) {
                    i2 = 8;
                }
                view3.setVisibility(i2);
                return;
            case 8:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                Boolean bool5 = (Boolean) obj;
                SwipeRefreshLayout swipeRefreshLayout3 = findParticipantsFragment.getBinding().swipeRefresh;
                swipeRefreshLayout3.setRefreshing(bool5.booleanValue());
                return;
            // Case 9 feeds search results to the participant adapter, passing as the has-more flag
            // whether the search pagination holds a next link. The final argument is passed as
            // null.
            case 9:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.target;
                List list4 = (List) obj;
                ParticipantAdapter participantAdapter = searchParticipantsFragment.adapter;
                if (participantAdapter != null) {
                    Pagination pagination2 = searchParticipantsFragment.getSearchViewModel().pagination;
                    Links links2;
                    String nextPage;
                    if (pagination2 != null && (links2 = pagination2.links) != null) {
                        nextPage = links2.next;
                    } else {
                        nextPage = null;
                    }
                    participantAdapter.submitParticipants(list4, nextPage != null, null);
                    return;
                }
                // Reached only when the participant adapter has not been set; the branch then ends
                // by throwing instead of returning.
                la.i_2.l("adapter");
                throw null;
            // Cases 10 and 21 show their screen's loading overlay while the value is true and set
            // it to GONE otherwise.
            case 10:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.target;
                Boolean bool6 = (Boolean) obj;
                View view4 = followPinCodeFragment.getBinding().loadingOverlay;
                if (!bool6.booleanValue()) {
                    i2 = 8;
                }
                view4.setVisibility(i2);
                return;
            case 11:
                EventProfileFragment eventProfileFragment = (EventProfileFragment) this.target;
                Boolean bool7 = (Boolean) obj;
                SwipeRefreshLayout swipeRefreshLayout4 = eventProfileFragment.getBinding().swipeRefresh;
                swipeRefreshLayout4.setRefreshing(bool7.booleanValue());
                return;
            // Case 12 swaps between the user's events list and an empty-state card. Exactly one of
            // the two is visible: the list when it has items, the card when it is empty.
            case 12:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                List list5 = (List) obj;
                RecyclerView recyclerView4 = globalProfileFragment.getBinding().eventsRecycler;
                recyclerView4.setVisibility(list5.isEmpty() ^ true ? 0 : 8);
                ListAdapter listAdapter3 = globalProfileFragment.eventsAdapter;
                // The adapter must already exist; a null adapter fails here with a
                // NullPointerException before any list is submitted.
                Objects.requireNonNull(listAdapter3);
                listAdapter3.submitList(list5);
                CardView root = (CardView) globalProfileFragment.getBinding().eventsEmpty.root;
                if (!list5.isEmpty()) {
                    i2 = 8;
                }
                root.setVisibility(i2);
                return;
            // Case 13 ignores the emitted value and forwards a connect click to the setup view
            // model, passing along the fragment's last page.
            case 13:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                Boolean bool8 = (Boolean) obj;
                profileSetupImageFragment.setupViewModel().onConnectClicked(profileSetupImageFragment.lastPage());
                return;
            // Case 14 binds the notification toggles from a map of setting keys to on/off values.
            case 14:
                ProfileSetupNotificationsFragment profileSetupNotificationsFragment = (ProfileSetupNotificationsFragment) this.target;
                Map<String, Boolean> map = (Map) obj;
                NotificationTogglesBinding notificationsBinding = profileSetupNotificationsFragment.getBinding().toggleContainer;
                BindingNotificationSettingRowBinding notificationRow = notificationsBinding.generalUpdates;
                FeatureManager featureManager = FeatureManager.INSTANCE;
                Feature feature = Feature.LIVE_TRACKING;
                boolean liveTrackingEnabled = featureManager.isEnabled(feature);
                // A missing "general" key defaults to true, so the general-updates row starts
                // enabled until the server says otherwise.
                Boolean general = map.get("general");
                // The third argument passes whether the live-tracking feature is enabled, taken
                // from the feature manager, and not a value from the map.
                profileSetupNotificationsFragment.bindNotificationRow(notificationRow, R.string.settings_general_updates, liveTrackingEnabled, general != null ? general.booleanValue() : true);
                // The live-tracking row is shown only when that feature is enabled, and its
                // binding is left to the callback, which also receives the settings map.
                FeatureViews.showForFeatures(notificationsBinding.liveTrackingUpdates.getRoot(), new Feature[]{feature}, true, new LiveTrackingRowCallback(profileSetupNotificationsFragment, notificationsBinding, map));
                LinearLayout root2 = notificationsBinding.root;
                // An empty map hides the whole toggle container as GONE. Any entry at all shows
                // it, even one for an unknown key.
                if (map.isEmpty()) {
                    i2 = 8;
                }
                root2.setVisibility(i2);
                return;
            // Cases 15 and the default ignore the value and replay a stored animation on an input
            // view. The fragment's animation field must be set before the first emission, or the
            // branch throws.
            case 15:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                Boolean bool9 = (Boolean) obj;
                View view5 = profileSetupStartNumberFragment.getBinding().startNumber.inputLayout;
                Animation animation = profileSetupStartNumberFragment.animation;
                if (animation != null) {
                    view5.startAnimation(animation);
                    return;
                } else {
                    la.i_2.l("animation");
                    throw null;
                }
            // Case 16 relabels the action button: the finish text when the value is true, and the
            // connect-start-number text when it is false.
            case 16:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                Boolean bool10 = (Boolean) obj;
                EventButton eventButton = profileStartNumberBottomSheetFragment.getBinding().actionButton;
                eventButton.setText(bool10.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                return;
            // Case 17 reloads ranking results when a new filter value arrives.
            case 17:
                RankingViewModel rankingViewModel = (RankingViewModel) this.target;
                ZalveZo zalveZo = (ZalveZo) obj;
                // A null filter value does nothing, and so does a ranking that is not filterable
                // or whose details are not loaded yet.
                if (zalveZo != null) {
                    Ranking ranking = (Ranking) rankingViewModel.rankingDetails.getValue();
                    if (ranking != null ? ranking.filterable : false) {
                        Race race = (Race) rankingViewModel.race.getValue();
                        // A missing race or missing ranking details fall back to -1 as the id, so
                        // loadResults can be called with -1 for either id while the other LiveData
                        // is still empty.
                        long j = race != null ? race.id : -1;
                        Ranking ranking2 = (Ranking) rankingViewModel.rankingDetails.getValue();
                        rankingViewModel.loadResults(j, ranking2 != null ? ranking2.id : -1, zalveZo.value);
                        return;
                    }
                    return;
                }
                return;
            // Case 18 is another loading flag, and it drives only the ranking search's
            // swipe-refresh spinner.
            case 18:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.target;
                Boolean bool11 = (Boolean) obj;
                SwipeRefreshLayout swipeRefreshLayout5 = searchRankingFragment.getBinding().swipeRefresh;
                swipeRefreshLayout5.setRefreshing(bool11.booleanValue());
                return;
            // Case 19 turns text typed into the ranking search into queries, always with false as
            // the second argument.
            case 19:
                SearchRankingViewModel searchRankingViewModel = (SearchRankingViewModel) this.target;
                String str2 = (String) obj;
                // For example, null or "" sets z and clears the search, "ab" changes nothing, and
                // "abc" starts a query for "abc".
                if (str2 == null || str2.length() == 0) {
                    z = true;
                }
                // An empty query resets the results; shorter queries than three characters are ignored
                if (z) {
                    searchRankingViewModel.getResultsForQuery(null, false);
                    return;
                } else if (str2.length() >= 3) {
                    searchRankingViewModel.getResultsForQuery(str2, false);
                    return;
                } else {
                    return;
                }
            // Case 20 keeps the saved-events counter in step when a single event's saved flag
            // changes.
            case 20:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.target;
                Event event2 = (Event) obj;
                SavedEventsViewModel viewModel = savedEventsFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                MutableLiveData<Integer> mutableLiveData = viewModel.mutableEventCount;
                // The count goes up by one when the event is now saved and down by one otherwise.
                // An unset count counts as 0, so the first save writes 1 and the first unsave
                // writes -1.
                if (event2.saved) {
                    Integer value = mutableLiveData.getValue();
                    if (value == null) {
                        value = Integer.valueOf(i2);
                    }
                    i2 = value.intValue() + 1;
                } else {
                    Integer value2 = mutableLiveData.getValue();
                    if (value2 == null) {
                        value2 = Integer.valueOf(i2);
                    }
                    i2 = value2.intValue() - 1;
                }
                // setValue must run on the main thread; LiveData observers are called there, so
                // writing back from here is in line with that.
                mutableLiveData.setValue(Integer.valueOf(i2));
                return;
            // Case 21 covers the settings screen's loading overlay: VISIBLE while the flag is
            // true, GONE when it is false.
            case 21:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Boolean bool12 = (Boolean) obj;
                View view6 = settingsFragment.getBinding().loadingOverlay;
                if (!bool12.booleanValue()) {
                    i2 = 8;
                }
                view6.setVisibility(i2);
                return;
            // Cases 22 and 27 close the edit screen by popping the back stack on any emission,
            // without checking the value.
            case 22:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                Boolean bool13 = (Boolean) obj;
                NavHostFragment.findNavController(settingsEditProfileCountryFragment).popBackStack();
                return;
            // Case 23 writes the date of birth text, showing an empty field rather than "null"
            // when no value is set.
            case 23:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                String str4 = (String) obj;
                TextView editText2 = settingsEditProfileDateOfBirthFragment.getBinding().dateOfBirth;
                if (str4 == null) {
                    str4 = "";
                }
                editText2.setText(str4);
                return;
            // Case 24 swaps the save button for a loader while a save is in progress: exactly one
            // of the two is visible at any time.
            case 24:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.target;
                Boolean bool14 = (Boolean) obj;
                View view7 = settingsEditProfileEmailFragment.getBinding().saveButton;
                view7.setVisibility(bool14.booleanValue() ^ true ? 0 : 8);
                View view8 = settingsEditProfileEmailFragment.getBinding().loader;
                if (!bool14.booleanValue()) {
                    i2 = 8;
                }
                view8.setVisibility(i2);
                return;
            // Case 25 forwards the integer, which may be null, straight to the gender input's
            // error setter.
            case 25:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                Integer num2 = (Integer) obj;
                settingsEditProfileGenderFragment.getBinding().genderInput.setError(num2);
                return;
            // Case 26 pops the back stack through the fragment's own NavController holder, which
            // it must resolve, rather than looking the controller up as cases 22 and 27 do.
            case 26:
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.target;
                Boolean bool15 = (Boolean) obj;
                ((NavController) settingsEditProfilePasswordFragment.navController.getValue()).popBackStack();
                return;
            case 27:
                SettingsEditProfileRoleFragment settingsEditProfileRoleFragment = (SettingsEditProfileRoleFragment) this.target;
                Boolean bool16 = (Boolean) obj;
                NavHostFragment.findNavController(settingsEditProfileRoleFragment).popBackStack();
                return;
            // Case 28 renders the start-number linking state. Every state except EmptyState also
            // sets consent to true on the view model.
            case 28:
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                ProfileStartNumberViewModel.ViewState viewState = (ProfileStartNumberViewModel.ViewState) obj;
                // EmptyState clears the title, shows the default description and hides the status
                // icon.
                if (viewState instanceof ProfileStartNumberViewModel.ViewState.EmptyState) {
                    settingsEditProfileStartNumberFragment.getBinding().title.setText("");
                    settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    ImageView imageView = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setVisibility(8);
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.LinkedState) {
                    settingsEditProfileStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView2 = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description;
                    ProfileStartNumberViewModel.ViewState.LinkedState linkedState = (ProfileStartNumberViewModel.ViewState.LinkedState) viewState;
                    Race race2 = linkedState.participant.race;
                    String raceName;
                    // A missing race or race name becomes an empty string, and a missing race also
                    // gives an empty subtitle, so the format call never receives null.
                    if (race2 == null || (raceName = race2.name) == null) {
                        raceName = "";
                    }
                    String raceSubtitle = race2 != null ? race2.getSubtitle() : "";
                    textView2.setText(settingsEditProfileStartNumberFragment.getString(R.string.profile_setup_start_number_connected_description, raceName, raceSubtitle));
                    ImageView imageView2 = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView2.setImageResource(R.drawable.ic_check_circle);
                    imageView2.setImageTintList(ThemeColors.INSTANCE.getSuccess());
                    imageView2.setVisibility(0);
                    settingsEditProfileStartNumberFragment.getViewModel().setConsent(true);
                    MainViewModel mainViewModel = settingsEditProfileStartNumberFragment.getMainViewModel();
                    Participant participant = linkedState.participant;
                    Objects.requireNonNull(mainViewModel);
                    // Publishes the linked participant on the main view model so other screens
                    // observing it learn about the new link.
                    mainViewModel.participantEvent.setValue(participant);
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.NotValidatedState) {
                    settingsEditProfileStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView3 = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView3.setImageResource(R.drawable.ic_question_circle);
                    imageView3.setImageTintList(ThemeColors.INSTANCE.getWarning());
                    imageView3.setVisibility(0);
                    settingsEditProfileStartNumberFragment.getViewModel().setConsent(true);
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.InvalidState) {
                    ProfileStartNumberViewModel.ViewState.InvalidState invalidState = (ProfileStartNumberViewModel.ViewState.InvalidState) viewState;
                    // Only 409 and 422 get their own text and a retry; for any other code only
                    // consent is set, and the title and description keep whatever they showed
                    // before.
                    int i4 = invalidState.code;
                    // 409: start number already claimed, 422: start number invalid
                    if (i4 != 409) {
                        if (i4 == 422) {
                            settingsEditProfileStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            ImageView imageView4 = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                            imageView4.setVisibility(8);
                            // After an invalid number the view model is asked to retry, and the
                            // status icon is hidden.
                            settingsEditProfileStartNumberFragment.getViewModel().retry();
                        }
                    } else {
                        settingsEditProfileStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        ImageView imageView5 = settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        imageView5.setVisibility(8);
                        settingsEditProfileStartNumberFragment.getViewModel().retry();
                    }
                    settingsEditProfileStartNumberFragment.getViewModel().setConsent(true);
                } else if (viewState instanceof ProfileStartNumberViewModel.ViewState.UnlinkedState) {
                    settingsEditProfileStartNumberFragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    settingsEditProfileStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    settingsEditProfileStartNumberFragment.getViewModel().setConsent(true);
                }
                return;
            // Any case id not matched above lands here, so the target must then be a
            // SettingsPinCodeFragment, and the pin-code row replays its animation.
            default:
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.target;
                Boolean bool17 = (Boolean) obj;
                LinearLayout linearLayout = settingsPinCodeFragment.getBinding().pinCode.root;
                Animation animation2 = settingsPinCodeFragment.animation;
                if (animation2 != null) {
                    linearLayout.startAnimation(animation2);
                    return;
                } else {
                    la.i_2.l("animation");
                    throw null;
                }
        }
    }
}
