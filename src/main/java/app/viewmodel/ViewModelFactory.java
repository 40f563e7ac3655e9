/*
 * Connects each feature screen's view model to its dependencies and gives the base factory a
 * read-only map from fully qualified class name to a provider. The constructor creates one
 * SwitchingProvider per view model. Each provider holds the shared ApplicationComponent, a
 * reference back to this factory and a fixed index from 0 to 52. viewModelProviders pairs each
 * class-name string with one of those providers, so a lookup by name returns a provider whose
 * get() runs the switch case for that index. Each get() pulls repositories and the ApiService from
 * the component, builds small helpers such as TabNavigator or Clock on the spot and returns a new
 * view model. Several cases also pass in the one SavedStateHandle this factory was built with.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.Map;

import analytics.ApiService;
import app.participants.AnalyticsClickTracker;
import app.map.TrackingConfig;
import config.SessionStore;
import time.Clock;
import analytics.Analytics;
import main.MainDependencies;
import app.article.TabNavigator;
import app.ui2.CallbackProvider;
import inject.Provider;

import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel;
import nu.veldezo.event_core.feature.contact.ContactViewModel;
import nu.veldezo.event_core.feature.country_list.CountryListViewModel;
import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel;
import nu.veldezo.event_core.feature.events_list.EventsListViewModel;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.following.FollowingViewModel;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.program.ProgramViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrViewModel;
import nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel;
import nu.veldezo.event_core.feature.race_list.RaceListViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel;
import nu.veldezo.event_core.feature.settings.SettingsViewModel;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel;
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel;
import nu.veldezo.event_core.feature.splash.SplashViewModel;
import nu.veldezo.event_core.feature.sponsor.SponsorViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel;

import repository.ArticleRepository;
import repository.ContactRepository;
import repository.CountryRepository;
import repository.EventFilterRepository;
import repository.EventRepository;
import repository.ParticipantsRepository;
import repository.LivePassingRepository;
import repository.MainRepository;
import repository.ProfileRepository;
import repository.RaceRepository;
import repository.RankingRepository;
import repository.SelfieRepository;
import repository.SettingsRepository;
import repository.ShortcutRepository;
import repository.SponsorRepository;
import repository.TimelineRepository;
import repository.TimetableRepository;
import repository.TrackingRepository;
import repository.UserRepository;

import util.MapBuilder;

/**
 * Providers keep only a reference to this factory and read its component and savedStateHandle when
 * get() runs, not when they are constructed, so both fields must be in place before any provider
 * is asked for a view model.
 */
public final class ViewModelFactory extends ViewModelFactoryBase {
    /**
     * Cases take repositories, Moshi, SessionStore and the ApiService from this component. Each
     * provider is also given this same object directly, so inside get() the names component and
     * factory.component refer to one instance.
     */
    public final ApplicationComponent component;

    /**
     * There is one handle per factory. Every case that takes a SavedStateHandle (indices 0, 7, 17,
     * 19, 20, 27, 47 and 52) receives this same object, so all view models built through one
     * factory see the same saved state.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Index 0, which viewModelProviders pairs with the ArticleViewModel class name. The field, its
     * index in the constructor, its map key and its switch case must all agree. Otherwise a lookup
     * by one class name would return a view model of another class, and the unchecked cast in
     * get() would not catch it.
     */
    public SwitchingProvider articleProvider;

    public SwitchingProvider circuitBreakerDialogProvider;

    public SwitchingProvider contactProvider;

    public SwitchingProvider countryListProvider;

    public SwitchingProvider emailValidationProvider;

    public SwitchingProvider eventDetailProvider;

    public SwitchingProvider eventFilterProvider;

    public SwitchingProvider eventsFilterMapProvider;

    public SwitchingProvider eventsListProvider;

    public SwitchingProvider eventsOverviewProvider;

    public SwitchingProvider exploreProvider;

    public SwitchingProvider findParticipantsProvider;

    public SwitchingProvider followPinCodeProvider;

    public SwitchingProvider followingProvider;

    /**
     * Index 14, the largest case. MainViewModel takes seven repositories directly, plus a
     * MainDependencies bundle built from eight more lookups and an Analytics numbered 1.
     */
    public SwitchingProvider mainProvider;

