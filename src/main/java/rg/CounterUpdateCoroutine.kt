package rg

import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.ZonedDateTime

/** Shows the time left until [date] on [holder]'s counter each second, until it is reached. */
@Suppress("FunctionName")
suspend fun CounterUpdateCoroutine(date: ZonedDateTime?, holder: CounterViewHolder) {
    date ?: return
    val counter = holder.binding.counter
    while (true) {
        val left = Duration.between(ZonedDateTime.now(), date).coerceAtLeast(Duration.ZERO)
        counter.text = counter.context.getString(
            R.string.timeline_counter, left.toDays(), left.toHours() % 24, left.toMinutes() % 60, left.seconds % 60
        )
        if (left.isZero) return
        delay(1_000)
    }
}
