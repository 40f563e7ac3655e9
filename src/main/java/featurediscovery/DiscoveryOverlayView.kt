/*
 * Draws a feature-discovery prompt as a view over the whole window and closes itself on taps.
 * onDraw converts the target's window bounds into this view's coordinates and paints the dim
 * layer, the outer circle and the target circle. It then lays out the title and description with
 * StaticLayout, above or below the target. onTouchEvent converts a tap back into window
 * coordinates and tests it against the same circle. Both call target.bounds() again each time, so
 * they follow a target that has moved.
 */
package featurediscovery

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kotlin.math.hypot

/**
 * A feature-discovery overlay over the whole window [decor]: the window dimmed, a large circle in
 * the target's colour around [target] with its title and description, and the target itself in a
 * clear circle. A tap on the target closes it, and so does a tap elsewhere when the target is
 * cancelable. [content] is the window's content view, which the overlay leaves as it is.
 */
@SuppressLint("ViewConstructor")
class DiscoveryOverlayView(
    activity: Activity,
    private val decor: ViewGroup,
    @Suppress("unused") private val content: ViewGroup,
    private val target: DiscoveryTarget,
) : View(activity) {

    private val density = resources.displayMetrics.density
    /**
     * One paint serves both circles, and onDraw sets its colour, alpha and shadow before each one.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun textPaint(sizeSp: Int, colorRes: Int, typeface: android.graphics.Typeface?) = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Converts sp to pixels: at a scaled density of 2, the default title size of 20 becomes 40
        // px.
        textSize = sizeSp * resources.displayMetrics.scaledDensity
        color = ContextCompat.getColor(context, colorRes)
        this.typeface = typeface
    }

    private val titlePaint = textPaint(target.titleTextSize, target.titleTextColorRes, target.titleTypeface)
    private val descriptionPaint = textPaint(target.descriptionTextSize, target.descriptionTextColorRes, target.descriptionTypeface)

    override fun onDraw(canvas: Canvas) {
        val bounds = target.bounds()
        // bounds() is in window coordinates, so subtracting this view's own window position gives
        // coordinates on this canvas.
        val own = IntArray(2).also { getLocationInWindow(it) }
        val cx = bounds.exactCenterX() - own[0]
        val cy = bounds.exactCenterY() - own[1]
        val radius = target.targetRadius * density
        if (target.dimColorRes != 0) {
            // Keeps the resource colour's RGB and replaces its alpha with 0x99 (153 of 255), so
            // 0xFF202020 becomes 0x99202020.
            canvas.drawColor(ContextCompat.getColor(context, target.dimColorRes) and 0x00FFFFFF or 0x99000000.toInt())
        }
        paint.color = target.outerCircleColor
        // Set after color, because setting the colour also replaces the alpha; the default 0.96
        // gives 244.
        paint.alpha = (target.outerCircleAlpha * 255).toInt()
        if (target.drawShadow) paint.setShadowLayer(8 * density, 0f, 4 * density, Color.argb(80, 0, 0, 0))
        // The outer circle's radius is three quarters of the view's width, not tied to the
        // target's size.
        canvas.drawCircle(cx, cy, width * 0.75f, paint)
        // Cleared so that the target circle, drawn with the same paint, casts no shadow.
        paint.clearShadowLayer()
        paint.color = if (target.transparentTarget) Color.TRANSPARENT else Color.WHITE
        paint.alpha = if (target.transparentTarget) 0 else 255
        canvas.drawCircle(cx, cy, radius, paint)

        val margin = 40 * density
        // Leaves a 40 dp margin on each side; the width is at least 1 px, so StaticLayout always
        // gets a positive width.
        val textWidth = (width - 2 * margin).toInt().coerceAtLeast(1)
        // Text goes below while its top stays above 70% of the height: with density 2, radius 88
        // px, cy 1000 and height 2000, 1136 < 1400, so it goes below.
        val below = cy + radius + 24 * density < height * 0.7f
        // Placed above, the text block is raised by its full height so that it ends 24 dp over the
        // circle.
        var y = if (below) cy + radius + 24 * density else cy - radius - 24 * density - textHeight(textWidth)
        y = drawText(canvas, target.title, titlePaint, textWidth, margin, y)
        target.description?.let { drawText(canvas, it, descriptionPaint, textWidth, margin, y + 8 * density) }
    }

    private fun layout(text: String, paint: TextPaint, width: Int) =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()

    /**
     * Measures the same blocks drawText draws: the title, then the 8 dp gap and the description
     * when there is one.
     */
    private fun textHeight(width: Int) = layout(target.title, titlePaint, width).height +
        (target.description?.let { layout(it, descriptionPaint, width).height + 8 * density } ?: 0f).toFloat()

    private fun drawText(canvas: Canvas, text: String, paint: TextPaint, width: Int, x: Float, y: Float): Float {
        val layout = layout(text, paint, width)
        canvas.save()
        canvas.translate(x, y)
        layout.draw(canvas)
        canvas.restore()
        // Returns the bottom edge so the description can follow the title.
        return y + layout.height
    }

    /**
     * Returns true for every event, so touches never reach the window beneath the overlay; only
     * ACTION_UP is acted on.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val bounds = target.bounds()
            val own = IntArray(2).also { getLocationInWindow(it) }
            // event.x and event.y are local; adding the view's window position makes them
            // comparable with bounds(). A tap within targetRadius dp of the target's centre counts
            // as on the target.
            val onTarget = hypot(event.x + own[0] - bounds.exactCenterX(), event.y + own[1] - bounds.exactCenterY()) <=
                target.targetRadius * density
            // Removing the view from decor is what closes the overlay.
            if (onTarget || target.cancelable) decor.removeView(this)
        }
        return true
    }
}
