package nu.veldezo.event_core.feature.selfie

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.click.ClickDispatcher
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.n_2
import app.extensions.observeNonNull
import app.extensions.viewBinding
import cameradevice.Camera
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import nu.veldezo.event_core.EventApplication
import selfie.CameraMode
import selfie.OverlayPageChangeCallback
import selfie.PhotoResultHandler
import selfie.SelfieFrameAdapter
import selfie.SelfieOverlayAdapter
import theme.ThemeColors
import tuples.ValuePair

/**
 * The selfie camera: the preview under the event's overlays (one page each, their names below),
 * front and back camera, and a taken selfie with its overlay to share, or upload with the consent
 * given to its use by the event.
 */
@AndroidEntryPoint
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    val binding by viewBinding(FragmentSelfieBinding::bind)
    val viewModel: SelfieViewModel by viewModels()
    private val navController by lazyNavController()

    /** The overlay pages over the preview. */
    @JvmField
    val frameAdapter = SelfieFrameAdapter()

    /** The overlays' names; a tap shows that overlay's page. */
    @JvmField
    val overlayAdapter = SelfieOverlayAdapter { binding.overlayPager.currentItem = it }

    val overlayListAdapter get() = frameAdapter
    val selfieOverlayAdapter get() = overlayAdapter

    /** The lens in use; a selfie starts on the front camera. */
    @JvmField
    var cameraMode: CameraMode = CameraMode.Front

    lateinit var camera: Camera
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        camera = Camera(binding.cameraView, cameraMode.pipeline, cameraMode.config)
        binding.loader.indeterminateTintList = ThemeColors.progressTint()

        binding.overlayPager.adapter = overlayListAdapter
        binding.overlayPager.registerOnPageChangeCallback(OverlayPageChangeCallback(this))
        binding.overlayNames.adapter = selfieOverlayAdapter

        binding.back.setOnClickListener { navController.popBackStack() }
        binding.switchCamera.setOnClickListener(ClickDispatcher(this, 17))
        binding.takeSelfie.setOnClickListener { onSelfieClicked() }

        with(binding.confirmationContainer) {
            allowEventUse.isChecked = viewModel.mutableAllowEventUse.value == true
            allowEventUse.setOnCheckedChangeListener { _, isChecked -> viewModel.mutableAllowEventUse.value = isChecked }
            retakeButton.setOnClickListener { viewModel.retake() }
            shareButton.setOnClickListener { viewModel.shareSelfie() }
            uploadButton.setOnClickListener { viewModel.upload() }
        }

        // The profile's participant gives the dynamic overlays their result layer.
        EventApplication.component.profileRepositoryProvider.get().profile().observe(viewLifecycleOwner) { profile ->
            profile?.participant?.id?.let(viewModel::setParticipantId)
        }

        // The participant is set before the list, so that the pages bound from it see it.
        Transformations.map(viewModel.overlays) { (overlays, participant) -> ValuePair(overlays, participant) }
            .observe(viewLifecycleOwner, n_2(this, 18))

        // A selfie stops the camera and shows its confirmation; without one the camera runs again.
        viewModel.bitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                stopCamera()
                binding.confirmationContainer.image.setImageBitmap(bitmap)
            } else {
                startCamera()
            }
            binding.confirmationContainer.root.isVisible = bitmap != null
        }

        viewModel.loadingState.observe(viewLifecycleOwner) { showLoader() }
        viewModel.sending.observe(viewLifecycleOwner) { showLoader() }
        viewModel.tempUri.observeNonNull(viewLifecycleOwner) { share(it) }
        viewModel.savedUri.observeNonNull(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.selfie_saved, Toast.LENGTH_SHORT).show()
        }
        viewModel.saving.observeNonNull(viewLifecycleOwner) { uploaded ->
            if (uploaded) {
                Toast.makeText(requireContext(), R.string.selfie_uploaded, Toast.LENGTH_SHORT).show()
                navController.popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.bitmap.value == null) startCamera()
    }

    override fun onPause() {
        stopCamera()
        super.onPause()
    }

    fun startCamera() = camera.start()

    fun stopCamera() = camera.stop()

    /** Takes the picture; PhotoResultHandler makes the selfie of it. */
    fun onSelfieClicked() = camera.takePicture(PhotoResultHandler(this))

    private fun showLoader() {
        binding.loader.isVisible = viewModel.loadingState.value == true || viewModel.sending.value == true
    }

    /** Offers the selfie to the apps that take an image, which may read it. */
    private fun share(uri: Uri) {
        val chooser = ShareCompat.IntentBuilder(requireActivity())
            .setStream(uri)
            .setType("image/*")
            .setChooserTitle(R.string.selfie_share_chooser)
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(chooser)
    }

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SelfieFragment::binding, SelfieFragment::viewModel, SelfieFragment::navController)
    }
}
