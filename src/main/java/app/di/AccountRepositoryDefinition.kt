/*
 * Koin definition that builds an AccountRepository from the one dependency Koin resolves by type.
 */
package app.di

import nu.veldezo.sportid.data.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRepository = AccountRepository(scope.get())
}
