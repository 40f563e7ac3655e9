package refresh

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.delay

/** A tick every minute while a screen observes it, so the live screens reload their data. */
object RefreshTimer {

    private const val PERIOD_MILLIS = 60_000L

    val ticks: LiveData<Unit> = liveData {
        while (true) {
            delay(PERIOD_MILLIS)
            emit(Unit)
        }
    }
}
