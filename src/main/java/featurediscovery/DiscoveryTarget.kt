package featurediscovery

import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

/** What a feature-discovery overlay points at and how it looks: circle colours, texts and their styles. */
open class DiscoveryTarget(@JvmField val title: String, @JvmField val description: String?) {
    @JvmField var outerCircleColor = 0
    @JvmField var outerCircleAlpha = 0.96f
    /** Text sizes in sp. */
    @JvmField var titleTextSize = 20
    @JvmField var descriptionTextSize = 16
    @JvmField var titleTextColorRes = android.R.color.white
    @JvmField var descriptionTextColorRes = android.R.color.white
    @JvmField var titleTypeface: Typeface? = null
    @JvmField var descriptionTypeface: Typeface? = null
    /** The colour that dims the rest of the window; 0 leaves it undimmed. */
    @JvmField var dimColorRes = 0
    @JvmField var drawShadow = false
    /** Whether a tap outside the target closes the overlay. */
    @JvmField var cancelable = true
    @JvmField var tintTarget = true
    /** Whether the target circle is left clear instead of filled. */
    @JvmField var transparentTarget = false
    /** The target circle's radius in dp. */
    @JvmField var targetRadius = 44

    /** The target's bounds in window coordinates. */
    open fun bounds(): Rect = Rect()
}

/** A [DiscoveryTarget] on [view]. */
class ViewDiscoveryTarget(@JvmField val view: View, title: String, description: String?) : DiscoveryTarget(title, description) {

    override fun bounds(): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
