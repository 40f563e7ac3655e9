package timeline

import android.graphics.Outline

/** A rounded rectangle outline with a whole-pixel corner [radius]. */
internal fun Outline.setRoundRect(left: Int, top: Int, right: Int, bottom: Int, radius: Int) =
    setRoundRect(left, top, right, bottom, radius.toFloat())
