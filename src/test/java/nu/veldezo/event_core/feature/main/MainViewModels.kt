package nu.veldezo.event_core.feature.main

import analytics.Analytics
import app.viewmodel.ApplicationComponent
import main.MainDependencies

/** The main view model on this component, as ViewModelFactory's case 14 builds it. */
fun ApplicationComponent.mainViewModel() = MainViewModel(
    mainRepositoryProvider.get(), profileRepositoryProvider.get(), eventRepositoryProvider.get(),
    eventRepository2Provider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(),
    trackingRepositoryProvider.get(),
    MainDependencies(
        profileRepositoryProvider.get(), timelineRepositoryProvider.get(), raceRepositoryProvider.get(),
        eventRepositoryProvider.get(), rankingRepositoryProvider.get(), userRepositoryProvider.get(),
        contactRepositoryProvider.get(), sponsorRepositoryProvider.get(),
    ),
    Analytics(apiServiceProvider.get(), 1),
)
