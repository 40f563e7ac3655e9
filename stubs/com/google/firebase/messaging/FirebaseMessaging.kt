/*
 * Stand-in for Firebase Cloud Messaging (the served firebase-messaging needs a Firebase project, which
 * the app does not set up, and Google's push service): hands out one push token per process, as a
 * completed play-services Task; [offline] makes the task fail, as the service does on a device
 * without a connection.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val currentToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = if (offline) Tasks.forException(IOException("SERVICE_NOT_AVAILABLE")) else Tasks.forResult(currentToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        /** The device has no connection: set by tests only. */
        @JvmStatic
        var offline = false

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
