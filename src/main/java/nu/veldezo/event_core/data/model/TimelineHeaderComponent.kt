package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** A block of the timeline's header; the JSON field "type" names the kind. */
sealed class TimelineHeaderComponent {

    /** A countdown to [date]. */
    data class Counter(
        val title: String = "",
        val date: ZonedDateTime,
    ) : TimelineHeaderComponent()

    /** A row of figures, such as the number of participants. */
    data class Statistics(
        val title: String? = null,
        val statistics: List<Statistic> = emptyList(),
    ) : TimelineHeaderComponent()

    /** A button that leads to [action] in the app, or else opens [href]. */
    data class Button(
        val title: String = "",
        val textColor: HeaderButtonColor = HeaderButtonColor.BLACK,
        val colorTint: HeaderButtonColor = HeaderButtonColor.BLACK,
        val color: HeaderButtonColor = HeaderButtonColor.TRANSPARENT,
        val icon: Icon? = null,
        val action: ButtonAction? = null,
        val href: String? = null,
    ) : TimelineHeaderComponent()

    data class Statistic(
        val value: Long = 0,
        val subtitle: String = "",
    )
}
