/*
 * Drives the started app against a stub event server that serves only event 101, and checks the
 * settings screen end to end. Each test opens settings from the timeline through MainActivity's
 * nav controller and picks a row by its SettingsItem. It then clicks a switch, a button or PIN
 * keys, and reads the result back from the server's profile over HTTP or from the stored
 * preferences. The server and activity are per-instance fields, so each test gets its own of both,
 * and the server is stopped after it. The fields must be created in the order shown, since
 * launching reads the base-URL setting that serving sets.
 */
package start

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.settings2.SettingsAdapter
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.UnitPreferences
import repository.awaitRows
import java.net.URL

/** The settings screen's switches, GPS button, PIN code, appearance and edit-profile rows, from the started app (event 101). */
@RunWith(RobolectricTestRunner::class)
class SettingsFromStartTest {

    /**
     * Kotlin initializes properties in declaration order, so serve runs first: it points the
     * base-URL setting at the server and restarts the application on it before launch starts the
     * launcher activity.
     */
    private val server: EventServer = StartApp.serve("101")
    private val main = StartApp.launch() as MainActivity

    /**
     * Runs after each test, whether it passed or failed, so the loopback port is released before
     * the next instance serves again.
     */
    @After
    fun stop() = server.stop()

    /**
     * Reified so the is-check against F works at run time; the primary navigation fragment of the
     * event nav host's child manager is re-read on each check, and the final cast throws if the
     * host is missing.
     */
    private inline fun <reified F : Fragment> shown(): F {
        awaitRows { main.supportFragmentManager.findFragmentById(R.id.event_nav_host)?.childFragmentManager?.primaryNavigationFragment is F }
        return main.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager.primaryNavigationFragment as F
    }

    /** The event's profile as the server holds it, and its settings. */
    private fun serverProfile() = JSONObject(URL(server.baseUrl() + "events/101/profile").readText())

    /**
     * getJSONObject throws a JSONException if the profile has no eventSettings object, so a test
     * fails there rather than reading a default.
     */
    private fun serverSettings() = serverProfile().getJSONObject("eventSettings")

