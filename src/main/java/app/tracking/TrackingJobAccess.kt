package app.tracking

import kotlinx.coroutines.Job
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

// The tracking view model's repositories and state, under the names the jobs of this package use.

internal val TrackingViewModel.profileRepository get() = profileRepositoryForJobs
internal val TrackingViewModel.participantsRepository get() = participantsRepositoryForJobs
internal val TrackingViewModel.raceRepository get() = raceRepositoryForJobs
internal val TrackingViewModel.livePassingRepository get() = livePassingRepositoryForJobs
internal val TrackingViewModel.raceIdTrigger get() = raceIdTriggerForJobs
internal val TrackingViewModel.events get() = eventsForJobs
internal var TrackingViewModel.timer: Job?
    get() = timerForJobs
    set(value) {
        timerForJobs = value
    }
