package auth

import session.SessionHolder

/** Whether the user is signed in with the sign-in module ([SessionHolder]) or uses the app anonymously. */
object AuthState {
    fun isLoggedIn(): Boolean = SessionHolder.current != null

    fun isAnonymous(): Boolean = !isLoggedIn()
}
