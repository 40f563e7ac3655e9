package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ProfileRole
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupRoleViewModel @Inject constructor(profileRepository: ProfileRepository) : BaseViewModel() {

    /**
     * Starts as PARTICIPANT, so a toggle is selected before any click.
     */
    private val roleData = MutableLiveData(ProfileRole.PARTICIPANT)

    val role: LiveData<ProfileRole> = roleData
    /**
     * The label is the enum constant name, e.g. "ORGANIZER".
     */
    val roleLabel: LiveData<String> = role.map { it.name }

    fun setRole(role: ProfileRole) {
        roleData.value = role
    }
}
