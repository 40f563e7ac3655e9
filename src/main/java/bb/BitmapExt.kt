package bb

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

/** Bitmaps of views, and the layers of a selfie drawn onto each other. */
object BitmapExt {

    /** Lays [view] out at its own size (1 pixel at least) and draws it into a new bitmap. */
    fun renderToBitmap(view: View): Bitmap {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** A copy of [base] with [layer] drawn over all of it (scaled to its size); [base] itself where there is no layer. */
    fun combine(base: Bitmap, layer: Bitmap?): Bitmap {
        if (layer == null) return base
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(layer, null, Rect(0, 0, result.width, result.height), null)
        return result
    }

    /** A copy of [base] with [card] drawn at its own size in the top left corner. */
    fun place(base: Bitmap, card: Bitmap): Bitmap {
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(card, 0f, 0f, null)
        return result
    }
}