    public SwitchingProvider newsletterProvider;

    public SwitchingProvider notificationsProvider;

    public SwitchingProvider participantDetailProvider;

    public SwitchingProvider profileQrProvider;

    public SwitchingProvider profileSetupGpsProvider;

    public SwitchingProvider profileSetupImageProvider;

    public SwitchingProvider profileSetupNotificationsProvider;

    public SwitchingProvider profileSetupRoleProvider;

    public SwitchingProvider profileSetupProvider;

    public SwitchingProvider profileStartNumberProvider;

    public SwitchingProvider profileProvider;

    public SwitchingProvider programProvider;

    public SwitchingProvider raceDetailProvider;

    public SwitchingProvider raceFinishProvider;

    public SwitchingProvider raceListProvider;

    /**
     * Index 30, keyed by the ranking.filter ZalveZoViewModel name. Its case builds the view model
     * from the RankingRepository and a TabNavigator numbered 6.
     */
    public SwitchingProvider zalveZoProvider;

    public SwitchingProvider rankingProvider;

    public SwitchingProvider savedEventsProvider;

    public SwitchingProvider scanQrProvider;

    public SwitchingProvider searchEventsProvider;

    public SwitchingProvider searchParticipantsProvider;

    public SwitchingProvider searchRankingProvider;

    public SwitchingProvider selfieActionProvider;

    public SwitchingProvider selfieProvider;

    public SwitchingProvider settingsAppearanceProvider;

    public SwitchingProvider settingsEditProfileProvider;

    public SwitchingProvider settingsFeaturesProvider;

    public SwitchingProvider settingsPinCodeProvider;

    public SwitchingProvider settingsUnitsProvider;

    public SwitchingProvider settingsProvider;

    public SwitchingProvider shareResultProvider;

    public SwitchingProvider shortcutListProvider;

    public SwitchingProvider shortcutProvider;

    public SwitchingProvider splashProvider;

    public SwitchingProvider sponsorProvider;

    public SwitchingProvider timelineProvider;

    public SwitchingProvider timetableProvider;

    /**
     * Index 52, the last case before the default branch. A new view model needs five things that
     * agree: a field, the next free index (53), a constructor line, a map entry and a case with
     * that number.
     */
    public SwitchingProvider trackingProvider;

