/* Stand-in for the sign-in module's registration result (nu.veldezo.sportid is not served). */
package nu.veldezo.sportid.register

sealed class RegisterResult {
    object Success : RegisterResult()

    /** Registered; the address still has to be confirmed. */
    class Email(@JvmField val email: String) : RegisterResult()
}
