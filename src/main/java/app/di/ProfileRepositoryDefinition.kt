/*
 * Koin definition that builds a ProfileRepository from the one dependency Koin resolves by type.
 */
package app.di

import nu.veldezo.sportid.data.ProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileRepositoryDefinition : Function2<Scope, ParametersHolder, ProfileRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileRepository = ProfileRepository(scope.get())
}
