/*
 * Checks ProfileRepository's profile for the current event, which is set through ThemeColors.
 * fetchProfile gives ProfileResult.Loaded when the profile has a participant in that event, and
 * Unlinked with the account's profile otherwise. The kept profile is offered through profile(),
 * profileFlow() and profileLive(). Linking a start number, settings, avatar upload, unlinking,
 * deletion and creation are each checked both in their result and in the kept profile.
 */
package repository

import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ProfileResult
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * It is lazy, so it is built inside the test after the rule has set up.
     */
    private val repository by lazy { ProfileRepository(stub.client.create()) }

    private fun event(id: Long) = ThemeColors.setEvent(Event(id))

    @Test
    fun fetchProfileGivesTheEventsProfileElseTheGlobalOneAsUnlinked() = runBlocking {
        event(101)
        val joined = repository.fetchProfile().data
        assertTrue(joined is ProfileResult.Loaded)
        assertEquals(1L, joined!!.data.participant?.id)
        // The fetched profile is kept, and profile() shows the same participant.
        assertEquals(1L, repository.profile().latest()?.participant?.id)

        // The profile kept for another event is fetched again.
        event(102)
        assertEquals("Sanne", repository.getProfile()?.firstName)
        // profileFlow holds Unlinked for event 102, and that result carries the same profile that
        // profileLive gives.
        val notJoined = repository.profileFlow().value
        assertTrue(notJoined is ProfileResult.Unlinked)
        assertEquals(notJoined!!.data, repository.profileLive().latest())
    }

    @Test
    fun updateProfileLinksAStartNumberAndJoinsTheEventWhereItHasNotYet() = runBlocking {
        event(102)
        // Linking start number 2 in event 102 gives participant 10, and the profile is Loaded
        // there from then on.
        val linked = repository.updateProfile(mapOf("event_settings" to mapOf("start_number" to "2")))
        assertEquals(10L, linked.data?.participant?.id)
        assertTrue(repository.fetchProfile().data is ProfileResult.Loaded)
        // The link also joins event 102, so getAllEvents now lists it alongside 101 and 103.
        assertEquals(listOf(101L, 102L, 103L), apiEvents())

        val unknown = repository.updateProfile(mapOf("event_settings" to mapOf("start_number" to "999")))
        // An unknown start number gives 422, and the kept profile still has participant 10.
        assertEquals(422, unknown.error?.code)
        assertEquals(10L, repository.getProfile()?.participant?.id)
    }

    private suspend fun apiEvents() = repository.getAllEvents().map { it.id }.sorted()

    @Test
    fun settingsGoToTheEventOrTheAccountAndTheCurrentProfileFollows() = runBlocking {
        event(101)
        assertTrue(repository.updateNewsletter(true).data!!.eventSettings!!.newsletter)
        val settings = repository.updateNotificationSettings(EventSettings(general = false, liveTracking = false)).data!!.eventSettings!!
        // The returned settings have all three flags off, including the newsletter that was set
        // just before.
        assertEquals(listOf(false, false, false), listOf(settings.newsletter, settings.general, settings.liveTracking))

        // The account's consent leaves the event's newsletter alone, and the kept profile is the event's again.
        assertTrue(repository.newsletterConsent(true).data!!.eventSettings!!.newsletter)
        assertFalse(repository.profile().latest()!!.eventSettings!!.newsletter)
        assertEquals(1L, repository.profile().latest()?.participant?.id)

        // Kept without sending: the server still has the old name.
        val renamed = repository.getProfile()!!.copy(firstName = "Local")
        repository.updateProfile(renamed, false)
        assertEquals("Local", repository.profile().latest()?.firstName)
        assertEquals("Sanne", repository.fetchProfile().data?.data?.firstName)
    }

    @Test
    fun avatarUnlinkActivityAndDeletion() = runBlocking {
        event(101)
        // Uploading four bytes returns an avatar URL, and the kept profile has one too.
        assertNotNull(repository.uploadAvatar(byteArrayOf(-1, -40, -1, -32)).data?.avatarUrl)
        assertNotNull(repository.profile().latest()?.avatarUrl)
        assertTrue(repository.getEventProfileActivity().data!!.isNotEmpty())

        // Unlinking removes the participant both from the result and from the kept profile.
        assertNull(repository.unlinkEventProfile().data!!.participant)
        assertNull(repository.profile().latest()?.participant)

        // After deletion nothing is kept, the server answers 404, and getProfile gives null.
        assertNull(repository.deleteProfile().error)
        assertNull(repository.profile().latest())
        assertEquals(404, repository.fetchProfile().error?.code)
        assertNull(repository.getProfile())

        assertEquals("New", repository.createProfile(mapOf("first_name" to "New", "email" to "new@example.org")).data?.firstName)
        // A newly created profile has no participant in event 101, so profileFlow shows Unlinked.
        assertTrue(repository.profileFlow().value is ProfileResult.Unlinked)
    }
}
