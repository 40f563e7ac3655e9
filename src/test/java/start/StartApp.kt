package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import eventserver.EventServer
import nu.veldezo.event_core.EventApplication
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * The start command (README): starts the app as a phone's launcher would, with Robolectric as the host.
 *
 *     mvn -B test -Dtest=StartApp [-Dstart.events=101] [-Dstart.png=target/start.png]
 *
 * The stub event server runs on a loopback port (with only the events that start.events names, if given)
 * and the base-URL setting points at it; the launcher activity starts, the hand-over to the next activity
 * is followed, and what the screen shows is printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = serve(System.getProperty("start.events"))
        try {
            val activity = launch(closeOverlay = false)
            println(describe(activity))
            val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
            screenshot(activity, png)
            println("screenshot: $png")
        } finally {
            server.stop()
        }
    }

    companion object {

        /** Starts the stub server on the events named (comma-separated ids; all if null), and the app's process on it. */
        fun serve(events: String?): EventServer {
            var data = Paths.get("stubs/eventserver/data")
            if (events != null) {
                val ids = events.split(',').map { it.trim().toLong() }
                val copy = Files.createTempDirectory("start-events")
                data.toFile().copyRecursively(copy.toFile())
                val file = copy.resolve("events.json").toFile()
                val all = JSONArray(file.readText())
                val kept = JSONArray()
                for (i in 0 until all.length()) if (all.getJSONObject(i).getLong("id") in ids) kept.put(all.getJSONObject(i))
                file.writeText(kept.toString())
                data = copy
            }
            val server = EventServer.start(0, data)
            System.setProperty(EventApplication.BASE_URL_PROPERTY, server.baseUrl())
            // The host made the application before the setting was given: it starts again on it, as a new process would.
            (RuntimeEnvironment.getApplication() as EventApplication).onCreate()
            // Nor does it know the file roots of an earlier process's FileProvider, which the host keeps.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            return server
        }

        /**
         * Starts the launcher activity, follows its hand-over to the next activity, and lets that one settle;
         * with [closeOverlay], the image overlay of an event's first open is closed, as a user would.
         */
        fun launch(closeOverlay: Boolean = true): Activity {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = start(launcher)
            var next: Intent? = null
            settle { next = shadowOf(splash).nextStartedActivity; next != null }
            val activity = start(next ?: error("the launcher activity handed over to nothing"))
            var shown = ""
            var same = 0
            settle { describe(activity).let { same = if (it == shown) same + 1 else 0; shown = it }; same >= 25 }
            val overlay = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.flatMap { it.childFragmentManager.fragments }?.filterIsInstance<ImageOverlayFragment>()?.firstOrNull()
            if (closeOverlay && overlay != null) {
                overlay.binding.close.performClick()
                same = 0
                settle { describe(activity).let { same = if (it == shown) same + 1 else 0; shown = it }; same >= 25 }
            }
            return activity
        }

        @Suppress("UNCHECKED_CAST")
        private fun start(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        /** Runs the main thread, its clock going, until [done] or ten seconds. */
        private fun settle(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
        }

        /** The activity, its shown fragments and the texts on screen. */
        fun describe(activity: Activity): String = buildString {
            append("activity: ").append(activity.javaClass.name).append('\n')
            fun fragments(list: List<Fragment>, depth: Int) {
                list.filter { it.isVisible }.forEach {
                    append("  ".repeat(depth)).append("fragment: ").append(it.javaClass.name).append('\n')
                    fragments(it.childFragmentManager.fragments, depth + 1)
                }
            }
            if (activity is FragmentActivity) fragments(activity.supportFragmentManager.fragments, 0)
            texts(activity.window.decorView).forEach { append("text: ").append(it).append('\n') }
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Draws the activity's window into [file] as a PNG. */
        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
