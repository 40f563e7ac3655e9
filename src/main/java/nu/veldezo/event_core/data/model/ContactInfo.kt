package nu.veldezo.event_core.data.model

/** The organiser's contact details of an event. */
data class ContactInfo(
    val organizationName: String? = null,
    val streetAddress: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val phoneNumber: String? = null,
    val emailAddress: String? = null,
    val website: String? = null,
    val text: String? = null,
    val social: List<SocialLink> = emptyList(),
)
