/*
 * Builds the key/value maps that analytics events carry. Each subclass passes its pairs to the
 * base constructor, which turns them into params once. The event-scoped subclasses add event_id
 * and event_name, which default to the current event id and app name from ThemeColors. Most of the
 * other subclasses add only event_id, taken from the same source. Defaults are evaluated when an
 * instance is built, so params holds the event that was current at that moment.
 */
package analytics

import theme.ThemeColors

/**
 * The parameters of an analytics event. The event-scoped ones carry the current event's id and
 * name unless given others.
 */
sealed class AnalyticsParams(vararg pairs: Pair<String, Any?>) {
    /**
     * mapOf keeps the pairs in order and lets a later pair with the same key win. Null values are
     * kept: for example, Update(5, null) gives event_id, then article_id 5, then title null.
     */
    val params: Map<String, Any?> = mapOf(*pairs)

    /**
     * An empty map, for events that send only their name.
     */
    object None : AnalyticsParams()

    abstract class EventScoped(eventId: Long, eventName: String) :
        AnalyticsParams(EVENT_ID to eventId, EVENT_NAME to eventName)

    class Timed(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    class Screen(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName) {
        // Nested under Screen but extending the base class directly, so it carries no event id or
        // name.
        object Overview : AnalyticsParams()
    }
    class Filter(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    /**
     * Like the other event-scoped classes with defaults, a bare Defaults() fills in the current
     * event's id and name.
     */
    class Defaults(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName) {
        /** The current event's parameters, in the form the timeline's click handler calls: `Defaults(0L, 3)`. */
        constructor(@Suppress("UNUSED_PARAMETER") unused: Long, @Suppress("UNUSED_PARAMETER") defaults: Int) : this()
    }
    class Default(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    class Basic(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    class Standard(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    class EventParams(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    class LiveTracking(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName)
    class Event(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName) {
        /** The current event's parameters, in the form the timeline's handlers call: `Event(0L, 3)`. */
        constructor(@Suppress("UNUSED_PARAMETER") unused: Long, @Suppress("UNUSED_PARAMETER") defaults: Int) : this()
    }
    class Value(eventId: Long = currentId(), eventName: String = currentName()) : EventScoped(eventId, eventName) {
        /** The current event's parameters, in the form the tracking map calls: `Value(0L, 3)`. */
        constructor(@Suppress("UNUSED_PARAMETER") unused: Long, @Suppress("UNUSED_PARAMETER") defaults: Int) : this()
    }
    /**
     * Unlike the event-scoped classes above, these two have no defaults, so the caller must supply
     * the event's id and name.
     */
    class EventParticipate(eventId: Long, eventName: String) : EventScoped(eventId, eventName)
    class StoreClick(eventId: Long, eventName: String) : EventScoped(eventId, eventName)

    /**
     * These five classes each map event_id from the current event plus participant_id; they differ
     * only in their class name.
     */
    class ParticipantId(id: Long) : AnalyticsParams(EVENT_ID to currentId(), PARTICIPANT_ID to id)
    class ParticipantParams(participantId: Long) : AnalyticsParams(EVENT_ID to currentId(), PARTICIPANT_ID to participantId)
    class ParticipantShowOnMap(participantId: Long) : AnalyticsParams(EVENT_ID to currentId(), PARTICIPANT_ID to participantId)
    class ShareClick(participantId: Long) : AnalyticsParams(EVENT_ID to currentId(), PARTICIPANT_ID to participantId)
    class Participant(id: Long) : AnalyticsParams(EVENT_ID to currentId(), PARTICIPANT_ID to id)

    /**
     * Both of these map their text under "title", although their parameter names differ.
     */
    class EventUpdate(postId: Long, title: String?) : AnalyticsParams(EVENT_ID to currentId(), "post_id" to postId, "title" to title)
    class Update(articleId: Long, text: String?) : AnalyticsParams(EVENT_ID to currentId(), "article_id" to articleId, "title" to text)
    /**
     * The only class outside EventScoped that takes event_id from its caller instead of from the
     * current event.
     */
    class TimetableParams(eventId: Long, date: String?) : AnalyticsParams(EVENT_ID to eventId, "date" to date)
    class SocialClick(name: String) : AnalyticsParams(EVENT_ID to currentId(), "name" to name)
    /**
     * The Boolean goes into the map as it is; when it is turned into a Bundle, bundleOf stores it
     * as a boolean.
     */
    class LoggedIn(isLoggedIn: Boolean) : AnalyticsParams(EVENT_ID to currentId(), "logged_in" to isLoggedIn)
    class OverlayName(name: String?) : AnalyticsParams(EVENT_ID to currentId(), "overlay_name" to name)
    class ShortcutUrl(shortcutId: Long, url: String) : AnalyticsParams(EVENT_ID to currentId(), "shortcut_id" to shortcutId, "url" to url)
    class Shortcut(id: Long, alias: String?) : AnalyticsParams(EVENT_ID to currentId(), "shortcut_id" to id, "alias" to alias)
    class Selfie(id: Long, name: String?) : AnalyticsParams(EVENT_ID to currentId(), "selfie_id" to id, "name" to name)
    class Sponsor(id: Long, title: String?) : AnalyticsParams(EVENT_ID to currentId(), "sponsor_id" to id, "title" to title)

    private companion object {
        const val EVENT_ID = "event_id"
        const val EVENT_NAME = "event_name"
        const val PARTICIPANT_ID = "participant_id"

        // Called on every construction without caching, so two instances built on either side of
        // an event change carry different ids.
        fun currentId(): Long = ThemeColors.currentEventId()
        fun currentName(): String = ThemeColors.appName
    }
}
