/*
 * Koin definition that builds a new SportIdApi, with no arguments, each time it is invoked.
 */
package app.di

import nu.veldezo.sportid.data.SportIdApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiClientDefinition : Function2<Scope, ParametersHolder, SportIdApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SportIdApi = SportIdApi()
}
