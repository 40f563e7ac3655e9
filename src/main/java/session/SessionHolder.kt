package session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nu.veldezo.sportid.data.db.Account
import nu.veldezo.sportid.data.db.SportIdDao
import org.koin.core.context.GlobalContext

/** A signed-in session: the account that the sign-in module keeps. */
class Session(val account: Account, private val dao: SportIdDao) {

    /** Signs out on this device: the sign-in module forgets the account ([everywhere] is not kept apart here). */
    fun logout(everywhere: Boolean) {
        runBlocking(Dispatchers.IO) { dao.delete() }
    }
}

/** The current session, read from the sign-in module's store; null while nobody is signed in. */
object SessionHolder {
    val current: Session?
        get() {
            val dao = GlobalContext.getOrNull()?.getOrNull<SportIdDao>() ?: return null
            // The store may not be read on the main thread: the read runs on the IO threads.
            return runBlocking(Dispatchers.IO) { dao.account() }?.let { Session(it, dao) }
        }
}
