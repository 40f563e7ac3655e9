/*
 * Builds a Moshi with SportIdAdapterFactory, an RFC 3339 adapter for java.util.Date and
 * CountryAdapter. Adapters added earlier are tried first when Moshi looks up a type.
 */
package app.di

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter as DateJsonAdapter
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.json.SportIdAdapterFactory
import nl.darkbyte.country_data.moshi.CountryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Date

object MoshiDefinition : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Moshi {
        return Moshi.Builder().apply {
            add(SportIdAdapterFactory)
            // nullSafe makes a JSON null become a null Date instead of failing the parse.
            add(Date::class.java, DateJsonAdapter().nullSafe())
            add(CountryAdapter())
        }.build()
    }
}
