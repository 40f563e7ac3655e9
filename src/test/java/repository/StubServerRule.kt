package repository

import app.network.ApiClient
import eventserver.EventServer
import org.junit.rules.ExternalResource
import java.nio.file.Paths

/** Starts the stub event server on a free loopback port for each test, and the app's client on it. */
class StubServerRule : ExternalResource() {

    lateinit var server: EventServer
    lateinit var client: ApiClient

    override fun before() {
        server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
        client = ApiClient(server.baseUrl(), APPLICATION_ID)
    }

    override fun after() {
        server.stop()
    }

    companion object {
        const val APPLICATION_ID = 7L
    }
}
