package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** A round icon button of the screens' headers (close, back, following), tinted by the event's colours. */
class EventActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs)
