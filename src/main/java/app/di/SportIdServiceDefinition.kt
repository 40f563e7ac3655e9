/*
 * Koin definition for SportIdService: its first argument is the instance registered under
 * networkQualifier, and its second is resolved by type.
 */
package app.di

import di.networkQualifier
import nu.veldezo.sportid.data.SportIdService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SportIdServiceDefinition : Function2<Scope, ParametersHolder, SportIdService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SportIdService = SportIdService(scope.get(networkQualifier()), scope.get())
}
