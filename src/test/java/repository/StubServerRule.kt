package repository

import androidx.room.Room
import app.cache.CacheDatabase
import app.converters.JsonConverters
import app.network.ApiClient
import eventserver.EventServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import theme.ThemeColors
import java.nio.file.Paths

/** Starts the stub event server on a free loopback port for each test, the app's client on it, and a cache database. */
class StubServerRule : ExternalResource() {

    lateinit var server: EventServer
    lateinit var client: ApiClient

    override fun before() {
        server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
        client = ApiClient(server.baseUrl(), APPLICATION_ID)
    }

    private var database: CacheDatabase? = null

    /** An in-memory cache database on the app's JSON; queries run on the test thread. */
    val db: CacheDatabase
        get() = database ?: Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java)
            .addTypeConverter(JsonConverters(client.moshi))
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
            .also { database = it }

    /** The events repository on this server and database. */
    val eventRepository: EventRepository by lazy { EventRepository(client.create(), client.create(), client.create(), db.eventDao()) }

    /** Also forgets the event a test selected. */
    override fun after() {
        ThemeColors.setEvent(null)
        database?.close()
        server.stop()
    }

    companion object {
        const val APPLICATION_ID = 7L
    }
}
