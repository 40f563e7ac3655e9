package app.profile2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import profile.ApplicationComponent

/**
 * The setup wizard's pages, in their order: role, start number, avatar, notifications, GPS. Each
 * page gets its number (counted from 1) and whether it is the last one.
 */
class ProfileSetupPagerAdapter(
    private val fragment: Fragment,
    val profile: Profile?,
) : FragmentStateAdapter(fragment), ApplicationComponent {

    override fun getItemCount(): Int = PAGES.size

    override fun createFragment(position: Int): Fragment {
        val pageNumber = position + 1
        val isLastPage = position == PAGES.lastIndex
        return when (val page = PAGES[position]) {
            ProfileSetupImageFragment::class.java -> ProfileSetupImageFragment.newInstance(pageNumber, isLastPage)
            else -> page.newInstance().apply {
                arguments = bundleOf("extra_page_number" to pageNumber, "extra_is_last_page" to isLastPage)
            }
        }
    }

    /** The page fragment at [position], once the pager has added it (FragmentStateAdapter tags it "f" + its item id). */
    override fun getPage(position: Int): Fragment? = fragment.childFragmentManager.findFragmentByTag("f$position")

    companion object {
        val PAGES: List<Class<out Fragment>> = listOf(
            ProfileSetupRoleFragment::class.java,
            ProfileSetupStartNumberFragment::class.java,
            ProfileSetupImageFragment::class.java,
            ProfileSetupNotificationsFragment::class.java,
            ProfileSetupGpsFragment::class.java,
        )
    }
}
