package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import app.extensions.resolveThemeAttr
import nu.veldezo.event_core.data.model.UnitDistance

// The Kotlin forms of UiUtils' helpers.

/**
 * @see UiUtils.applyDirections
 */
fun NavController.applyDirections(directions: NavDirections) = UiUtils.applyDirections(this, directions)

/**
 * The colour that the theme attribute [attr] gives in this fragment's theme.
 */
fun Fragment.resolveColorAttr(attr: Int): Int = requireContext().resolveThemeAttr(attr)

/**
 * @see UiUtils.setItemClickListener
 */
fun RecyclerView.ViewHolder.setItemClickListener(onClick: ((Int) -> Unit)?) = UiUtils.setItemClickListener(this, onClick)

/**
 * Formats meters in [unit], the stored distance unit when null, with up to [decimalPlaces]
 * decimals.
 * @see UiUtils.formatDistance
 */
fun Double.formatDistance(
    context: Context,
    appendUnit: Boolean,
    decimalPlaces: Int = 1,
    unit: UnitDistance? = null
): String = UiUtils.formatDistance(this, context, appendUnit, decimalPlaces, unit, if (unit == null) 0x10 else 0)
