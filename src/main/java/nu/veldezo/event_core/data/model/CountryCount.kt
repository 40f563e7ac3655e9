package nu.veldezo.event_core.data.model

/** A country code with the number of events in it. */
data class CountryCount(
    @JvmField val country: String,
    val count: Int = 0,
)
