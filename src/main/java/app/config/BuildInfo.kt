package app.config

import config.BuildInfoProvider
import config.SessionStore

class BuildInfo(
    private val store: SessionStore
) : BuildInfoProvider {
    override val versionName: String
        get() = store.versionName()
    override val buildNumber: Int
        get() = store.versionCode()
    override val enabled: Boolean
        get() = true
    /**
     * Read once, in init; the version values follow the session store on each read.
     */
    override val environment: String

    init {
        environment = store.environment()
    }

    override fun initialize() {
    }

    override fun reset() {
    }

    override fun release() {
    }
}
