/*
 * Checks the Koin graph that SportIdBootstrap hands out. It checks the build-info binding, a
 * sign-in service that stores the signed-in account through the DAO Koin serves, the file-backed
 * database behind it, main-thread posting, and StackTraceLogger's caller line. The After step
 * stops Koin and clears StackTraceLogger.koinApplication so that the next test builds a fresh
 * graph instead of finding this one.
 */
package app.di

import app.config.BuildInfo
import config.BuildInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nu.veldezo.sportid.data.SportIdService
import nu.veldezo.sportid.data.db.SportIdDao
import nu.veldezo.sportid.data.db.SportIdDatabase
import nu.veldezo.sportid.login.LoginState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SportIdKoinTest {

    @After
    fun stop() {
        stopKoin()
        StackTraceLogger.koinApplication = null
    }

    // The application starts the graph through KoinInitLambda, and SportIdBootstrap
    // hands it out; the service keeps the signed-in account in the one Room database, whose DAO
    // Koin serves too.
    @Test
    fun theApplicationStartsKoinWithTheSignInServiceAndItsDatabase() {
        val context = RuntimeEnvironment.getApplication()

        val koin = SportIdBootstrap.getKoinContext()
        assertTrue(koin.get<BuildInfoProvider>() is BuildInfo)
        val service = koin.get<SportIdService>()
        runBlocking {
            // The same password fails with "ann" and succeeds with the full address, so login
            // checks the name before it stores an account.
            assertTrue(service.login("ann", "long-enough") is LoginState.Failure)
            assertSame(LoginState.Success, service.login("ann@example.com", "long-enough"))
        }
        val dao = koin.get<SportIdDao>()
        // The same instance is returned, so the DAO binding comes from the database binding and is
        // not built separately.
        assertSame(koin.get<SportIdDatabase>().sportIdDao(), dao)
        // The read runs on Dispatchers.IO and returns the account that the successful login saved.
        assertEquals("ann@example.com", runBlocking(Dispatchers.IO) { dao.account() }?.email)
        // The database is a file under this name, not an in-memory one.
        assertTrue(context.getDatabasePath("database_sport_id.db").exists())

        var ran = false
        SportIdBootstrap.runOnMainThread { ran = true }
        // runOnMainThread posts the block instead of running it inline, even though the test is
        // already on the main thread. The block runs only once the looper is idled.
        assertFalse(ran)
        ShadowLooper.idleMainLooper()
        assertTrue(ran)
    }

    /**
     * This extra frame makes the test method the caller's caller of logCurrentCall.
     */
    private fun logFromHere() = StackTraceLogger.logCurrentCall()

    // The line names the simple class and method of the caller's caller.
    @Test
    fun logCurrentCallNamesTheCallersCaller() {
        logFromHere()
        assertEquals(listOf("SportIdKoinTest: logCurrentCallNamesTheCallersCaller"), ShadowLog.getLogsForTag("SportId").map { it.msg })
    }
}
