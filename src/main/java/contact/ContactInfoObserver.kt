/*
 * Fills the contact bottom sheet from each ContactInfo emission. Each text field is set and then
 * hidden when blank. The social links are rebuilt as inflated rows, and the action button is wired
 * up and shown only when an action exists. After that the loader is hidden and the content shown.
 * A null emission changes nothing, so the loader stays visible.
 */
package contact

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import theme.ThemeColors
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import qd.ItemSocialLinkBinding

class ContactInfoObserver(private val fragment: ContactBottomSheetFragment) :
    Observer<ContactInfo?> {
    override fun onChanged(info: ContactInfo?) {
        if (info == null) return
        fragment.binding.apply {
            text.text = info.description
            text.isVisible = !text.text.isNullOrBlank()
            organization.text = info.address.organization
            organization.isVisible = !organization.text.isNullOrBlank()
            // Missing parts become empty strings, so with no street and no house number the text
            // is a single space; isNullOrBlank treats that as blank and hides the row.
            street.text = "${info.address.street ?: ""} ${info.address.houseNumber ?: ""}"
            street.isVisible = !street.text.isNullOrBlank()
            postalcode.text = "${info.address.postalCode ?: ""} ${info.address.city ?: ""}"
            postalcode.isVisible = !postalcode.text.isNullOrBlank()
            phone.text = info.phone
            phoneContainer.isVisible = !phone.text.isNullOrBlank()
            email.text = info.email
            emailContainer.isVisible = !email.text.isNullOrBlank()
            // Clearing first stops each new emission from adding its rows after those of the
            // previous one.
            socialLinksContainer.removeAllViews()
            info.socialLinks.forEachIndexed { index, linkButton ->
                val itemSocialLinkBinding = ItemSocialLinkBinding.inflate(
                    fragment.layoutInflater,
                    socialLinksContainer
                )

                itemSocialLinkBinding.apply {
                    icon.imageTintList = ThemeColors.iconTint()
                    // A link without its own icon falls back to the general social icon.
                    icon.setImageResource(linkButton.icon?.imageRes ?: Icon.GENERAL_SOCIAL.imageRes)
                    title.text = linkButton.title
                    // No divider after the last link
                    divider.isVisible = index != info.socialLinks.lastIndex

                    container.setOnClickListener {
                        fragment.openSocialLink(linkButton)
                    }
                }
            }
            // The click handler gets the whole info, while the button's visibility depends only on
            // info.action.
            actionButton.setOnClickListener {
                fragment.onActionClicked(info)
            }
            actionButton.isVisible = info.action != null
        }
        fragment.binding.loader.isVisible = false
        fragment.binding.content.isVisible = true
    }

}
