/*
 * Turns two flags into one screen state for the GPS step of profile setup: whether location
 * services are on, and whether fine location permission is granted. Callers write the flags. The
 * state property combines the latest of both and maps them to a GpsState, whose resource ids give
 * the title, description, signal colour and button text. The last-page flag is read once from the
 * saved state handle.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import livedata.combineLatest
import repository.ProfileRepository
import base.BaseViewModel

@HiltViewModel
class ProfileSetupGpsViewModel @Inject constructor(
    handle: SavedStateHandle,

    val profileRepository: ProfileRepository
) : BaseViewModel() {

    /**
     * True if this is the last page of the profile setup
     */
    private val isLastPage: Boolean = handle.get<Boolean>("extra_is_last_page") ?: false

    /**
     * True if location services are enabled
     */
    val gpsEnabled = MutableLiveData(false)

    /**
     * True if ACCESS_FINE_LOCATION permission has been granted
     */
    val permissionGranted = MutableLiveData(false)

    val state = combineLatest(gpsEnabled, permissionGranted).map { (gpsEnabled, permissionGranted) ->
        when {
            // The checks run in order, so GPS being off or null wins over permission. For example,
            // GPS false with permission true still gives DisabledState, and only both true reach
            // AllSetUpState.
            gpsEnabled != true -> GpsState.DisabledState
            permissionGranted != true -> GpsState.EnabledState
            else -> GpsState.AllSetUpState(isLastPage)
        }
    }

    /**
     * Setting an equal value would still notify observers, so repeated identical permission
     * results are dropped.
     */
    fun setPermissionGranted(granted: Boolean) {
        // Only update the LiveData when the value changes
        if (granted != permissionGranted.value)
            permissionGranted.value = granted
    }

    sealed class GpsState(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @ColorRes val colorRes: Int,
        @StringRes val buttonTextRes: Int
    ) {
        object DisabledState : GpsState(
            R.string.profile_setup_gps_status_disabled,
            R.string.profile_setup_gps_description,
            R.color.gps_disabled,
            R.string.profile_setup_gps_enable_gps
        )

        object EnabledState : GpsState(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_permission_description,
            R.color.gps_enabled,
            R.string.profile_setup_gps_grant_permission
        )

        /**
         * This is a class rather than an object because its button text depends on isLastPage:
         * true shows the go-to-profile label, and false shows the general next label.
         */
        class AllSetUpState constructor(isLastPage: Boolean) : GpsState(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_all_set_up_description,
            R.color.gps_enabled,
            if (isLastPage) R.string.profile_setup_gps_go_to_profile else R.string.general_next
        )
    }
}
