/*
 * Drives the started app through its profile flows against a stub event server, checking both the
 * page shown and what the server then holds. Each test calls start with an event id, can prepare
 * server or local state before MainActivity launches, then moves by bottom navigation or
 * navController and waits on conditions with awaitRows. call reads and changes the server's
 * profile over plain HTTP. signIn writes an account straight into SportIdDao, while logIn goes
 * through the sign-in screen and hands its result back to MainActivity. start must run first in
 * every test, because the helpers and stop read server and main.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.country_list.CountryListFragment
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.sportid.data.db.Account
import nu.veldezo.sportid.data.db.SportIdDao
import nu.veldezo.sportid.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.awaitRows
import java.net.HttpURLConnection
import java.net.URL

/**
 * From the started app: signing in sets up a profile, both logouts sign out, a settings save
 * joins no event, the setup pages save, the start-number sheet shows its state, the country list opens;
 * a new sign-in after a logout keeps its profile, and the setup follows the signed-in account's profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFromStartTest {

    /**
     * Set by start; stop reads it after each test, so a test that never called start would fail
     * there on an uninitialised lateinit.
     */
    private lateinit var server: EventServer
    private lateinit var main: MainActivity

    @After
    fun stop() = server.stop()

    /**
     * before runs once the server is up but before MainActivity launches, so deleted or posted
     * profiles and stored accounts are already in place when the app first loads.
     */
    private fun start(events: String, before: () -> Unit = {}) {
        server = StartApp.serve(events)
        before()
        main = StartApp.launch() as MainActivity
    }

    /** The stub server's answer to [method] [path]: its status and body. */
    private fun call(method: String, path: String, body: String? = null): Pair<Int, String> {
        // The path is joined to baseUrl by plain concatenation, so callers pass relative paths
        // such as "profile" or "events/101/profile".
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Only a request with a body sets doOutput and a JSON content type; the GET and DELETE
        // calls here send none.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading responseCode sends the request. A status of 400 or more is read from
        // errorStream, because HttpURLConnection's inputStream throws for it. A null errorStream
        // gives an empty body, so a 404 with no body returns (404, "").
        val status = connection.responseCode
        val body = (if (status < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText().orEmpty()
        return status to body
    }

    /**
     * The fragment at event_nav_host; its child manager holds the pages that navigation opens.
     */
    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.event_nav_host)!!

    /**
     * Read afresh on each call, so conditions passed to awaitRows follow navigation as it happens.
     */
    private fun shown(): Fragment? = main.navHost().childFragmentManager.primaryNavigationFragment

    /**
     * The profile tab's inner page, looked up in ProfileFragment's own child manager. It is null
     * while any other page is shown, so a check like profilePage() is AnonymousProfileFragment
     * stays false until the tab is up.
     */
    private fun profilePage(): Fragment? =
        (shown() as? ProfileFragment)?.childFragmentManager?.findFragmentById(R.id.profileContent)

    /**
     * Stores an account directly through the DAO from Koin's global context, on the IO dispatcher,
     * skipping the sign-in screen; run inside start's before block, it makes the app launch signed
     * in.
     */
    private fun signIn(email: String) = runBlocking(Dispatchers.IO) {
        GlobalContext.get().get<SportIdDao>().save(Account(email, "Nina Koster", "token"))
    }

    /**
     * Clicks the first attached row whose texts contain text. first throws when no attached row
     * holds it, so callers wait for the text before clicking.
     */
    private fun clickRow(recycler: RecyclerView, text: String) {
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { text in StartApp.texts(it) }
        row.performClick()
    }

    /** From the profile tab's signed-out page, Log in as [email], through the sign-in screen. */
    private fun logIn(email: String) {
        // The login button exists only on the signed-out page, so logIn has to start from there.
        awaitRows { profilePage() is AnonymousProfileFragment }
        profilePage()!!.requireView().findViewById<View>(R.id.login)!!.performClick()

        // Robolectric records the activity that the click starts for a result instead of running
        // it, so the test builds LoginActivity itself from that same intent.
        val started = shadowOf(main).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        login.viewModel.email = email
        login.viewModel.password = "harbour2026"
        login.viewModel.login()
        // Once the sign-in finishes the activity, its result code and intent are delivered to main
        // as if LoginActivity had returned; the app acts on the sign-in only from that result.
        awaitRows { login.isFinishing }
        shadowOf(main).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    }

    @Test
    fun signingInSetsUpTheProfileAndEndsOnTheSignedInPage() {
        // Deleting the profile before launch makes the sign-in start with no profile on the
        // server.
        start("101") { call("DELETE", "profile") }
        main.binding.bottomNav.selectedItemId = R.id.profile
        logIn("nina@example.org")

        // Both conditions are needed: the setup page shows, and a GET of the profile returns 200,
        // so the profile exists on the server before its body is checked.
        awaitRows { shown() is ProfileSetupFragment && call("GET", "profile").first == 200 }
        assertTrue(call("GET", "profile").second.contains("nina@example.org"))
        // Leaving the setup by popping the back stack must land on the signed-in page of the
        // profile tab.
        main.navController.popBackStack()
        awaitRows { profilePage() is GlobalProfileFragment }
    }

    /** The setup's route follows the profile the account has on the server. */
    @Test
    fun signingInToAnUnconfirmedProfileShowsTheEmailNotice() {
        start("101") { call("DELETE", "profile") }
        main.binding.bottomNav.selectedItemId = R.id.profile
        awaitRows { profilePage() is AnonymousProfileFragment }
        // The profile is posted after launch but before the sign-in, with only a first name, so
        // the account signs in to a profile that already exists.
        call("POST", "profile", """{"first_name": "Piet"}""")
        logIn("piet@example.org")

        awaitRows { shown() is EmailValidationFragment }
        // The notice's email field shows the address just used to sign in.
        assertEquals("piet@example.org", (shown() as EmailValidationFragment).getBinding().email.text.toString())
    }

    /** The logout is acted on once, not again when the tab's view is built anew after a new sign-in. */
    @Test
    fun logoutFromTheProfilePageSignsOutAndDeletesTheProfileOnce() {
        start("102") { signIn("sanne@example.org") }
        main.binding.bottomNav.selectedItemId = R.id.profile
        awaitRows { profilePage() is GlobalProfileFragment }
        profilePage()!!.requireView().findViewById<View>(R.id.logoutButton)!!.performClick()

        awaitRows { profilePage() is AnonymousProfileFragment }
        // The 404 shows the server profile was deleted, and the null account shows the local
        // sign-out.
        assertEquals(404, call("GET", "profile").first)
        assertNull(runBlocking(Dispatchers.IO) { GlobalContext.get().get<SportIdDao>().account() })

        // A second sign-in with another address, after the logout, sets up a new profile.
        logIn("bob@example.org")
        awaitRows { shown() is ProfileSetupFragment && call("GET", "profile").first == 200 }
        main.navController.popBackStack()
        awaitRows { profilePage() is GlobalProfileFragment }
        // For two seconds awaitRows keeps being called with a condition that is already true, so a
        // second run of the earlier logout would have time to turn the page back to signed-out
        // before the checks. The last check shows the remaining profile belongs to the new
        // account.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) awaitRows { true }
        assertTrue(profilePage() is GlobalProfileFragment)
        assertTrue(call("GET", "profile").second.contains("bob@example.org"))
    }

    @Test
    fun logoutFromSettingsShowsTheSignedOutList() {
        start("101") { signIn("sanne@example.org") }
        main.navController.navigate(R.id.settingsFragment)
        awaitRows { shown() is SettingsFragment }
        val settings = shown() as SettingsFragment
        val recycler = settings.getBinding().recycler
        // clickRow finds only rows already attached, so the row's text is awaited first.
        awaitRows { "Log out" in StartApp.texts(recycler) }
        clickRow(recycler, "Log out")
        // Logging out asks for confirmation; the positive button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()

        // The same recycler instance is reread, so its rows must switch from the log-out entry to
        // the log-in entry.
        awaitRows { "Log in" in StartApp.texts(recycler) && "Log out" !in StartApp.texts(recycler) }
        assertEquals(404, call("GET", "profile").first)
    }

    @Test
    fun aSettingsSaveJoinsNoEvent() {
        start("102")
        main.navController.navigate(R.id.settingsFragment)
        awaitRows { shown() is SettingsFragment && StartApp.texts((shown() as SettingsFragment).getBinding().recycler).isNotEmpty() }
        // Two seconds of repeated awaitRows give any save started by the settings page time to
        // reach the server before the 404 check.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) awaitRows { true }
        assertEquals(404, call("GET", "events/102/profile").first)
    }

    @Test
    fun theSetupPagesShowTheirStepAndSaveTheNotificationSwitchesAndGps() {
        // Granted before the app starts, so the GPS page finds the location permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start("101")
        main.navController.navigate(R.id.action_global_profileSetupFragment)
        awaitRows { shown() is ProfileSetupFragment }
        val setup = shown() as ProfileSetupFragment
        // Pages are indexed from 0, so page 2 is the third step, the one whose title starts "3.",
        // and page 3 holds the notification switches.
        awaitRows { setup.pagerAdapter?.getPage(3) is ProfileSetupNotificationsFragment }
        val image = setup.pagerAdapter!!.getPage(2) as ProfileSetupImageFragment
        assertEquals("3. Add a profile photo", image.requireView().findViewById<TextView>(R.id.title)!!.text.toString())

        val notifications = setup.pagerAdapter!!.getPage(3) as ProfileSetupNotificationsFragment
        // The general-updates switch is turned off before Next, which saves the switches. The
        // check strips spaces so that both "general": false and the compact form match.
        notifications.getBinding().toggleContainer.generalUpdates.toggle.isChecked = false
        notifications.getBinding().nextButton.performClick()
        awaitRows { call("GET", "events/101/profile").second.replace(" ", "").contains("\"general\":false") }

        // A lambda, so each poll reads page 4 anew, since that page may not have been built when
        // the wait starts.
        val gps = { setup.pagerAdapter!!.getPage(4)?.view?.findViewById<TextView>(R.id.enableGpsButton) }
        awaitRows { gps()?.text?.toString() == "Go to profile" }
        gps()!!.performClick()
        // The click must both open the profile tab and save useGps as true on the server.
        awaitRows { shown() is ProfileFragment && call("GET", "events/101/profile").second.replace(" ", "").contains("\"useGps\":true") }
    }

    @Test
    fun thePickedAvatarIsUploadedAndTheTitleNamesTheProfile() {
        start("101")
        main.navController.navigate(R.id.action_global_profileSetupFragment)
        awaitRows { shown() is ProfileSetupFragment }
        val setup = shown() as ProfileSetupFragment
        awaitRows { setup.pagerAdapter?.getPage(2) is ProfileSetupImageFragment }
        val image = setup.pagerAdapter!!.getPage(2) as ProfileSetupImageFragment
        // The add button opens a dialog. Its second button starts the activity that the next line
        // records as the gallery pick.
        image.requireView().findViewById<View>(R.id.add_confirm_button)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_2_button)!!.performClick()

        // An image in the app's own package serves as the picked photo, so the app can resolve it
        // without any file.
        val picked = Uri.parse("android.resource://${main.packageName}/${R.drawable.ic_camera}")
        val gallery = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Delivering the gallery result makes the app start the cropper. Its result is built by
        // hand, with the picked uri as both the original and the cropped uri.
        val crop = shadowOf(main).nextStartedActivityForResult
        val cropped = CropImage.ActivityResult(picked, picked, null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))

        // The upload counts as done once the server's profile holds an avatarUrl field.
        awaitRows { call("GET", "profile").second.contains("avatarUrl") }
        assertEquals("Looking good, Sanne!", image.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun aProfileWithoutAConfirmedAddressShowsTheAccountsAndIsConfirmedOnce() {
        // The server profile is recreated with only a first name, and the account is stored, all
        // before launch, so the app starts signed in to a profile whose address is not confirmed.
        start("101") {
            call("DELETE", "profile")
            call("POST", "profile", """{"first_name": "Nina"}""")
            signIn("nina@example.org")
        }
        main.binding.bottomNav.selectedItemId = R.id.profile
        awaitRows { profilePage() is GlobalProfileFragment }
        main.navController.navigate(R.id.action_global_profileSetupFragment)
        awaitRows { shown() is EmailValidationFragment }
        val notice = shown() as EmailValidationFragment
        assertEquals("nina@example.org", notice.getBinding().email.text.toString())

        // Confirming must lead on to the setup. The following second of repeated awaitRows checks
        // that the notice does not come back, so the confirmation takes effect once.
        notice.getBinding().confirmButton.performClick()
        awaitRows { shown() is ProfileSetupFragment }
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) awaitRows { true }
        assertTrue(shown() is ProfileSetupFragment)
    }

    @Test
    fun theStartNumberSheetShowsItsStateAndARefusal() {
        start("101")
        // The sheet opens with "999" as the runner argument.
        main.navController.navigate(R.id.startNumberSheetFragment, bundleOf("runner" to "999"))
        val sheets = { main.navHost().childFragmentManager.fragments.filterIsInstance<ProfileStartNumberBottomSheetFragment>() }
        awaitRows { sheets().isNotEmpty() }
        val sheet = sheets().first()
        // The title is filled and the disconnect button shows once the sheet has loaded its state.
        awaitRows { sheet.binding.title.text.isNotEmpty() && sheet.binding.disconnectButton.visibility == View.VISIBLE }

        // Pressing connect with the number shown gives the invalid title, and the sheet stays
        // open.
        sheet.binding.connectButton.performClick()
        awaitRows { sheet.binding.title.text.toString() == main.getString(R.string.profile_setup_start_number_invalid_title) }
        assertTrue(sheet.isAdded)

        // With "102" entered, connecting closes the sheet, and the server's event profile then
        // holds that start number.
        sheet.binding.startNumberLayout.startNumberInput.setText("102")
        sheet.binding.connectButton.performClick()
        awaitRows { !sheet.isAdded }
        assertTrue(call("GET", "events/101/profile").second.replace(" ", "").contains("\"startNumber\":\"102\""))
    }

    @Test
    fun theCountryListOpensAndChoosingAContinentClosesIt() {
        start("101")
        main.navController.navigate(R.id.countryListFragment)
        awaitRows { shown() is CountryListFragment }
        val list = shown() as CountryListFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitRows { recycler.childCount > 0 }
        // Any continent will do; choosing the first row must close the list.
        recycler.getChildAt(0).performClick()
        awaitRows { shown() !is CountryListFragment }
    }
}
