/*
 * Shows a profile screen backed by a ProfileViewModel scoped to the parent fragment, so its
 * profile state, events and UI state are shared with that parent. On view creation it requests a
 * profile refresh and an events load, wires the views to view-model calls and navigation, then
 * observes the view models to fill the list and drive the refresh spinner. Pull-to-refresh repeats
 * both loads, and is turned on or off as the app bar offset changes. The companion object exposes
 * the binding and view-model properties as arrays for Java code.
 */
package nu.veldezo.event_core.feature.profile

import app.click2.UiObserver
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.euroeyescyclassics2021.R
import events.SavedEventsAdapter as EventsAdapter
import app.extensions.viewBinding
import navigation.lazyNavController
import app.util.applyDirections as navigateSafe
import app.profile.ProfileStateObserver
import viewholders.SpacingItemDecoration
import colors.ColorResolver.getColor as colorFromAttr
import app.extensions.openUrl as openWebUrl
import theme.ThemeColors
import dagger.hilt.android.AndroidEntryPoint
import navigation.actions.ActionEventDetailSheet
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentProfileGlobalBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class GlobalProfileFragment : Hilt_GlobalProfileFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * The trailing block passed to viewBinding sets the recycler's adapter to null, detaching the
     * fragment-level eventsAdapter from that recycler.
     */
    val binding by viewBinding(FragmentProfileGlobalBinding::bind) {
        eventsRecycler.adapter = null
    }
    /**
     * Because the owner is the parent fragment, this instance and its LiveData are shared with the
     * parent rather than created per fragment.
     */
    val profileViewModel by viewModels<ProfileViewModel>({ requireParentFragment() })
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()
    /**
     * Created once per fragment instance rather than per view, so the same adapter is attached
     * again each time onViewCreated runs. Row taps open the event detail sheet, and favourite taps
     * go to the activity-scoped MainViewModel.
     */
    @JvmField
    val eventsAdapter = EventsAdapter(
        {
            event: Event ->
            navController.navigateSafe(ActionEventDetailSheet(event.id))
        },
        { event ->
            mainViewModel.onFavouriteClicked(requireContext(), event)
        },
        null
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The refresh is requested before the observers below are attached.
        profileViewModel.refreshProfile(true)

        binding.apply {
            bottomContent.layoutTransition.setAnimateParentHierarchy(false)

            appBarLayout.apply {
                backgroundTintList = ThemeColors.backgroundTintList()
                addOnOffsetChangedListener(this@GlobalProfileFragment)
                // Expands without animation, so the offset starts at 0 and pull-to-refresh begins
                // enabled.
                setExpanded(true, false)
            }

            swipeRefresh.apply {
                setColorSchemeColors(
                    colorFromAttr(this, R.attr.colorPrimary)
                )
                setOnRefreshListener {
                    profileViewModel.refreshProfile(true)
                    profileViewModel.retrieveEvents()
                }
            }

            eventsRecycler.apply {
                // Removes the decoration at index 0 before adding one, so repeated setup does not
                // stack spacing.
                if (itemDecorationCount > 0) removeItemDecorationAt(0)
                addItemDecoration(
                    SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_general))
                )
                adapter = eventsAdapter
            }

            avatarCard.setOnClickListener {
                profileViewModel.onAvatarClicked()
            }

            followingContainer.setOnClickListener {
                navController.navigateSafe(ProfileFragmentDirections.actionFollowersFragment())
            }

            settingsButton.setOnClickListener {
                navController.navigateSafe(ProfileFragmentDirections.actionSettingsFragment())
            }

            logoutButton.setOnClickListener { profileViewModel.onLogoutClicked() }
            eventsEmpty.root.setOnClickListener {
                // Tapping the empty card asks MainViewModel to switch to the events tab.
                mainViewModel.requestTabSelection(BottomNav.MENU_EVENTS)
            }
        }

        profileViewModel.retrieveEvents()
        profileViewModel.profileState.observe(viewLifecycleOwner, ProfileStateObserver(this))

        // The emitted value is ignored, and every emission simply reloads the events.
        mainViewModel.eventEvent.observe(viewLifecycleOwner) {
            // Handle state changes from the main view model
            profileViewModel.retrieveEvents()
        }

        // The spinner follows isRefreshing, so it stops only when the view model reports that
        // refreshing has finished.
        profileViewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing = state.isRefreshing
        }
        // The profile's events fill the list; without any the empty card shows instead.
        profileViewModel.events.observe(viewLifecycleOwner, UiObserver(this, 12))
        profileViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiEvent.OpenUrl -> openWebUrl(event.url)
            }
        }
    }

    // Pull-to-refresh is only enabled while the app bar is fully expanded
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A fully expanded bar reports 0, which enables the listener; collapsing even slightly,
        // for example to -40, disables it.
        binding.swipeRefresh.isEnabled = verticalOffset >= 0
    }

    /** [profileViewModel], as the shared Java click handler reads it. */
    fun getViewModel(): ProfileViewModel = profileViewModel

    /** The nav controller, under the name the shared Java click handler reads. */
    @JvmField val selectionState: Lazy<androidx.navigation.NavController> = lazyNavController()

    /**
     * bindingProperties refers to the same array instance, so both names expose the same two
     * properties.
     */
    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(GlobalProfileFragment::binding, GlobalProfileFragment::profileViewModel)
        /** The same properties, under the name the shared Java observer reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = delegatedProperties
    }
}
