package theme

import androidx.fragment.app.Fragment
import app.util.resolveColorAttr

/** @see resolveColorAttr */
fun Fragment.getAttributeColor(attr: Int): Int = resolveColorAttr(attr)
