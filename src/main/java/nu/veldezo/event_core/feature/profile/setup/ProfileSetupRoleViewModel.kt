/*
 * Holds the selected profile role, starting as PARTICIPANT, and publishes it and its enum name as
 * LiveData for the role page; each selection is shown at once and then saved through the profile
 * repository.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ProfileRole
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupRoleViewModel @Inject constructor(profileRepository: ProfileRepository) : BaseViewModel() {

    private val roleData = MutableLiveData(ProfileRole.PARTICIPANT)

    @JvmField
    val role: LiveData<ProfileRole> = roleData
    val roleLabel: LiveData<String> = role.map { it.name }

    private val repository = profileRepository

    /** Shows [role] and saves it on the event's profile. */
    fun setRole(role: ProfileRole) {
        roleData.value = role
        // The save runs after the LiveData update, inside viewModelScope, so it is cancelled if
        // the view model is cleared.
        viewModelScope.launch { repository.updateProfile(mapOf("role" to role)) }
    }

    /** [setRole], under the name the shared Java click handler calls. */
    fun selectRole(role: ProfileRole) = setRole(role)
}
