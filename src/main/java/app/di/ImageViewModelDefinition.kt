/*
 * Koin definition that builds an ImageViewModel from the one dependency Koin resolves by type.
 */
package app.di

import nu.veldezo.sportid.image.ImageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageViewModelDefinition : Function2<Scope, ParametersHolder, ImageViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageViewModel = ImageViewModel(scope.get())
}
