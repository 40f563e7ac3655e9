package theme

import androidx.fragment.app.Fragment
import app.extensions.resolveThemeAttr

/** The colour that theme attribute [attr] has in this fragment's theme. */
fun Fragment.getAttributeColor(attr: Int): Int = requireContext().resolveThemeAttr(attr)
