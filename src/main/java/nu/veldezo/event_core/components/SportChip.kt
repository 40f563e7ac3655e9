package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import nu.veldezo.event_core.data.model.Sport

/** A label with the name of a sport, as the participant rows and the event's sport list show it. */
class SportChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (id == View.NO_ID) id = View.generateViewId()
    }

    fun setSport(sport: Sport) {
        text = context.getString(sport.nameRes)
    }
}
