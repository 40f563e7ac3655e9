/*
 * Stand-in for the sign-in module's service and its server (nu.veldezo.sportid is not served):
 * any well-formed credentials are accepted (an e-mail with an @ and a dot after it, a password of
 * 8 characters or more), and the signed-in account is kept in SportIdDatabase.
 */
package nu.veldezo.sportid.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.data.db.Account
import nu.veldezo.sportid.data.db.SportIdDao
import nu.veldezo.sportid.login.LoginState
import java.util.UUID

/** The sign-in server: checks the form of what it is sent and hands out account tokens. */
class SportIdApi {
    class Invalid(val field: String, message: String) : Exception(message)

    fun login(email: String, password: String): Account {
        checkCredentials(email, password)
        return Account(email.trim(), null, UUID.randomUUID().toString())
    }

    fun register(name: String, email: String, password: String): Account {
        if (name.isBlank()) throw Invalid("name", "The name is required.")
        return login(email, password).copy(name = name.trim())
    }

    fun changePassword(account: Account?, current: String, new: String) {
        if (account == null) throw Invalid("account", "Nobody is signed in.")
        checkCredentials(account.email, current)
        if (!isPassword(new)) throw Invalid("new_password", "The new password needs 8 characters or more.")
    }

    fun resetPassword(email: String) {
        if (!isEmail(email)) throw Invalid("email", "This is not an e-mail address.")
    }

    private fun checkCredentials(email: String, password: String) {
        if (!isEmail(email)) throw Invalid("email", "This is not an e-mail address.")
        if (!isPassword(password)) throw Invalid("password", "The password needs 8 characters or more.")
    }

    companion object {
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        fun isEmail(email: String) = EMAIL.matches(email.trim())

        fun isPassword(password: String) = password.length >= 8
    }
}

class SportIdService(private val api: SportIdApi, private val dao: SportIdDao) {

    suspend fun login(email: String, password: String): LoginState = withContext(Dispatchers.IO) {
        try {
            dao.save(api.login(email, password))
            LoginState.Success
        } catch (e: SportIdApi.Invalid) {
            LoginState.Failure(e.toError())
        }
    }

    suspend fun register(name: String, email: String, password: String): NetworkError? = withContext(Dispatchers.IO) {
        try {
            dao.save(api.register(name, email, password))
            null
        } catch (e: SportIdApi.Invalid) {
            e.toError()
        }
    }

    suspend fun changePassword(current: String, new: String): NetworkError? = withContext(Dispatchers.IO) {
        try {
            api.changePassword(dao.account(), current, new)
            null
        } catch (e: SportIdApi.Invalid) {
            e.toError()
        }
    }

    suspend fun resetPassword(email: String): NetworkError? = withContext(Dispatchers.IO) {
        try {
            api.resetPassword(email)
            null
        } catch (e: SportIdApi.Invalid) {
            e.toError()
        }
    }

    suspend fun account(): Account? = withContext(Dispatchers.IO) { dao.account() }

    suspend fun logout() = withContext(Dispatchers.IO) { dao.delete() }

    private fun SportIdApi.Invalid.toError() = NetworkError(422, message, mapOf(field to listOf(message.orEmpty())))
}

/** The signed-in account, as the app asks for it. */
class AccountRepository(private val service: SportIdService) {
    suspend fun account(): Account? = service.account()

    suspend fun signOut() = service.logout()
}

/** The signed-in account's profile picture. */
class ProfileRepository(private val dao: SportIdDao) {
    suspend fun saveImage(uri: String?): Boolean = withContext(Dispatchers.IO) {
        val account = dao.account() ?: return@withContext false
        dao.save(account.copy(imageUri = uri))
        true
    }
}
