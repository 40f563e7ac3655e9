package nu.veldezo.event_core.data.model

/** A social media page of an event's organiser: [name] is the network, such as "instagram". */
data class SocialLink(
    @JvmField val name: String,
    @JvmField val url: String,
    val title: String? = null,
    val icon: Icon? = null,
)
