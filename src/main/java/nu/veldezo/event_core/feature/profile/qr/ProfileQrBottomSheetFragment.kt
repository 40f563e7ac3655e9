/*
 * Shows the current profile's name and QR code in a bottom sheet that always opens fully expanded.
 * On view creation it refreshes the view model's repository, tints the corners, loader and scan
 * button, wires the scan and share buttons, and starts two observers. The activity-scoped profile
 * LiveData goes to a ProfileObserver built on this fragment. The view model's qrCode LiveData
 * delivers each bitmap to setQrCode. showProfile sets the name and asks the view model to draw the
 * code, which later reaches setQrCode through that LiveData.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import delegates.createLazyDelegate
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.main.MainViewModel
import observer.ProfileObserver
import theme.ThemeColors
import app.extensions.viewBinding

class ProfileQrBottomSheetFragment : Hilt_ProfileQrBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)
    @get:JvmName("qrViewModel")
    private val viewModel by viewModels<ProfileQrViewModel>()
    private val activityViewModel by activityViewModels<MainViewModel>()

    private val lazyDelegate = createLazyDelegate(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.repository.refresh()

        // Only the container's own children animate, so its size changes are not animated up
        // through the sheet's parents.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Tint the QR code corners
        binding.topLeft.imageTintList = ThemeColors.accentTint()
        binding.topRight.imageTintList = ThemeColors.accentTint()
        binding.bottomLeft.imageTintList = ThemeColors.accentTint()
        binding.bottomRight.imageTintList = ThemeColors.accentTint()

        binding.scanQrButton.iconTint = ThemeColors.buttonTint()
        binding.scanQrButton.setTextColor(ThemeColors.buttonTint())
        binding.scanQrButton.setOnClickListener { onScanQr() }
        binding.shareButton.setOnClickListener { share() }

        binding.loader.indeterminateTintList = ThemeColors.accentTint()

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and never touch a destroyed binding.
        activityViewModel.profileLive.observe(viewLifecycleOwner, ProfileObserver(this))

        viewModel.qrCode.observe(viewLifecycleOwner) {
            setQrCode(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                // Dragging down hides the sheet rather than stopping at a collapsed height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    private fun setQrCode(bitmap: Bitmap) {
        // Until a bitmap arrives the loader stays shown, as it does while createQrCode returns
        // early for a profile without a participant.
        binding.loader.isVisible = false
        binding.qrCode.setImageBitmap(bitmap)
    }

    private fun share() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, binding.name.text)
        startActivity(Intent.createChooser(intent, null))
    }

    private fun onScanQr() {
        findNavController().navigate(
            R.id.ScanQrDestination,
            null,
            navOptions {
                // Pressing scan while the scanner is already on top does not stack a second copy.
                launchSingleTop = true
            },
        )
    }

    /** The profile's name, and its QR code drawn by the view model. */
    fun showProfile(profile: Profile?) {
        // A null profile clears the name, and the view model then returns without changing the
        // code.
        binding.name.text = profile?.name
        viewModel.createQrCode(profile)
    }

    /** The sheet's navigation, as the shared Java click handler takes it. */
    @JvmField
    val sessionProvider: Lazy<navigation.NavigationController> = lazy { navigation.NavigationController(findNavController()) }

    /** The sheet's view model, as the shared click handler reads it. */
    fun getViewModel(): ProfileQrViewModel = viewModel
}
