/* Stand-in for the sign-in module's login result (nu.veldezo.sportid is not served). */
package nu.veldezo.sportid.login

import nu.veldezo.shared.data.model.NetworkError

sealed class LoginState {
    object Success : LoginState()

    /** Signed in, but the host should be told the address. */
    class Email(@JvmField val email: String) : LoginState()

    class Failure(@JvmField val error: NetworkError?) : LoginState()
}
