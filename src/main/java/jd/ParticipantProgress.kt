package jd

import android.content.Context

/** The three live figures of a participant under way, as the "during race" stats show them. */
interface ParticipantProgress {
    /** The distance covered, in the user's unit. */
    fun primaryText(context: Context): String

    /** The race time so far. */
    fun secondaryText(): String

    /** How much of the race distance is covered, in percent. */
    fun tertiaryText(): String
}
