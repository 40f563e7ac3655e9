/*
 * Stand-in for Firebase Analytics (not served here): one instance per process that keeps the
 * logged events and the user properties in memory, so they can be read back.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    class Event(val name: String, val params: Bundle?)

    private val events = mutableListOf<Event>()

    /** The events logged so far, oldest first. */
    val loggedEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events += Event(name, params?.let(::Bundle)) }
    }

    private val properties = mutableMapOf<String, String?>()

    /** The user properties set so far. */
    val userProperties: Map<String, String?>
        get() = synchronized(properties) { properties.toMap() }

    fun setUserProperty(name: String, value: String?) {
        synchronized(properties) { properties[name] = value }
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
