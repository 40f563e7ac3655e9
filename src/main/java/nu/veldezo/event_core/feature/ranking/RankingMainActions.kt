package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel

/** The action of an opened push notification, as the ranking list reads it. */
val MainViewModel.push: LiveData<NotificationAction> get() = notificationActionLive

/** Follows [participant], or asks to unfollow one already followed (MainViewModel.unfollowParticipant). */
fun MainViewModel.toggleFollow(activity: MainActivity, participant: Participant) =
    unfollowParticipant(activity, participant) {}

/** A favourite participant is a followed one: the same toggle as [toggleFollow]. */
fun MainViewModel.toggleFavourite(activity: MainActivity, participant: Participant) =
    toggleFollow(activity, participant)
