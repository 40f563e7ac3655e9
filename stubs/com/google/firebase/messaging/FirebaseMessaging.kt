/*
 * Stand-in for Firebase Cloud Messaging (not served here): hands out one push token per process,
 * as a completed play-services Task.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val currentToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(currentToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
