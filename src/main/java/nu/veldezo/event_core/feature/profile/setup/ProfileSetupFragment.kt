package nu.veldezo.event_core.feature.profile.setup

import navigation.lazyNavController
import androidx.navigation.NavController
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.profile2.ProfileSetupPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import app.extensions.observeOnce
import app.extensions.viewBinding
import theme.ThemeColors
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.login.LoginActivity
import profile.ApplicationComponent

@AndroidEntryPoint
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        // Unregisters the page callback when the binding is torn down, so the pager does not keep
        // the listener after the view is gone.
        pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    // Shared with the other screens of the profile setup navigation graph
    @get:JvmName("viewModelProperty")
    private val viewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    private val mainViewModel: MainViewModel by activityViewModels()

    /** The wizard's pages, set once the view is created. */
    @JvmField
    var pagerAdapter: ProfileSetupPagerAdapter? = null

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.setPage(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so system back is blocked only while it exists. The
        // back view is the way out.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Swallows system back presses while the profile is being set up
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.apply {
            // Swiping is disabled, so pages change only through viewModel.page.
            isUserInputEnabled = false
            offscreenPageLimit = 3

            registerOnPageChangeCallback(pageChangeListener)
        }

        pagerAdapter = ProfileSetupPagerAdapter(this, mainViewModel.profileLive.value).also {
            binding.pager.adapter = it
            binding.pagerIndicator.count = it.itemCount
            viewModel.pageCount = it.itemCount
        }

        binding.pagerIndicator.apply {
            setSelectedColor(ThemeColors.primaryColor)
            setUnselectedColor(ContextCompat.getColor(requireContext(), R.color.color_on_background_40))
        }

        binding.back.setOnClickListener { viewModel.onBack() }
        binding.startNumberInfo.setOnClickListener { viewModel.showStartNumberInfo() }

        // Routing is decided from the first profile value only: unverified goes to verification,
        // verified but incomplete marks a first setup, and no profile while logged out goes to
        // login.
        mainViewModel.profileLive.observeOnce(viewLifecycleOwner) { profile ->
            if (profile.hasValue) {
                if (!profile.isVerified) {
                    viewModel.onVerification()
                } else if (!profile.hasCompletedProfile) {
                    viewModel.firstSetup = true
                }
            } else if (!profile.isLoggedIn) {
                viewModel.onLogin()
            }
            // Signed in without a profile: the setup creates it, from the account.
            if (!profile.hasValue && profile.isLoggedIn) viewModel.createProfile()
        }

        viewModel.page.observe(viewLifecycleOwner) { page ->
            when (page) {
                // Returning to the first page jumps without animation; pages after 2 scroll too, and none from 0
                // to 2 is ignored.
                0 -> binding.pager.setCurrentItem(0, false)
                1 -> binding.pager.setCurrentItem(1, true)
                2 -> binding.pager.setCurrentItem(2, true)
                else -> binding.pager.setCurrentItem(page, true)
            }
        }

        // The dots follow the page; there is no way back from the first one.
        viewModel.page.observe(viewLifecycleOwner) { page ->
            binding.pagerIndicator.setSelection(page)
            binding.back.isVisible = page != 0
        }

        viewModel.startNumberInfoEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_profileSetupFragment_to_startNumberInfoBottomSheetFragment)
        }

        // No profile and nobody signed in: the sign-in screens come first.
        viewModel.loginEvent.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

        // A profile that is not verified yet: the notice of the validation e-mail comes first.
        viewModel.verificationEvent.observe(viewLifecycleOwner) {
            // The address is the signed-in account's: the profile has none until it is confirmed.
            val email = session.SessionHolder.current?.account?.email ?: mainViewModel.profileLive.value?.email
            findNavController().navigate(R.id.emailValidationFragment, bundleOf("email" to email.orEmpty()))
        }

        // The last page is done: the wizard closes.
        viewModel.homeEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }

        viewModel.connectEvent.observe(viewLifecycleOwner) { profile ->
            showEventSnackbar(profile) { msg ->
                if (msg.isError) {
                    viewModel.onConnectError(msg)
                } else {
                    viewModel.onConnectSuccess(msg)
                }
            }
        }
    }

    /** The nav controller, as the shared Java click handler reads it. */
    @JvmField val navController: Lazy<androidx.navigation.NavController> = delegates.fragmentLazy(this)

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ProfileSetupFragment::binding, ProfileSetupFragment::viewModel)
        /** The same properties, under the name the shared Java observer reads. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = delegatedProperties
    }

    /** The activity's main view model, as the setup observer reaches it. */
    @JvmField val mainViewModelLazy: Lazy<MainViewModel> = lazy { mainViewModel }

    /** The pager's pages, as ObserverDispatcher 15 reads them (through [pagerAdapter]). */
    @JvmField val viewModelFactory: ApplicationComponent = object : ApplicationComponent {
        override fun getPage(position: Int): Any? = pagerAdapter?.getPage(position)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