    /** Opens the settings from the timeline, and waits for the row of the first item that [matches]. */
    private fun settingsRow(matches: (SettingsItem) -> Boolean): View {
        // The action is defined from the timeline, so the timeline must be the current
        // destination; from elsewhere, navigate throws an IllegalArgumentException.
        main.navController.navigate(R.id.action_timeline_to_settingsFragment)
        val list: RecyclerView = shown<SettingsFragment>().getBinding().recycler
        // Kept outside the lambda so that the position found in the last check is the one read
        // after the wait.
        var index = -1
        awaitRows {
            // The adapter's list may fill only after loading, so the search is repeated on every
            // check; with no match, indexOfFirst gives -1 and nothing is scrolled.
            index = (list.adapter as SettingsAdapter).currentList.indexOfFirst(matches)
            // A row below the fold has no view holder until it is laid out, so the list is
            // scrolled to it; an index alone would not give a view to click.
            if (index >= 0) list.scrollToPosition(index)
            index >= 0 && list.findViewHolderForAdapterPosition(index) != null
        }
        // Relies on the last check having found a holder at that position.
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun aLiveTrackingSwitchIsSavedOnTheServer() {
        // Checks that the stub starts with the setting off, so a true value later can only come
        // from the click.
        assertFalse(serverSettings().getBoolean("liveTrackingAllSettings"))
        val row = settingsRow { it is SettingsItem.SwitchWithKey && it.action == SettingsSwitchAction.LIVE_TRACKING_ALL }
        assertEquals("Live tracking: all participants", row.findViewById<TextView>(R.id.title)!!.text.toString())
        row.findViewById<SwitchCompat>(R.id.toggle)!!.performClick()
        // The switch saves through a server call that completes later, so the profile is fetched
        // again on each check until the flag reads true.
        awaitRows { serverSettings().getBoolean("liveTrackingAllSettings") }
    }

    @Test
    fun enableGpsTrackingIsSavedOnTheServer() {
        settingsRow { it is SettingsItem.Button && it.action == SettingsButtonAction.GPS_TRACKING_ENABLE }.performClick()
        // As with the switch, the button's save is checked on the server and not in the view, so
        // the test fails if the request never arrives.
        awaitRows { serverSettings().getBoolean("useGps") }
    }

    @Test
    fun thePinCodeIsCheckedItsDotsFollowAndARepeatedOneSavesPrivate() {
        settingsRow { it is SettingsItem.Switch && it.action == SettingsSwitchAction.PRIVATE_ACCOUNT }
            .findViewById<SwitchCompat>(R.id.toggle)!!.performClick()
        // Turning the private-account switch on opens the PIN code screen rather than saving
        // straight away.
        val screen = shown<SettingsPinCodeFragment>()
        val binding = screen.getBinding()
        // Each key on the PIN keyboard is found by its tag, for example "digit5" for the key 5,
        // and clicked once per character.
        fun type(code: String) = code.forEach { binding.keyboard.grid.findViewWithTag<TextView>("digit$it").performClick() }
        // Counts the indicator dots whose drawable Robolectric records as created from
        // pin_input_filled, so empty dots are not counted.
        fun filled() = (0 until binding.indicator.indicatorLayout.childCount).count {
            shadowOf((binding.indicator.indicatorLayout.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.pin_input_filled
        }

        // Two digits of four fill two dots, before any check is made.
        type("12")
        assertEquals(2, filled())
        // The fourth digit completes the first entry: the screen asks for the code again and its
        // dots are reset to zero.
        type("34")
        awaitRows { binding.status.text.toString() == "Enter the PIN code again" }
        assertEquals(0, filled())
        // 5678 differs from the first entry 1234, so the status reports the mismatch and the
        // profile stays public.
        type("5678")
        awaitRows { binding.status.text.toString() == "The PIN codes differ. Enter a PIN code of four digits" }
        assertFalse(serverProfile().optBoolean("privateAccount"))

        // After a mismatch the status asks for a new code of four digits, so eight digits give a
        // code (1234) and then its repeat. Matching entries save privateAccount and return to the
        // settings screen.
        type("12341234")
        awaitRows { serverProfile().optBoolean("privateAccount") && main.navController.currentDestination?.id == R.id.settingsFragment }
    }

    @Test
    fun theChosenAppearanceIsShown() {
        // Dark was chosen before; the system setting is chosen now (the app's mode stays, so no activity is recreated).
        UnitPreferences.defaultPreferences.edit().putInt("dark_mode_setting", AppCompatDelegate.MODE_NIGHT_YES).commit()
        // commit writes the preference synchronously, so the stored Dark mode is in place before
        // the appearance screen reads it.
        settingsRow { it is SettingsItem.Button && it.action == SettingsButtonAction.APPEARANCE }.performClick()
        val screen = shown<SettingsAppearanceFragment>()
        // The row's text comes from the stored MODE_NIGHT_YES, so seeing "Dark" shows that the
        // screen read the preference.
        awaitRows { "Dark" in StartApp.texts(screen.binding.appearance) }
        // Opens the chooser dialog whose list is clicked next.
        screen.binding.appearance.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2L) // Light, Dark, Use system setting
        // Position 2 of the three options maps to MODE_NIGHT_FOLLOW_SYSTEM, and it is stored at
        // once under the same key.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, UnitPreferences.defaultPreferences.getInt("dark_mode_setting", 0))
        awaitRows { "Use system setting" in StartApp.texts(screen.binding.appearance) }
    }

    @Test
    fun editProfileShowsTheFirstNameAndTheLinkedStartNumber() {
        // value() searches only the rows that are laid out at the moment, matching the title
        // exactly, and gives null while no such row exists.
        settingsRow { it is SettingsItem.Button && it.action == SettingsButtonAction.EDIT_PROFILE }.performClick()
        val recycler = shown<SettingsEditProfileFragment>().getBinding().recycler
        fun value(title: String) = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }?.findViewById<TextView>(R.id.value)?.text?.toString()
        // The first name comes from the profile on the server, so it is waited for rather than
        // read once.
        awaitRows { value("First name") == "Sanne" }
        // The start number row is at the end of the list, past the rows laid out first, so the
        // list is scrolled to its last item before that row is read.
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        awaitRows { value("Start number") == "101" }
    }

    @Test
    fun theRoleTappedOnTheRoleScreenIsSaved() {
        // Checks that the stub's profile starts as participant, so a later "volunteer" can only
        // come from the save.
        assertEquals("participant", serverProfile().getString("role"))
        settingsRow { it is SettingsItem.Button && it.action == SettingsButtonAction.EDIT_PROFILE }.performClick()
        val recycler = shown<SettingsEditProfileFragment>().getBinding().recycler
        // The scroll is repeated on every check because the list may still be empty when the first
        // check runs.
        awaitRows { recycler.scrollToPosition(recycler.adapter!!.itemCount - 1); recycler.childCount > 0 }
        // performClick gives a Boolean when a Role row is found, so the expression is non-null
        // exactly when the row was clicked; otherwise the wait continues.
        awaitRows {
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Role" }?.performClick() != null
        }
        val toggles = shown<SettingsEditProfileRoleFragment>().getBinding()
        // Choosing volunteer and saving are two steps; the role is sent only by the save button.
        toggles.toggleContainer.includeToggleVolunteer.performClick()
        toggles.saveButton.performClick()
        // optString gives an empty string while the role is missing, so the wait continues until
        // the server holds volunteer.
        awaitRows { serverProfile().optString("role") == "volunteer" }
    }
}
