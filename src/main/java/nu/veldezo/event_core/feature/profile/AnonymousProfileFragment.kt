/*
 * Shows the profile screen for a user who is not signed in: a settings button, login and
 * create-account buttons that start the auth flow, and a swipeable tour. On view creation it logs
 * a profile view through a ViewModel it shares with its parent fragment. The tour pager gets one
 * page per TourItem constant, and a page-change callback keeps the dot indicator on the current
 * page.
 */
package nu.veldezo.event_core.feature.profile

import adapters.TourAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem
import theme.ThemeColors
import app.util.UiUtils
import app.extensions.viewBinding

class AnonymousProfileFragment : Hilt_AnonymousProfileFragment() {

    @get:JvmName("viewModelProperty")
    private val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding by viewBinding(FragmentProfileAnonymousBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so coming back from the back stack logs another view.
        viewModel.logProfileView(false)

        binding.settings.setOnClickListener {
            SettingsBottomSheet.newInstance()
                .show(childFragmentManager, this::class.java.simpleName)
        }

        binding.login.apply {
            setTextColor(UiUtils.createTintStateList(ThemeColors.primaryColor()))
            setOnClickListener {
                // Both buttons call the same helper and differ only in the AuthRequest passed.
                AuthUtils.gotoLoginFlow(requireContext(), authRequest = AuthRequest.LoginOnly)
            }
        }

        binding.createAccountButton.setOnClickListener {
            AuthUtils.gotoLoginFlow(requireContext(), authRequest = AuthRequest.RegisterOnly)
        }

        with(binding) {
            pager.adapter = TourAdapter().apply {
                // One page per enum constant, in declaration order.
                val tourItems = TourItem.values().toList()
                items.clear()
                items.addAll(tourItems)
                notifyItemsAdded(items.size)
            }
            pager.registerOnPageChangeCallback(pageChangeListener)

            pagerIndicator.apply {
                setSelectedColor(ThemeColors.primaryColor())
                setUnselectedColor(ContextCompat.getColor(requireContext(), R.color.color_on_background_40))
                // Read from the adapter set just above, so the dot count matches the page count.
                count = pager.adapter?.itemCount ?: 0
            }
        }
    }

    // Keeps the page indicator in sync with the pager
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // index is the zero-based position of the newly selected page.
        override fun onPageSelected(index: Int) {
            binding.pagerIndicator.setSelection(index)
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(AnonymousProfileFragment::viewModel, AnonymousProfileFragment::binding)
    }

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
