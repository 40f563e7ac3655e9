/*
 * Builds the app's Room database file from the Android context. It adds JSON type converters
 * backed by the Moshi instance registered under moshiQualifier.
 */
package app.di

import androidx.room.Room
import com.squareup.moshi.Moshi
import app.converters.JsonConverters as MoshiConverters
import di.moshiQualifier
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDefinition : Function2<Scope, ParametersHolder, SportIdDatabase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SportIdDatabase {
        val context = scope.androidContext()
        // MoshiModule registers Moshi under this qualifier as a factory, so the converters here
        // get a newly built instance.
        val moshi = scope.get<Moshi>(moshiQualifier())
        val dbInstance = Room.databaseBuilder(
            context,
            SportIdDatabase::class.java,
            "database_sport_id.db"
        ).apply {
            addTypeConverter(MoshiConverters(moshi))
            // If the schema version changes and no migration matches, Room drops and recreates the
            // tables, so stored rows are lost.
            fallbackToDestructiveMigration()
        }.build()
        return dbInstance
    }
}
