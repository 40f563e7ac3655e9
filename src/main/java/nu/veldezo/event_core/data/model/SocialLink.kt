package nu.veldezo.event_core.data.model

data class SocialLink(
    val name: String,
    val url: String,
)
