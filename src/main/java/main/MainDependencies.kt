package main

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import notifications.NotificationBadge
import repository.ContactRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import repository.RankingRepository
import repository.SponsorRepository
import repository.TimelineRepository
import repository.UserRepository
import theme.ThemeColors

/**
 * Loads what the main screens of the current event show: the profile, the timeline, the races
 * with their rankings, the followed participants, the unread notifications, the contact details
 * and the sponsors.
 */
class MainDependencies(
    private val profileRepository: ProfileRepository,
    private val timelineRepository: TimelineRepository,
    private val raceRepository: RaceRepository,
    private val participantsRepository: ParticipantsRepository,
    private val rankingRepository: RankingRepository,
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val sponsorRepository: SponsorRepository,
) {
    @Volatile
    private var syncedEventId: Long? = null

    /** Loads it all, in parallel, once per event unless [force]; a part that fails stays unloaded. */
    suspend fun sync(force: Boolean) {
        val eventId = ThemeColors.currentEventId()
        if (!force && syncedEventId == eventId) return
        coroutineScope {
            launch { profileRepository.fetchProfile() }
            launch { runCatching { timelineRepository.fetchTimeline(eventId) } }
            launch {
                raceRepository.getRaces(eventId, force).data?.forEach { launch { rankingRepository.getRankings(it.id) } }
            }
            launch { participantsRepository.getFollowing(eventId) }
            launch { userRepository.fetchUnread().data?.let { NotificationBadge.update(it.count) } }
            launch { runCatching { contactRepository.getContactInfo() } }
            launch { sponsorRepository.getSponsors(eventId) }
        }
        syncedEventId = eventId
    }

    companion object {
        /** [MainDependencies.sync] in the static form MainActivity calls. */
        suspend fun sync(dependencies: MainDependencies, force: Boolean) = dependencies.sync(force)
    }
}
