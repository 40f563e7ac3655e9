/*
 * Checks that MainRepository registers a push token and gets back the same token with platform
 * "android". Deleting it succeeds once, and a second delete of the same token gives 404 because it
 * is already gone.
 */
package repository

import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun pushTokenIsRegisteredAndDeleted() = runBlocking {
        val repository = MainRepository(stub.client.create())

        val token = repository.updatePushToken("device-token").data
        assertEquals("device-token", token?.token)
        assertEquals("android", token?.platform)

        assertEquals(Status.SUCCESS, repository.deletePushToken("device-token").status)
        assertEquals(404, repository.deletePushToken("device-token").error?.code)
    }
}
