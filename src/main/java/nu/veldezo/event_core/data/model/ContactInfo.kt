package nu.veldezo.event_core.data.model

/** The organiser's contact details of an event. */
data class ContactInfo(
    val organizationName: String? = null,
    val streetAddress: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val phoneNumber: String? = null,
    val emailAddress: String? = null,
    @JvmField val website: String? = null,
    val text: String? = null,
    val socialLinks: List<SocialLink> = emptyList(),
) {
    /** The names of the social networks that have a link, such as "instagram". */
    val social: List<String> get() = socialLinks.map { it.name }

    val address: Address get() = Address(organizationName, streetAddress, null, postalCode, city)

    val phone: String? get() = phoneNumber

    val email: String? get() = emailAddress

    val description: String? get() = text

    /** Where the contact card's action button leads: the organiser's website. */
    val action: String? get() = website

    /** Whether there is any detail to show. */
    val isLoaded: Boolean
        get() = listOf(organizationName, streetAddress, postalCode, city, phoneNumber, emailAddress, website, text)
            .any { !it.isNullOrBlank() } || socialLinks.isNotEmpty()

    /** This contact info, or an IllegalStateException when it has no detail to show. */
    fun validate(): ContactInfo = apply { check(isLoaded) { "The contact info has no details" } }

    data class Address(
        val organization: String?,
        val street: String?,
        val houseNumber: String?,
        val postalCode: String?,
        val city: String?,
    )
}
