/*
 * Five suspend blocks, one per edit-profile field, each keep the view model from construction and
 * make a single call on it when invoked.
 */
package profileupdate

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import kotlin.coroutines.Continuation
import profileupdate.updateRole as saveRole

/*
 * The edit-profile saves as their screens' handlers launch them: each block runs the view model's
 * update of the same name.
 */

class UpdateEmailLambda(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Expression body: the call's result must be Unit for this to match the override.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateEmail()
}

class UpdateRoleLambda(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * saveRole is the import alias of profileupdate.updateRole, called as an extension on the view
     * model; a view model member named saveRole would be chosen before it.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveRole()
}

class UpdatePasswordLambda(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updatePassword()
}

class UpdateNameLambda(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateName()
}

class UpdateGenderLambda(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateGender()
}
