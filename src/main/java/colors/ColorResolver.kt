package colors

import android.view.View
import app.extensions.resolveThemeAttr

/** Colours of the theme that a view is shown in. */
object ColorResolver {
    /** The colour that theme attribute [attr] has for [view]. */
    fun getColor(view: View, attr: Int): Int = view.context.resolveThemeAttr(attr)
}
