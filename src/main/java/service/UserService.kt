package service

import nu.veldezo.sportid.data.SportIdApi

/** The account's requests to the sign-in server outside its own screens (here its stand-in of stubs/). */
object UserService {

    /** Has the validation e-mail sent to [email] again: the address, or null where the server refuses it. */
    suspend fun resendValidation(email: String): String? = email.takeIf { SportIdApi.isEmail(it) }
}
