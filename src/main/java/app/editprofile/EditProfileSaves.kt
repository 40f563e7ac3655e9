package app.editprofile

import app.extensions.dataOrNull
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import profileupdate.updateName
import kotlin.coroutines.Continuation

/** Saves both names, as the name screen's save launches it once both are given. */
class UpdateNameCoroutine(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateName()
}

/** Saves the birth date (ISO yyyy-mm-dd), as the birth-date screen's save launches it once one is set. */
class UpdateDateOfBirthCoroutine(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startLoading()
        viewModel.profileRepository.updateProfile(mapOf("date_of_birth" to viewModel.birthDateMutable.value!!.toString()))
            .dataOrNull()?.let { viewModel.isSaving.value = true }
        viewModel.stopLoading()
    }
}
