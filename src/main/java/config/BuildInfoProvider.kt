package config

/** The app's build facts as the sign-in module reads them (app.config.BuildInfo). */
interface BuildInfoProvider {
    val versionName: String
    val buildNumber: Int
    val enabled: Boolean
    val environment: String

    fun initialize()

    fun reset()

    fun release()
}
