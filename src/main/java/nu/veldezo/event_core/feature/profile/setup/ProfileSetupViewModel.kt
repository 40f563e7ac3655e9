package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.postTrue
import kotlinx.coroutines.launch
import ph.LiveEvent
import nu.veldezo.event_core.data.model.ProfileRole
import repository.ProfileRepository
import theme.ThemeColors
import javax.inject.Inject

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    var role: ProfileRole = ProfileRole.PARTICIPANT

    /**
     * Index of the current setup page.
     */
    private val mutablePage: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField
    val page: LiveData<Int> = mutablePage

    fun setPage(page: Int) {
        // Only update when the page actually changes
        if (mutablePage.value == null || mutablePage.value != page) {
            // setValue must run on the main thread.
            mutablePage.value = page
        }
    }

    fun advancePage() {
        // A null page counts as 0, so advancing from null lands on page 1.
        setPage((page.value ?: 0) + 1)
    }

    /** The wizard's number of pages, set when its pager gets its pages. */
    var pageCount = 0

    /**
     * Leaves the page shown as number [pageNumber] (counted from 1), so the next page has index
     * [pageNumber]; leaving the last page goes home.
     */
    fun goToNextPage(pageNumber: Int) = if (pageNumber < pageCount) setPage(pageNumber) else goToHome()

    /** Leaves the page of index [pageIndex] (counted from 0). */
    fun nextClicked(pageIndex: Int) = goToNextPage(pageIndex + 1)

    fun nextPage() = goToNextPage((page.value ?: 0) + 1)

    /** Steps back one page unless already on the first one. */
    fun onBack() {
        val current = page.value ?: 0
        if (current != 0) setPage(current - 1)
    }

    /** Set when the profile is verified but not yet complete: the wizard is its first setup. */
    var firstSetup = false

    val startNumberInfoEvent: LiveEvent<Boolean> = LiveEvent()

    fun showStartNumberInfo() = startNumberInfoEvent.postTrue()

    /** Posted when the profile still has to be verified. */
    val verificationEvent: LiveEvent<Boolean> = LiveEvent()

    /** The notice is shown once per setup: once confirmed there, the setup goes on. */
    private var verificationShown = false

    fun onVerification() {
        if (verificationShown) return
        verificationShown = true
        verificationEvent.postTrue()
    }

    /** Posted when there is no profile and nobody is signed in. */
    val loginEvent: LiveEvent<Boolean> = LiveEvent()

    fun onLogin() = loginEvent.postTrue()

    /** The connect snackbar's answer: an error stays on the page, a success goes on to the next one. */
    fun onConnectError(@Suppress("UNUSED_PARAMETER") message: EventMessage) = Unit

    fun onConnectSuccess(@Suppress("UNUSED_PARAMETER") message: EventMessage) = advancePage()

    /** Posted when the last page is done and the app goes on to its home screen. */
    val homeEvent: LiveEvent<Boolean> = LiveEvent()

    fun goToHome() = homeEvent.postTrue()

    private val mutableConnectEvent: LiveEvent<Boolean> = LiveEvent()
    val connectEvent: LiveEvent<Boolean> = mutableConnectEvent

    /**
     * A false result skips to the next page. A true result either stores newsletter consent as
     * false (no connect event is posted) or posts the connect event, depending on
     * ThemeColors.isEnabled().
     */
    fun onConnectClicked(isSuccess: Boolean) {
        if (isSuccess) {
            if (ThemeColors.isEnabled()) {
                viewModelScope.launch {
                    profileRepository.newsletterConsent(false)
                }
            } else {
                mutableConnectEvent.postTrue()
            }
        } else {
            advancePage()
        }
    }

    /** Leaves a page by its next button: the last page goes home, any other on to the next page. */
    fun submit(isLastPage: Boolean) = if (isLastPage) goToHome() else advancePage()

    /** Goes on from a set-up page: the last page goes home, any other to the next page. */
    fun continueSetup(isLastPage: Boolean?) {
        if (isLastPage == true) goToHome() else advancePage()
    }

    /** [submit], under the name the start-number page's confirm click (FragmentClickListener 13) calls. */
    fun setSelection(isLastPage: Boolean) = submit(isLastPage)

    /** Creates the profile of the signed-in account (its e-mail address and name), which the pages then set up. */
    fun createProfile() {
        val account = session.SessionHolder.current?.account ?: return
        val name = account.name?.trim().orEmpty()
        val values = mutableMapOf<String, Any>("email" to account.email)
        if (name.isNotEmpty()) values["first_name"] = name.substringBefore(' ')
        if (name.contains(' ')) values["last_name"] = name.substringAfter(' ').trim()
        viewModelScope.launch { profileRepository.createProfile(values) }
    }

    /** Saves the notification choices of the set-up page to the profile's event settings (SaveSettingsLambda). */
    suspend fun saveNotificationSettings(settings: nu.veldezo.event_core.data.model.EventSettings) =
        profileRepository.updateNotificationSettings(settings)
}