    public ViewModelFactory(ApplicationComponent component, ActivityComponent activityComponentImpl,
            SavedStateHandle savedStateHandle) {
        // All 53 providers are created here, but no view model is built. No case runs until some
        // provider's get() is called, so a failing repository lookup shows up at that call, not
        // here.
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // The third argument is the case number that get() switches on. The indices here run from
        // 0 to 52 without gaps, one per case below, and any other number would end in the
        // AssertionError of the default branch.
        articleProvider = new SwitchingProvider<>(component, this, 0);
        circuitBreakerDialogProvider = new SwitchingProvider<>(component, this, 1);
        contactProvider = new SwitchingProvider<>(component, this, 2);
        countryListProvider = new SwitchingProvider<>(component, this, 3);
        emailValidationProvider = new SwitchingProvider<>(component, this, 4);
        eventDetailProvider = new SwitchingProvider<>(component, this, 5);
        eventFilterProvider = new SwitchingProvider<>(component, this, 6);
        eventsFilterMapProvider = new SwitchingProvider<>(component, this, 7);
        eventsListProvider = new SwitchingProvider<>(component, this, 8);
        eventsOverviewProvider = new SwitchingProvider<>(component, this, 9);
        exploreProvider = new SwitchingProvider<>(component, this, 10);
        findParticipantsProvider = new SwitchingProvider<>(component, this, 11);
        followPinCodeProvider = new SwitchingProvider<>(component, this, 12);
        followingProvider = new SwitchingProvider<>(component, this, 13);
        mainProvider = new SwitchingProvider<>(component, this, 14);
        newsletterProvider = new SwitchingProvider<>(component, this, 15);
        notificationsProvider = new SwitchingProvider<>(component, this, 16);
        participantDetailProvider = new SwitchingProvider<>(component, this, 17);
        profileQrProvider = new SwitchingProvider<>(component, this, 18);
        profileSetupGpsProvider = new SwitchingProvider<>(component, this, 19);
        profileSetupImageProvider = new SwitchingProvider<>(component, this, 20);
        profileSetupNotificationsProvider = new SwitchingProvider<>(component, this, 21);
        profileSetupRoleProvider = new SwitchingProvider<>(component, this, 22);
        profileSetupProvider = new SwitchingProvider<>(component, this, 23);
        profileStartNumberProvider = new SwitchingProvider<>(component, this, 24);
        profileProvider = new SwitchingProvider<>(component, this, 25);
        programProvider = new SwitchingProvider<>(component, this, 26);
        raceDetailProvider = new SwitchingProvider<>(component, this, 27);
        raceFinishProvider = new SwitchingProvider<>(component, this, 28);
        raceListProvider = new SwitchingProvider<>(component, this, 29);
        zalveZoProvider = new SwitchingProvider<>(component, this, 30);
        rankingProvider = new SwitchingProvider<>(component, this, 31);
        savedEventsProvider = new SwitchingProvider<>(component, this, 32);
        scanQrProvider = new SwitchingProvider<>(component, this, 33);
        searchEventsProvider = new SwitchingProvider<>(component, this, 34);
        searchParticipantsProvider = new SwitchingProvider<>(component, this, 35);
        searchRankingProvider = new SwitchingProvider<>(component, this, 36);
        selfieActionProvider = new SwitchingProvider<>(component, this, 37);
        selfieProvider = new SwitchingProvider<>(component, this, 38);
        settingsAppearanceProvider = new SwitchingProvider<>(component, this, 39);
        settingsEditProfileProvider = new SwitchingProvider<>(component, this, 40);
        settingsFeaturesProvider = new SwitchingProvider<>(component, this, 41);
        settingsPinCodeProvider = new SwitchingProvider<>(component, this, 42);
        settingsUnitsProvider = new SwitchingProvider<>(component, this, 43);
        settingsProvider = new SwitchingProvider<>(component, this, 44);
        shareResultProvider = new SwitchingProvider<>(component, this, 45);
        shortcutListProvider = new SwitchingProvider<>(component, this, 46);
        shortcutProvider = new SwitchingProvider<>(component, this, 47);
        splashProvider = new SwitchingProvider<>(component, this, 48);
        sponsorProvider = new SwitchingProvider<>(component, this, 49);
        timelineProvider = new SwitchingProvider<>(component, this, 50);
        timetableProvider = new SwitchingProvider<>(component, this, 51);
        trackingProvider = new SwitchingProvider<>(component, this, 52);
    }

