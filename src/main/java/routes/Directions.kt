package routes

/** A screen of the app that can be handed to someone else as a link: its [path] under the app's share base. */
sealed class Directions(val path: String) {
    class EventDetail(eventId: Long) : Directions("event?event_id=$eventId")
    class ParticipantDetail(participantId: Long) : Directions("participant?participant_id=$participantId")
    class ShortcutDetail(shortcutId: Long) : Directions("shortcut?shortcut_id=$shortcutId")
}
