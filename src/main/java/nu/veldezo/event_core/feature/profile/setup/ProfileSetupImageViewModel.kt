package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import base.BaseViewModel
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.mirror
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Profile
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupImageViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    val profile: LiveData<Profile?> = profileRepository.profile()

    /**
     * Same key as the fragment arguments. Defaults to false when it is absent.
     */
    val isLastPage = handle.get<Boolean>("extra_is_last_page") ?: false

    private val _selectedPath = MutableLiveData<String?>(null)
    /**
     * Exposes the mutable holder so the fragment can write crop results directly.
     */
    val selectedPath = _selectedPath

    /**
     * Null means no image chosen. Every derived value below switches on that.
     */
    val avatarTitle = selectedPath.map {
        if (it == null) R.string.profile_setup_avatar_title else R.string.profile_setup_avatar_title_selected
    }

    val avatarDescription = selectedPath.map {
        if (it == null) R.string.profile_setup_avatar_description else null
    }

    /**
     * With no image this shows "select". With an image it shows "next", or "finish" on the last
     * page.
     */
    val nextButtonText = selectedPath.map {
        if (it == null) {
            R.string.profile_setup_avatar_select
        } else if (!isLastPage) {
            R.string.general_next
        } else {
            R.string.general_finish
        }
    }

    val skipOrChangeText = selectedPath.map {
        if (it == null) R.string.profile_setup_avatar_skip else R.string.profile_setup_avatar_change
    }

    val showProgress = MutableLiveData<Boolean>()
    /**
     * The fragment observes the mirrored values. Writes go to showProgress and showError.
     */
    val progress = showProgress.mirror()
    val showError = MutableLiveData<Boolean>()
    val hasError = showError.mirror()

    /** The chosen image: [selectedPath] under the name the page's action button reads. */
    @JvmField
    val image: LiveData<String?> = selectedPath

    /** Set true by the action button while no image is chosen: the page opens its image source picker. */
    @JvmField
    val showImagePicker = MutableLiveData<Boolean>()

    /** Set true by the action button once an image is chosen: setup goes on to the next page. */
    @JvmField
    val navigateNext = MutableLiveData<Boolean>()

    /** The chosen image's path, by which the Java observers tell whether one is chosen; null for none. */
    val name: LiveData<String?> = selectedPath
}
