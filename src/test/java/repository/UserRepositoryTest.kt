/*
 * Tests UserRepository's notifications for event 101 against the stub server, with the list cached
 * through the rule's notifications DAO. The unread count is read back from the server after
 * opening one notification and after reading all of them. A failed refresh must return null and
 * leave the page cached by the earlier refresh.
 */
package repository

import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    private val repository by lazy { UserRepository(stub.client.create(), db.notificationsDao()) }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    /**
     * The cached LiveData only gets a value once it has an observer and the main looper has run,
     * so both happen before its notifications are read.
     */
    private fun cached(): List<Notification>? {
        val cached = repository.notificationDao.allNotifications(101)
        cached.observeForever { }
        ShadowLooper.idleMainLooper()
        return cached.value?.notifications
    }

    @Test
    fun notificationsOfTheCurrentEvent() = runBlocking {
        assertEquals(6, repository.refreshNotifications()?.total)
        assertEquals(6, cached()?.size)
        assertEquals(4, repository.fetchUnread().data?.count)

        // Opening notification 406 brings the unread count from 4 to 3, and readAll brings it to
        // 0.
        repository.openNotification(406)
        assertEquals(3, repository.fetchUnread().data?.count)
        repository.readAll()
        assertEquals(0, repository.fetchUnread().data?.count)

        // Page 2 at four items per page, out of six notifications, holds the last two.
        val page = repository.getNotificationsPage("${stub.server.baseUrl()}events/101/notifications?itemsPerPage=4&page=2").data
        assertEquals(2, page?.items?.size)
    }

    @Test
    fun failedRefreshKeepsTheCachedPage() = runBlocking {
        // The first refresh fills the cache, and only then is the server stopped.
        repository.refreshNotifications(101)
        stub.server.stop()

        // Against the stopped server the refresh returns null, and the six notifications cached
        // before are still there.
        assertNull(repository.refreshNotifications(101))
        assertEquals(6, cached()?.size)
    }
}
