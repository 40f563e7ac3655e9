/*
 * Shows an organiser's contact details in a bottom sheet that opens fully expanded and skips the
 * collapsed state. onViewCreated tints views from ThemeColors, then observes the view model's
 * contact info: a loader shows until the info is loaded, then the organisation, address, phone,
 * email, HTML text and social icons are filled, with each optional row hidden when its value is
 * blank. A second observer, ContactInfoObserver, gets the fragment and fills further views through
 * views. openSocialLink and onActionClicked both open a URL through a view intent.
 */
package nu.veldezo.event_core.feature.contact

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.SocialLink
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.ClearBindingLambda
import app.extensions.viewBinding
import app.ui.listeners.EventClickListener
import contact.ContactInfoObserver
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import theme.ThemeColors

/**
 * The layout id passed to the superclass is what the fragment inflates, and the binding binds to
 * that view.
 */
@AndroidEntryPoint
class ContactBottomSheetFragment :
    Hilt_ContactBottomSheetFragment(R.layout.fragment_contact_bottom_sheet) {

    private val binding by viewBinding(FragmentContactBottomSheetBinding::bind, ClearBindingLambda)

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes.
     */
    private val viewModel: ContactViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The cast throws if the dialog is not a BottomSheetDialog.
            with(this as BottomSheetDialog) {
                // A downward drag hides the sheet instead of leaving it at peek height.
                behavior.skipCollapsed = true
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.settings.navigate()

        binding.apply {
            // Layout changes animate inside container only, not in its ancestors; container must
            // have a LayoutTransition, or this throws.
            container.layoutTransition.setAnimateParentHierarchy(false)

            text.setLinkTextColor(ThemeColors.linkColor())

            imagePhone.imageTintList = ThemeColors.tintColor()
            imageEmail.imageTintList = ThemeColors.tintColor()
            loader.indeterminateTintList = ThemeColors.tintColor()
        }

        // The loader shows for info that is present but not loaded, and content for loaded info;
        // null hides both.
        viewModel.contactInfo.observe(viewLifecycleOwner) { contactInfo ->
            binding.loader
                .isVisible = contactInfo?.takeIf { contactInfo -> !contactInfo.isLoaded } != null

            binding.content
                .isVisible = contactInfo?.takeIf { contactInfo -> contactInfo.isLoaded } != null

            binding.organization.text = contactInfo?.organizationName
            binding.street.text = contactInfo?.streetAddress
            binding.postalcode.text = "${contactInfo?.postalCode} ${contactInfo?.city}"

            // A null chain yields null, which is not false, so the row shows only for a non-null,
            // non-blank number.
            binding.phoneContainer.isVisible = contactInfo?.phoneNumber?.isNullOrBlank() == false
            binding.emailContainer.isVisible = contactInfo?.emailAddress?.isNullOrBlank() == false

            binding.phone.text = contactInfo?.phoneNumber
            binding.email.text = contactInfo?.emailAddress

            binding.text.isVisible = contactInfo?.text?.isNullOrBlank() == false
            binding.text.text = contactInfo?.text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

            binding.socialContainer.apply {
                isVisible = contactInfo?.social != null
                // Every child must be an ImageView, since the cast throws otherwise; its tag is
                // the key matched against social and socialLinks.
                children.forEach { child ->
                    child as ImageView
                    child.isVisible = contactInfo?.social?.contains(child.tag) == true
                    child.imageTintList = ThemeColors.tintColor()
                    // The click listener is set only when a link with the child's tag exists.
                    contactInfo?.socialLinks?.find { it.name == child.tag }?.let { link ->
                        child.setOnClickListener(EventClickListener(this@ContactBottomSheetFragment, link, 3))
                    }
                }
            }
        }
        // The website button and the social links' rows (ContactInfoObserver).
        viewModel.contactInfo.observe(viewLifecycleOwner, ContactInfoObserver(this))
    }

    /** The sheet's views, which ContactInfoObserver fills. */
    internal val views: FragmentContactBottomSheetBinding get() = binding

    /** Opens the social network's page. */
    fun openSocialLink(link: SocialLink) = openUrl(link.url)

    /** The action button opens the organiser's website. */
    fun onActionClicked(info: ContactInfo) {
        // A null action does nothing.
        info.action?.let(::openUrl)
    }

    /**
     * startActivity throws ActivityNotFoundException if no app handles the URL.
     */
    private fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object {
        /** The delegated properties, as the shared Java click listener reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ContactBottomSheetFragment::binding, ContactBottomSheetFragment::viewModel)
    }
}