    // Maps each view model's class name to the provider that creates it.
    @Override
    public final Map<String, Provider<ViewModel>> viewModelProviders() {
        // Keys are class names written as string literals, not taken from the classes, so moving
        // or renaming a view model class leaves its old key here until this string is edited to
        // match. Each of the 53 names is put once, and a name that is not listed finds no provider
        // in the returned map.
        MapBuilder builder = new MapBuilder();
        builder.put("nu.veldezo.event_core.feature.article.ArticleViewModel", articleProvider);
        builder.put("nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel", circuitBreakerDialogProvider);
        builder.put("nu.veldezo.event_core.feature.contact.ContactViewModel", contactProvider);
        builder.put("nu.veldezo.event_core.feature.country_list.CountryListViewModel", countryListProvider);
        builder.put("nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel", emailValidationProvider);
        builder.put("nu.veldezo.event_core.feature.event_detail.EventDetailViewModel", eventDetailProvider);
        // The filter view model sits one package deeper than EventsFilterMapViewModel, and its key
        // has to spell out that full path.
        builder.put("nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterViewModel", eventFilterProvider);
        builder.put("nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel", eventsFilterMapProvider);
        builder.put("nu.veldezo.event_core.feature.events_list.EventsListViewModel", eventsListProvider);
        builder.put("nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel", eventsOverviewProvider);
        builder.put("nu.veldezo.event_core.feature.explore.ExploreViewModel", exploreProvider);
        builder.put("nu.veldezo.event_core.feature.participants.FindParticipantsViewModel", findParticipantsProvider);
        builder.put("nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel", followPinCodeProvider);
        builder.put("nu.veldezo.event_core.feature.following.FollowingViewModel", followingProvider);
        builder.put("nu.veldezo.event_core.feature.main.MainViewModel", mainProvider);
        builder.put("nu.veldezo.event_core.feature.newsletter.NewsletterViewModel", newsletterProvider);
        builder.put("nu.veldezo.event_core.feature.notifications.NotificationsViewModel", notificationsProvider);
        builder.put("nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel", participantDetailProvider);
        builder.put("nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel", profileQrProvider);
        builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel", profileSetupGpsProvider);
        builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel", profileSetupImageProvider);
        builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsViewModel", profileSetupNotificationsProvider);
        builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleViewModel", profileSetupRoleProvider);
        builder.put("nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel", profileSetupProvider);
        builder.put("nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel", profileStartNumberProvider);
        builder.put("nu.veldezo.event_core.feature.profile.ProfileViewModel", profileProvider);
        builder.put("nu.veldezo.event_core.feature.program.ProgramViewModel", programProvider);
        // RaceDetailViewModel's key uses the tracking.bottomsheet.race_detail package path from
        // its import, not the race_list or race_finish paths of the neighbouring entries.
        builder.put("nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailViewModel", raceDetailProvider);
        builder.put("nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel", raceFinishProvider);
        builder.put("nu.veldezo.event_core.feature.race_list.RaceListViewModel", raceListProvider);
        builder.put("nu.veldezo.event_core.feature.ranking.filter.ZalveZoViewModel", zalveZoProvider);
        builder.put("nu.veldezo.event_core.feature.ranking.RankingViewModel", rankingProvider);
        builder.put("nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel", savedEventsProvider);
        builder.put("nu.veldezo.event_core.feature.qr.ScanQrViewModel", scanQrProvider);
        builder.put("nu.veldezo.event_core.feature.events_search.SearchEventsViewModel", searchEventsProvider);
        builder.put("nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel", searchParticipantsProvider);
        builder.put("nu.veldezo.event_core.feature.ranking.SearchRankingViewModel", searchRankingProvider);
        builder.put("nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel", selfieActionProvider);
        builder.put("nu.veldezo.event_core.feature.selfie.SelfieViewModel", selfieProvider);
        builder.put("nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel", settingsAppearanceProvider);
        builder.put("nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel", settingsEditProfileProvider);
        builder.put("nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesViewModel", settingsFeaturesProvider);
        builder.put("nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel", settingsPinCodeProvider);
        builder.put("nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel", settingsUnitsProvider);
        builder.put("nu.veldezo.event_core.feature.settings.SettingsViewModel", settingsProvider);
        builder.put("nu.veldezo.event_core.feature.share_result.ShareResultViewModel", shareResultProvider);
        builder.put("nu.veldezo.event_core.feature.shortcut.ShortcutListViewModel", shortcutListProvider);
        builder.put("nu.veldezo.event_core.feature.shortcut.ShortcutViewModel", shortcutProvider);
        builder.put("nu.veldezo.event_core.feature.splash.SplashViewModel", splashProvider);
        builder.put("nu.veldezo.event_core.feature.sponsor.SponsorViewModel", sponsorProvider);
        builder.put("nu.veldezo.event_core.feature.timeline.TimelineViewModel", timelineProvider);
        builder.put("nu.veldezo.event_core.feature.timetable.TimetableViewModel", timetableProvider);
        builder.put("nu.veldezo.event_core.feature.tracking.TrackingViewModel", trackingProvider);
        // The builder's map is read through a raw Map cast. If it holds entries, callers get a
        // read-only view of it; if it is empty, the shared Collections.emptyMap() is returned
        // instead. In both cases callers cannot add or remove providers through the returned map.
        return ((Map) builder.map).isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap((Map) builder.map);
    }

    // Creates one view model, chosen by index, from the component's dependencies.
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * The same component the factory holds. The cases read repositories through this field and
         * the ApiService through factory.component, and both paths reach the same object.
         */
        public final ApplicationComponent component;

        /**
         * Back reference that get() uses to reach savedStateHandle and the component when a view
         * model is built.
         */
        public final ViewModelFactory factory;

        /**
         * Set once at construction and never changed. It chooses the switch case, and with it the
         * concrete class that the returned T actually is.
         */
        public final int index;

