package account

/** A screen that reacts when the user logs in or out. */
interface UserStateListener {

    suspend fun onUserStateChanged(loggedIn: Boolean)
}
