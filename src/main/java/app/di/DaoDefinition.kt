/*
 * Koin definition that gets the DAO from the SportIdDatabase in the same graph. DatabaseModule
 * registers the database and this DAO definition side by side.
 */
package app.di

import nu.veldezo.sportid.data.db.SportIdDao
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DaoDefinition : Function2<Scope, ParametersHolder, SportIdDao> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SportIdDao {
        val database = scope.get<SportIdDatabase>()
        return database.sportIdDao()
    }
}
