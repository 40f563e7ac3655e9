package nu.veldezo.event_core.feature.participants

import nu.veldezo.event_core.feature.main.MainViewModel

/** The main screen's participant events, under the name the search screen reads (MainViewModel.participantEvent). */
val MainViewModel.participantEventLive get() = participantEvent
