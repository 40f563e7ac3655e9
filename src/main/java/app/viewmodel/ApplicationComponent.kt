/*
 * Holds the app's shared objects for one component instance: an API client made at construction, a
 * Room cache database opened lazily, and a provider for each repository. Most providers come from
 * single, which builds its object on the first get() and returns that same object afterwards. The
 * participants and events repositories are lazy fields rather than providers of their own, so the
 * same instances go both to their providers and into the live-passing, race and ranking
 * repositories. Nothing touches the database until the first repository that needs a DAO is built
 * or clearCaches runs.
 */
package app.viewmodel

import android.content.Context
import androidx.room.Room
import app.cache.CacheDatabase
import app.converters.JsonConverters
import analytics.ApiService
import app.network.ApiClient
import com.google.firebase.analytics.FirebaseAnalytics
import config.SessionStore
import com.squareup.moshi.Moshi
import inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ArticleRepository
import repository.ContactRepository
import repository.CountryRepository
import repository.EventFilterRepository
import repository.EventRepository
import repository.LivePassingRepository
import repository.MainRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import repository.RankingRepository
import repository.SelfieRepository
import repository.SettingsRepository
import repository.ShortcutRepository
import repository.SponsorRepository
import repository.TimelineRepository
import repository.TimetableRepository
import repository.TrackingRepository
import repository.UserRepository

/**
 * The app's singletons, one component per app (EventApplication builds it): the API client on
 * [baseUrl], the cache database and the repositories. ViewModelFactory reads the providers.
 */
class ApplicationComponent(context: Context, baseUrl: String, applicationId: Long) {

    /**
     * Built eagerly with the component; every repository below is created from this one client and
     * gets its service interfaces through create().
     */
    private val client = ApiClient(baseUrl, applicationId)

    /**
     * Lazy, so the database is not built until something first asks for a DAO, for example the
     * first get() of eventFilterRepositoryProvider.
     */
    private val database: CacheDatabase by lazy {
        // Takes the application context, and its type converter is handed the client's Moshi, so
        // converter and network share one Moshi instance.
        Room.databaseBuilder(context.applicationContext, CacheDatabase::class.java, DATABASE_NAME)
            .addTypeConverter(JsonConverters(client.moshi))
            .build()
    }

    /**
     * Plain lazy fields: eventRepositoryProvider and gpsRepositoryProvider both receive this
     * participants instance, and eventRepository2Provider, raceRepositoryProvider and
     * rankingRepositoryProvider all receive the events instance below.
     */
    private val participants by lazy { ParticipantsRepository(client.create(), database.mellarelStatsDao()) }
    private val events by lazy { EventRepository(client.create(), client.create(), client.create(), database.eventDao()) }

    /**
     * Not wrapped in single: each get() reads client.moshi anew instead of caching what it got the
     * first time.
     */
    @JvmField val moshiProvider: Provider<Moshi> = Provider { client.moshi }
    @JvmField val apiServiceProvider = single { ApiService(FirebaseAnalytics.getInstance(context)) }
    @JvmField val sessionStoreProvider = single { SessionStore(context.applicationContext) }
    @JvmField val articleRepositoryProvider = single { ArticleRepository(client.create()) }
    @JvmField val contactRepositoryProvider = single { ContactRepository(client.create(), client.moshi) }
    @JvmField val countryRepositoryProvider = single { CountryRepository(client.create()) }
    @JvmField val eventFilterRepositoryProvider = single { EventFilterRepository(client.create(), database.eventFilterDao()) }

    /** The events (the factory's eventRepository2 locals). */
    @JvmField val eventRepository2Provider: Provider<EventRepository> = Provider { events }

    /** The participants (the factory's eventRepository locals). */
    @JvmField val eventRepositoryProvider: Provider<ParticipantsRepository> = Provider { participants }
    /**
     * Built around the shared participants instance, so the first get() here also creates
     * participants, and with it the database, if nothing has done so yet.
     */
    @JvmField val gpsRepositoryProvider = single { LivePassingRepository(client.create(), participants) }
    @JvmField val mainRepositoryProvider = single { MainRepository(client.create()) }
    @JvmField val profileRepositoryProvider = single { ProfileRepository(client.create()) }
    /**
     * Race and ranking repositories share one events instance and the same DAO, so both work
     * against the same cached event data.
     */
    @JvmField val raceRepositoryProvider = single { RaceRepository(client.create(), events, database.zalveZoDao()) }
    @JvmField val rankingRepositoryProvider = single { RankingRepository(client.create(), events, database.zalveZoDao()) }
    @JvmField val selfieRepositoryProvider = single { SelfieRepository(client.create()) }
    @JvmField val settingsRepositoryProvider = single { SettingsRepository(client.create(), database.themedSettingsDao()) }
    @JvmField val shortcutRepositoryProvider = single { ShortcutRepository(client.create()) }
    @JvmField val sponsorRepositoryProvider = single { SponsorRepository(client.create()) }
    @JvmField val timelineRepositoryProvider = single { TimelineRepository(client.create()) }
    @JvmField val timetableRepositoryProvider = single { TimetableRepository(client.create(), database.timetableDao()) }
    @JvmField val trackingRepositoryProvider = single { TrackingRepository(client.create(), database.gpsSessionDao()) }
    @JvmField val userRepositoryProvider = single { UserRepository(client.create(), database.notificationsDao()) }

    /** Empties every table of the cache database. */
    suspend fun clearCaches() = withContext(Dispatchers.IO) { database.clearAllTables() }

    /**
     * The returned Provider closes over a lazy delegate: the first get() runs create, and every
     * later get() returns that instance. Kotlin's default lazy is synchronized, so two threads
     * calling get() at once still build only one instance.
     */
    private fun <T> single(create: () -> T): Provider<T> {
        val instance by lazy(create)
        return Provider { instance }
    }

    private companion object {
        /**
         * The file name Room uses for the cache; changing it makes the app start from an empty
         * cache under the new name.
         */
        const val DATABASE_NAME = "event_cache.db"
    }
}
