/*
 * Stand-in for the selfie camera (a device; the camera library the code was written against is not
 * served, and no camera runs under Robolectric). It offers the members the selfie screen calls:
 * lens and configuration selectors, a preview view, start/stop/switch, and a capture that delivers
 * a picture drawn here: the preview's colour in the size that the configuration's sink picks.
 */
package cameradevice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout

/** The lenses of the device. */
enum class CameraSpec { Back, Front }

/** What the device does to its frames; [Transforms] picks among them. */
enum class Effect { Sharpen, Contrast, None }

/** Chooses [choice] where the device offers it, else the first thing the device offers. */
class ModelSource<T>(private val choice: T) : (Iterable<T>) -> T {
    override fun invoke(offered: Iterable<T>): T = offered.firstOrNull { it == choice } ?: offered.first()
}

object Chains {
    /** The ordered steps of a stream: each picks one of the offered effects; repeats are dropped. */
    class ChainBuilder<T>(private vararg val steps: (Iterable<T>) -> T) : (Iterable<T>) -> List<T> {
        override fun invoke(offered: Iterable<T>): List<T> = steps.map { it(offered) }.distinct()
    }
}

object Transforms {
    fun primary(): (Iterable<Effect>) -> Effect = ModelSource(Effect.Contrast)
    fun fallback(): (Iterable<Effect>) -> Effect = ModelSource(Effect.None)
}

object Defaults {
    /** The largest picture size the device offers. */
    fun sink(): (Iterable<Size>) -> Size = { sizes -> sizes.maxByOrNull { it.width * it.height }!! }
}

/** How pictures are taken: their size ([sink]), the effects of the stream, and a frame callback. */
data class PipelineConfig(
    val sink: (Iterable<Size>) -> Size,
    val stream: (Iterable<Effect>) -> List<Effect>,
    val callback: ((Bitmap) -> Unit)?,
)

/** A taken picture and the rotation that turns it upright. */
class CapturedPhoto(val image: Bitmap, val rotationDegrees: Int)

/** The preview: the colour of the running lens, blank while stopped. */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    internal fun show(color: Int?) = setBackgroundColor(color ?: Color.TRANSPARENT)
}

/** The camera device behind [view], on the lens and configuration it is given. */
class Camera(
    private val view: CameraView,
    private var lens: (Iterable<CameraSpec>) -> CameraSpec,
    private var config: PipelineConfig,
) {
    private val main = Handler(Looper.getMainLooper())

    var isRunning = false
        private set

    val lensInUse: CameraSpec get() = lens(CameraSpec.values().asIterable())

    val effects: List<Effect> get() = config.stream(Effect.values().asIterable())

    fun start() {
        isRunning = true
        view.show(COLORS.getValue(lensInUse))
    }

    fun stop() {
        isRunning = false
        view.show(null)
    }

    /** Drops the pictures still on their way to their callbacks, as a switch of lens does first. */
    fun cancelTasks() = main.removeCallbacksAndMessages(null)

    /** Goes on with another lens and configuration, running if it ran. */
    fun switchTo(lens: (Iterable<CameraSpec>) -> CameraSpec, config: PipelineConfig) {
        this.lens = lens
        this.config = config
        if (isRunning) start()
    }

    /** Hands the picture to [callback] on the main thread; null while the camera is stopped. */
    fun takePicture(callback: (CapturedPhoto?) -> Unit) {
        val photo = if (isRunning) CapturedPhoto(picture(), 0) else null
        main.post { callback(photo) }
    }

    private fun picture(): Bitmap {
        val size = config.sink(SIZES)
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(COLORS.getValue(lensInUse))
        config.callback?.invoke(bitmap)
        return bitmap
    }

    private companion object {
        val SIZES = listOf(Size(640, 480), Size(1280, 960))
        val COLORS = mapOf(CameraSpec.Back to Color.rgb(70, 130, 180), CameraSpec.Front to Color.rgb(222, 184, 135))
    }
}
