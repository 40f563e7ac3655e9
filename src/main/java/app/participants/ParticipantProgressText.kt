package app.participants

import android.content.Context
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Participant
import kotlin.math.roundToInt

/** The progress as a participant row's status shows it: the share of the race covered. */
fun Participant.Progress.format(context: Context): String =
    context.getString(R.string.participant_progress, percentage.roundToInt())
