/*
 * Koin definition that returns the BuildInfoProvider given at construction and ignores scope and
 * parameters, so an existing config object gets registered.
 */
package app.di

import config.BuildInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigProviderLambda(
    private val config: BuildInfoProvider
) : Function2<Scope, ParametersHolder, BuildInfoProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuildInfoProvider {
        return config
    }
}
