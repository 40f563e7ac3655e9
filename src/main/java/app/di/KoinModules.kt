/*
 * Lists the Koin modules the app loads, each built from definition objects. Singles are created
 * once per Koin application, and factories are created again on each lookup. Each nested object is
 * a module declaration passed to module() and registers its definitions on the module it receives.
 */
package app.di

import di.moshiQualifier
import di.networkQualifier
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules {
    /**
     * The database single asks for Moshi under moshiQualifier, and the DAO asks for the database.
     * Those lookups cross module boundaries and resolve once all modules are loaded together.
     */
    val modules: List<Module> = listOf(
        module(moduleDeclaration = ViewModelModule),
        module { single(definition = SportIdServiceDefinition) },
        module(moduleDeclaration = RepositoryModule),
        module { single(definition = AnalyticsDefinition) },
        module(moduleDeclaration = MoshiModule),
        module(moduleDeclaration = DatabaseModule)
    )

    object DatabaseModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.single(definition = DatabaseDefinition)
            module.single(definition = DaoDefinition)
        }
    }

    object MoshiModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Under moshiQualifier a new Moshi is built on each lookup; the API client is built
            // once.
            module.factory(moshiQualifier(), MoshiDefinition)
            module.single(networkQualifier(), definition = ApiClientDefinition)
        }
    }

    /**
     * Repositories are factories, so each injection point gets its own instance instead of a
     * shared one.
     */
    object RepositoryModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.factory(definition = ProfileRepositoryDefinition)
            module.factory(definition = AccountRepositoryDefinition)
        }
    }

    /**
     * View model definitions are factories too, so every lookup builds a fresh view model.
     */
    object ViewModelModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            module.factory(definition = SportIdViewModelDefinition)
            module.factory(definition = ImageViewModelDefinition)
        }
    }
}
