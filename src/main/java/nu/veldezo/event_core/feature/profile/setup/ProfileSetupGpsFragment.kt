package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
import theme.ThemeColors
import app.extensions.viewBinding
import databinding.ProfileSetupGpsBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@AndroidEntryPoint
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment(R.layout.fragment_profile_setup_gps) {

    private val binding by viewBinding(FragmentProfileSetupGpsBinding::bind)
    private val viewModel by viewModels<ProfileSetupGpsViewModel>()

    // Scoped to the profile setup navigation graph
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.setPermissionGranted(granted)
        }

    /**
     * Falls back to -1 only when there are no arguments at all. A bundle that lacks the key yields
     * 0.
     */
    private val pageNumber: Int by lazy { arguments?.getInt(EXTRA_PAGE_NUMBER) ?: -1 }

    private val isLastPage: Boolean by lazy { arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false }

    /**
     * Re-checked on every resume because the user may have switched location on or granted
     * permission in system settings while away from the app.
     */
    override fun onResume() {
        super.onResume()

        // Update the GPS state from when we are coming back to the app
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // LocationManager.isLocationEnabled exists only from API 28. Older devices count location
        // as on if either the network or the GPS provider is enabled.
        val gpsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        }
        // Writing only on a change keeps the combined state from emitting an identical value
        // again.
        if (gpsEnabled != (viewModel.gpsEnabled.value)) {
            viewModel.viewModelScope.launch {
                viewModel.gpsEnabled.value = gpsEnabled
            }
        }

        // Update permission status
        viewModel.setPermissionGranted(
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, page 2 renders as "2. " followed by the title string. Without arguments it
        // renders as "-1. …".
        binding.title.text = "%d. %s".format(pageNumber, getString(R.string.profile_setup_gps_title))
        binding.skipButton.setTextColor(ThemeColors.primaryColor())

        binding.skipButton.setOnClickListener {
            setupViewModel.goToNextPage(pageNumber)
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.gpsStatus.setText(state.titleRes)
            binding.gpsDescription.setText(state.descriptionRes)
            binding.signalCircle.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), state.colorRes))
            binding.enableGpsButton.setText(state.buttonTextRes)

            // The listener is replaced on every emission so the click acts on the state currently
            // shown.
            binding.enableGpsButton.setOnClickListener {
                when (state) {
                    ProfileSetupGpsViewModel.GpsState.DisabledState -> {
                        // Open location settings to enable GPS
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    ProfileSetupGpsViewModel.GpsState.EnabledState -> {
                        // Ask permission for location
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    is ProfileSetupGpsViewModel.GpsState.AllSetUpState -> {
                        // GPS is used from now on; the last page goes to the profile, in place of the wizard.
                        val profileRepository = viewModel.profileRepository
                        requireActivity().lifecycleScope.launch { profileRepository.updateUseGps(true) }
                        // All set up, continue
                        setupViewModel.goToNextPage(pageNumber)
                        if (isLastPage) androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.profile, null,
                            androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.profileSetup, true).build())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These keys must match the literal key the ViewModel reads from its SavedStateHandle.
         */
        const val EXTRA_PAGE_NUMBER = "extra_page_number"
        const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"

        /** Binds the page's views, as the setup observer names them, from the fragment it is read for. */
        @JvmField
        val binding = ReadOnlyProperty<Fragment, ProfileSetupGpsBinding> { fragment, _ -> ProfileSetupGpsBinding.bind(fragment.requireView()) }

        /** The property that [binding] is read for. */
        @JvmField
        val viewBindingProperties = arrayOf<KProperty<*>>(ProfileSetupGpsFragment::binding)
    }

    /** The setup wizard's view model, as the GPS step's action (ActionClickListener2 7) reads it. */
    fun setupViewModel(): ProfileSetupViewModel = setupViewModel

    /** The extra_is_last_page argument, as the GPS step's action reads it. */
    @JvmField
    val argumentFlag: Lazy<Boolean> = lazy { isLastPage }

    /** Asks for location access through this screen's launcher, which requests the first of [permissions]. */
    fun requestLocationPermissions(permissions: Array<String>) = permissionLauncher.launch(permissions.first())
}
