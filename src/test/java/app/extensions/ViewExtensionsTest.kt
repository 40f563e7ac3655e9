/*
 * Checks that addTextWatcher hands on the EditText's text after each change, and that it returns
 * the watcher so removeTextChangedListener can detach it.
 */
package app.extensions

import android.widget.EditText
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.EventApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun textWatcherHandsOnEachEditAndCanBeRemoved() {
        // Confirms that Robolectric built the application as EventApplication.
        assertTrue(app is EventApplication)
        val input = EditText(app)
        val seen = mutableListOf<String>()
        val watcher = input.addTextWatcher { seen += it }

        input.setText(app.getString(R.string.app_name))
        input.text.clear()
        input.removeTextChangedListener(watcher)
        input.setText("ignored")

        // "Event App" comes from app_name and "" comes from clear(). The edit made after removal
        // is not recorded.
        assertEquals(listOf("Event App", ""), seen)
    }
}
