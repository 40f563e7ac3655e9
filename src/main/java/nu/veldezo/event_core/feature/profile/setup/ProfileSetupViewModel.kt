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

    /** Leaves the page shown as number [pageNumber] (counted from 1), so the next page has index [pageNumber]. */
    fun goToNextPage(pageNumber: Int) = setPage(pageNumber)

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
}
