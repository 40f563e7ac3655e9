package util

import android.content.res.ColorStateList
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Colours the items of this navigation bar: a checked item takes [checkedTint]'s colour for its
 * checked state, the others [uncheckedColor].
 */
fun BottomNavigationView.setNavColor(checkedTint: ColorStateList, uncheckedColor: Int) {
    val checked = intArrayOf(android.R.attr.state_checked)
    val colors = ColorStateList(
        arrayOf(checked, intArrayOf()),
        intArrayOf(checkedTint.getColorForState(checked, checkedTint.defaultColor), uncheckedColor)
    )
    itemIconTintList = colors
    itemTextColor = colors
}
