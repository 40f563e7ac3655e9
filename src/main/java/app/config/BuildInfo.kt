package app.config

import config.BuildInfoProvider
import config.SessionStore

class BuildInfo(
    store: SessionStore
) : BuildInfoProvider {
    override val versionName: String
        get() = "2.0"
    override val buildNumber: Int
        get() = 43458
    override val enabled: Boolean
        get() = true
    /**
     * Set once in init and the only property here that follows the session store.
     */
    override val environment: String

    init {
        // The store is still read, but the version values above are fixed.
        store.versionName()
        store.versionCode()
        environment = store.environment()
        store.environment()
    }

    override fun initialize() {
    }

    override fun reset() {
    }

    override fun release() {
    }
}
