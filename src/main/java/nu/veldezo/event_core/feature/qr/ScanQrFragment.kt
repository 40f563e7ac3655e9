package nu.veldezo.event_core.feature.qr

import base.loading
import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.hasCameraPermission
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import theme.ThemeColors
import app.extensions.observeNonNull
import app.extensions.viewBinding
import app.viewmodel.AppFragment
import callbacks.QrScanCallback

@AndroidEntryPoint
class ScanQrFragment : AppFragment(R.layout.fragment_scan_qr) {

    val binding by viewBinding(FragmentScanQrBinding::bind)
    val viewModel: ScanQrViewModel by viewModels()
    @get:JvmName("navControllerValue")
    private val navController by lazyNavController()

    // Camera permission request
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted) navController.navigateUp()
            // Granted at the prompt: the scan callback that onViewCreated could not register yet.
            if (granted) binding.scanner.decodeContinuous(QrScanCallback(this))
        }

    override fun onPause() {
        super.onPause()
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without camera permission the scan callback is not registered in this pass; a refusal
        // leaves the screen through the launcher above.
        if (!hasCameraPermission()) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            // The callback ignores the same code scanned twice in a row; the last code is kept in
            // the view model, so the repeat check survives configuration changes.
            binding.scanner.decodeContinuous(QrScanCallback(this))
        }

        binding.loadingIndicator.indeterminateTintList = ThemeColors.tintList()
        binding.back.setOnClickListener {
            navController.navigateUp()
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingOverlay.isVisible = loading
        }
        // scanStatus is passed to Toast as a string resource id; null shows nothing.
        viewModel.scanStatus.observe(viewLifecycleOwner) { scanStatus ->
            scanStatus?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
        // Any participant posted here closes the scanner screen.
        viewModel.participant.observeNonNull(viewLifecycleOwner) {
            navController.navigateUp()
        }
    }

    /** The screen's NavController, as ObserverDispatcher 20 reads it. */
    fun getDependency(): androidx.navigation.NavController = navController

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ScanQrFragment::binding, ScanQrFragment::viewModel, ScanQrFragment::navController)
    }

    /** The screen's navigation, as the shared Java click handlers (FragmentClickListener 15) take it. */
    fun getNavController(): navigation.NavigationController = navigation.NavigationController(navController)
}
