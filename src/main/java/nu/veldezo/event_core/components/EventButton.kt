package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The app's filled action button (next, connect, finish), in the event's colours. */
class EventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {

    /** Shows the drawable [iconRes] as the button's icon, or none for null (ObserverDispatcher 16). */
    fun setIcon(iconRes: Int?) {
        icon = iconRes?.let { androidx.appcompat.content.res.AppCompatResources.getDrawable(context, it) }
    }
}