        public SwitchingProvider(ApplicationComponent component, ViewModelFactory factory, int index) {
            this.component = component;
            this.factory = factory;
            this.index = index;
        }

        /**
         * Each call builds a new view model and new helper objects, and the provider keeps no
         * instance, so any reuse across calls depends on the caller. The (T) casts are unchecked:
         * T is erased, and a mismatch between the caller's expected type and the case's class
         * shows up only as a ClassCastException where the result is used.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // The cases come in three kinds. Indices 4, 21, 39, 41 and 43 take no arguments.
            // Others take only objects fetched from the component or the factory. The rest also
            // receive at least one object constructed right here, most often a helper built from
            // the ApiService and a number.
            switch (index) {
                case 0: {
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    // Repositories come from the component's providers. Whether two get() calls,
                    // or two cases, receive the same repository instance depends on how those
                    // providers are scoped, which this class does not decide.
                    ArticleRepository articleRepository = component.articleRepositoryProvider.get();
                    // This is read through factory.component, while the repository above is read
                    // through component. Both name the object passed to the factory's constructor,
                    // so the same apiServiceProvider answers either way.
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // TabNavigator, Clock, CallbackProvider, Analytics and AnalyticsClickTracker
                    // are created anew for each view model from the ApiService and an int. Within
                    // each type no two cases pass the same int: TabNavigator uses 0 to 7, Clock 0
                    // to 7, CallbackProvider 0 to 3, Analytics 0 to 5 and AnalyticsClickTracker 0
                    // to 2. A case's number is part of what that constructor receives, so it moves
                    // with the case.
                    TabNavigator tabNavigator = new TabNavigator(apiService, 0);
                    return (T) new ArticleViewModel(savedStateHandle, articleRepository, tabNavigator);
                }

                case 1: {
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // CallbackProvider numbers follow case order: 0 here, 1 at case 17, 2 at case
                    // 25 and 3 at case 50.
                    CallbackProvider callbackProvider = new CallbackProvider(apiService, 0);
                    return (T) new CircuitBreakerDialogViewModel(callbackProvider);
                }

                case 2: {
                    ContactRepository contactRepository = component.contactRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // TabNavigator numbers also follow case order: 0 at case 0, 1 here, then 2, 3,
                    // 4, 5, 6 and 7 at cases 5, 9, 16, 28, 30 and 49.
                    TabNavigator tabNavigator = new TabNavigator(apiService, 1);
                    return (T) new ContactViewModel(contactRepository, tabNavigator);
                }

                case 3: {
                    CountryRepository countryRepository = component.countryRepositoryProvider.get();
                    return (T) new CountryListViewModel(countryRepository);
                }

                case 4:  {
                    // This case has no dependencies, but it still goes through a provider so the
                    // map can hand out every view model the same way.
                    return (T) new EmailValidationViewModel();
                }

                case 5: {
                    // Despite the similar names, eventRepository2Provider supplies the
                    // EventRepository and eventRepositoryProvider supplies the
                    // ParticipantsRepository. Every case that uses them keeps this pairing, and
                    // this constructor takes the EventRepository first.
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    TabNavigator tabNavigator = new TabNavigator(apiService, 2);
                    return (T) new EventDetailViewModel(eventRepository2, eventRepository, raceRepository, tabNavigator);
                }

                case 6: {
                    // The same EventFilterRepository provider also feeds EventsFilterMapViewModel
                    // at case 7, which adds the handle and the EventRepository in front of it.
                    EventFilterRepository eventFilterRepository = component.eventFilterRepositoryProvider.get();
                    return (T) new EventFilterViewModel(eventFilterRepository);
                }

                case 7: {
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    EventFilterRepository eventFilterRepository = component.eventFilterRepositoryProvider.get();
                    return (T) new EventsFilterMapViewModel(savedStateHandle, eventRepository2, eventFilterRepository);
                }

                case 8: {
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // Clock numbers do not all follow case order: 0 here, 1 at case 13, 2 at 18, 3
                    // at 26, 4 at 44, 6 at 46, 5 at 47 and 7 at 51. Each number is tied to its
                    // case, not to the case's position.
                    Clock clock = new Clock(apiService, 0);
                    return (T) new EventsListViewModel(eventRepository2, clock);
                }

                case 9: {
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    TabNavigator tabNavigator = new TabNavigator(apiService, 3);
                    return (T) new EventsOverviewViewModel(eventRepository2, tabNavigator);
                }

                case 10: {
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    ContactRepository contactRepository = component.contactRepositoryProvider.get();
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    ShortcutRepository shortcutRepository = component.shortcutRepositoryProvider.get();
                    UserRepository userRepository = component.userRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // Explore takes five repositories in the order event, contact, race, shortcut,
                    // user, with Analytics last. Analytics numbers run 0 here, then 1, 2, 3, 4 and
                    // 5 at cases 14, 31, 38, 40 and 52.
                    Analytics analytics = new Analytics(apiService, 0);
                    return (T) new ExploreViewModel(eventRepository2, contactRepository, raceRepository, shortcutRepository, userRepository, analytics);
                }

                case 11: {
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // AnalyticsClickTracker numbers run 0 here, 1 at case 24 and 2 at case 48.
                    // These are the only three cases that build one.
                    AnalyticsClickTracker analyticsClickTracker = new AnalyticsClickTracker(apiService, 0);
                    return (T) new FindParticipantsViewModel(raceRepository, eventRepository, profileRepository, analyticsClickTracker);
                }

                case 12: {
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    return (T) new FollowPinCodeViewModel(eventRepository);
                }

                case 13: {
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Clock clock = new Clock(apiService, 1);
                    return (T) new FollowingViewModel(eventRepository, clock);
                }

                case 14: {
                    // The first seven lookups, through component, go directly into MainViewModel.
                    // The eight lookups through factory.component below go only into the
                    // MainDependencies bundle.
                    MainRepository mainRepository = component.mainRepositoryProvider.get();
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    UserRepository userRepository = component.userRepositoryProvider.get();
                    SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
                    TrackingRepository trackingRepository = component.trackingRepositoryProvider.get();
                    // ProfileRepository, ParticipantsRepository and UserRepository are each
                    // requested a second time for the bundle. Because factory.component is the
                    // same component, both requests use the same providers, and whether they
                    // return the same object depends on those providers.
                    ProfileRepository profileRepository2 = factory.component.profileRepositoryProvider.get();
                    TimelineRepository timelineRepository = factory.component.timelineRepositoryProvider.get();
                    RaceRepository raceRepository2 = factory.component.raceRepositoryProvider.get();
                    ParticipantsRepository eventRepository3 = factory.component.eventRepositoryProvider.get();
                    RankingRepository rankingRepository = factory.component.rankingRepositoryProvider.get();
                    UserRepository userRepository2 = factory.component.userRepositoryProvider.get();
                    ContactRepository contactRepository = factory.component.contactRepositoryProvider.get();
                    SponsorRepository sponsorRepository = factory.component.sponsorRepositoryProvider.get();
                    // The bundle takes profile, timeline, race, participants, ranking, user,
                    // contact and sponsor repositories, in that order. It is built new on each
                    // get(), so every MainViewModel gets its own bundle whatever the repositories
                    // inside it are.
                    MainDependencies mainDependencies = new MainDependencies(profileRepository2, timelineRepository, raceRepository2, eventRepository3, rankingRepository, userRepository2, contactRepository, sponsorRepository);
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Analytics analytics = new Analytics(apiService, 1);
                    // The arguments follow MainViewModel's constructor order: main, profile,
                    // participants, event, user, settings, tracking, then the bundle and
                    // Analytics. Profile and participants repositories therefore reach the view
                    // model twice, once directly and once inside the bundle.
                    return (T) new MainViewModel(mainRepository, profileRepository, eventRepository, eventRepository2, userRepository, settingsRepository, trackingRepository, mainDependencies, analytics);
                }

                case 15: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    return (T) new NewsletterViewModel(profileRepository);
                }

                case 16: {
                    UserRepository userRepository = component.userRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    TabNavigator tabNavigator = new TabNavigator(apiService, 4);
                    return (T) new NotificationsViewModel(userRepository, tabNavigator);
                }

                case 17: {
                    // This view model reads the factory's handle together with profile and
                    // participants repositories, and it receives the CallbackProvider numbered 1.
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    CallbackProvider callbackProvider = new CallbackProvider(apiService, 1);
                    return (T) new ParticipantDetailViewModel(savedStateHandle, profileRepository, eventRepository, callbackProvider);
                }

                case 18: {
                    // Moshi comes from the component, as it does for ScanQrViewModel at case 33.
                    // Here it is the first argument, while at case 33 it is the second.
                    Moshi moshi = component.moshiProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Clock clock = new Clock(apiService, 2);
                    return (T) new ProfileQrViewModel(moshi, clock);
                }

                case 19: {
                    // Cases 19 and 20 take the same pair of arguments, the handle and then the
                    // ProfileRepository, and differ only in the class they build.
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    return (T) new ProfileSetupGpsViewModel(savedStateHandle, profileRepository);
                }

                case 20: {
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    return (T) new ProfileSetupImageViewModel(savedStateHandle, profileRepository);
                }

                case 21:  {
                    return (T) new ProfileSetupNotificationsViewModel();
                }

                case 22: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    return (T) new ProfileSetupRoleViewModel(profileRepository);
                }

                case 23: {
                    // Cases 22 and 23 each need only the ProfileRepository, and each of those
                    // get() calls requests it from the component.
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    return (T) new ProfileSetupViewModel(profileRepository);
                }

                case 24: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    AnalyticsClickTracker analyticsClickTracker = new AnalyticsClickTracker(apiService, 1);
                    return (T) new ProfileStartNumberViewModel(profileRepository, analyticsClickTracker);
                }

                case 25: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    CallbackProvider callbackProvider = new CallbackProvider(apiService, 2);
                    return (T) new ProfileViewModel(profileRepository, callbackProvider);
                }

                case 26: {
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Clock clock = new Clock(apiService, 3);
                    return (T) new ProgramViewModel(raceRepository, clock);
                }

                case 27: {
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    return (T) new RaceDetailViewModel(savedStateHandle, raceRepository);
                }

                case 28: {
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    TabNavigator tabNavigator = new TabNavigator(apiService, 5);
                    return (T) new RaceFinishViewModel(eventRepository, tabNavigator);
                }

                case 29: {
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    return (T) new RaceListViewModel(raceRepository);
                }

                case 30: {
                    // This ranking filter screen pairs the RankingRepository with a TabNavigator,
                    // while RankingViewModel at case 31 pairs it with Analytics instead.
                    RankingRepository rankingRepository = component.rankingRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    TabNavigator tabNavigator = new TabNavigator(apiService, 6);
                    return (T) new ZalveZoViewModel(rankingRepository, tabNavigator);
                }

                case 31: {
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    RankingRepository rankingRepository = component.rankingRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Analytics analytics = new Analytics(apiService, 2);
                    return (T) new RankingViewModel(raceRepository, rankingRepository, analytics);
                }

                case 32: {
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    return (T) new SavedEventsViewModel(eventRepository2);
                }

                case 33: {
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    Moshi moshi = component.moshiProvider.get();
                    return (T) new ScanQrViewModel(eventRepository, moshi);
                }

                case 34: {
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    return (T) new SearchEventsViewModel(eventRepository2);
                }

                case 35: {
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    return (T) new SearchParticipantsViewModel(eventRepository);
                }

                case 36: {
                    // The argument order here is ranking then race, the reverse of case 31's race
                    // then ranking. Because the two types differ, swapping them would not compile.
                    RankingRepository rankingRepository = component.rankingRepositoryProvider.get();
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    return (T) new SearchRankingViewModel(rankingRepository, raceRepository);
                }

                case 37: {
                    // The SelfieRepository serves both case 37 and case 38. Only case 38 also
                    // receives the participants repository and the Analytics numbered 3.
                    SelfieRepository selfieRepository = component.selfieRepositoryProvider.get();
                    return (T) new SelfieActionViewModel(selfieRepository);
                }

                case 38: {
                    SelfieRepository selfieRepository = component.selfieRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Analytics analytics = new Analytics(apiService, 3);
                    return (T) new SelfieViewModel(selfieRepository, eventRepository, analytics);
                }

                // Cases 39, 41 and 43 build settings screens that take no constructor arguments.
                case 39: {
                    return (T) new SettingsAppearanceViewModel();
                }

                case 40: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Analytics analytics = new Analytics(apiService, 4);
                    return (T) new SettingsEditProfileViewModel(profileRepository, analytics);
                }

                case 41: {
                    return (T) new SettingsFeaturesViewModel();
                }

                case 42: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    return (T) new SettingsPinCodeViewModel(profileRepository);
                }

                case 43:  {
                    return (T) new SettingsUnitsViewModel();
                }

                // The settings screen combines profile and settings repositories with the Clock
                // numbered 4.
                case 44: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Clock clock = new Clock(apiService, 4);
                    return (T) new SettingsViewModel(profileRepository, settingsRepository, clock);
                }

                case 45: {
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    return (T) new ShareResultViewModel(profileRepository, eventRepository, raceRepository);
                }

                case 46: {
                    ShortcutRepository shortcutRepository = component.shortcutRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // The Clock here is numbered 6 and case 47's is numbered 5, so the lower
                    // number belongs to the later case. Each number has to stay with its own case
                    // when cases are moved.
                    Clock clock = new Clock(apiService, 6);
                    return (T) new ShortcutListViewModel(shortcutRepository, clock);
                }

                case 47: {
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    ShortcutRepository shortcutRepository = component.shortcutRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Clock clock = new Clock(apiService, 5);
                    return (T) new ShortcutViewModel(savedStateHandle, shortcutRepository, clock);
                }

                case 48: {
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    // The SessionStore provider is also read at case 50, where the store is the
                    // first argument to TimelineViewModel.
                    SessionStore sessionStore = component.sessionStoreProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    AnalyticsClickTracker analyticsClickTracker = new AnalyticsClickTracker(apiService, 2);
                    return (T) new SplashViewModel(eventRepository2, sessionStore, analyticsClickTracker);
                }

                case 49: {
                    SponsorRepository sponsorRepository = component.sponsorRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    TabNavigator tabNavigator = new TabNavigator(apiService, 7);
                    return (T) new SponsorViewModel(sponsorRepository, tabNavigator);
                }

                case 50: {
                    // TimelineViewModel takes seven arguments in the order session store, event,
                    // timeline, participants, user, profile, and then the CallbackProvider
                    // numbered 3, the last in that series.
                    SessionStore sessionStore = component.sessionStoreProvider.get();
                    EventRepository eventRepository2 = component.eventRepository2Provider.get();
                    TimelineRepository timelineRepository = component.timelineRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    UserRepository userRepository = component.userRepositoryProvider.get();
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    CallbackProvider callbackProvider = new CallbackProvider(apiService, 3);
                    return (T) new TimelineViewModel(sessionStore, eventRepository2, timelineRepository, eventRepository, userRepository, profileRepository, callbackProvider);
                }

                case 51: {
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    TimetableRepository timetableRepository = component.timetableRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    Clock clock = new Clock(apiService, 7);
                    return (T) new TimetableViewModel(raceRepository, timetableRepository, clock);
                }

                case 52: {
                    SavedStateHandle savedStateHandle = factory.savedStateHandle;
                    ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                    ParticipantsRepository eventRepository = component.eventRepositoryProvider.get();
                    RaceRepository raceRepository = component.raceRepositoryProvider.get();
                    // gpsRepositoryProvider supplies a LivePassingRepository, which goes in as the
                    // fifth constructor argument.
                    LivePassingRepository gpsRepository = component.gpsRepositoryProvider.get();
                    // TrackingConfig is built with no arguments on every get(), so each
                    // TrackingViewModel gets its own instance rather than one from the component.
                    TrackingConfig config = new TrackingConfig();
                    TrackingRepository trackingRepository = component.trackingRepositoryProvider.get();
                    ApiService apiService = factory.component.apiServiceProvider.get();
                    // The local named tabNavigator holds an Analytics numbered 5, which is passed
                    // as the last constructor argument.
                    Analytics tabNavigator = new Analytics(apiService, 5);
                    return (T) new TrackingViewModel(savedStateHandle, profileRepository, eventRepository, raceRepository, gpsRepository, config, trackingRepository, tabNavigator);
                }

                // This is reached only for an index outside 0 to 52. The factory's constructor
                // never uses such a number, so it can only come from a SwitchingProvider built
                // elsewhere. The index becomes the error's detail message.
                default: throw new AssertionError(index);
            }
        }
    }
}
