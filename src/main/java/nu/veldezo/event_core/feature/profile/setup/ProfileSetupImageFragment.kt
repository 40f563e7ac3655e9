/*
 * Lets the user pick a profile avatar during profile setup, then moves the setup flow on. Tapping
 * the action button with no image chosen opens a source dialog. Camera or gallery results go
 * through a square crop activity. The cropped URI is written into the fragment-scoped view model's
 * selectedPath and uploaded through the activity-scoped main view model. The view model derives
 * the title, description and button texts from selectedPath, and the observers here apply them.
 * Page number and last-page flag come from the arguments bundle built by newInstance.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import theme.ThemeColors.context as appContext
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.hasCameraPermission
import app.ui.listeners.EventAlertDialogBuilder
import app.extensions.observeBoolean
import app.extensions.viewBinding
import java.io.File
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding
import theme.ThemeColors

@AndroidEntryPoint
class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment(R.layout.fragment_profile_setup_image) {

    /**
     * Renamed on the JVM so the generated getter does not clash with the explicit getBinding()
     * below; the other JvmName annotations serve the same purpose.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentProfileSetupImageBinding::bind)

    /** Scope the view model to this fragment */
    @get:JvmName("viewModelProperty")
    private val viewModel: ProfileSetupImageViewModel by viewModels()

    /**
     * Shared across the hosting activity; it only receives the avatar upload.
     */
    private val mainViewModel: nu.veldezo.event_core.feature.main.MainViewModel by activityViewModels()

    /** Get the setup view model from the profile graph */
    private val sharedViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * When permission is granted the camera starts right away; when it is denied nothing happens
     * and the dialog stays closed.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission ->
        if (hasPermission) takePictureLauncher.launch(avatarUri)
    }

    /**
     * The camera writes into the file behind avatarUri, so the crop reads that same URI back.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (!isSuccess) return@registerForActivityResult
        startCrop(avatarUri)
    }

    /**
     * A null URI means the picker was dismissed without a choice.
     */
    @JvmField val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        startCrop(uri)
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        // If the crop result or its uriContent is missing, selectedPath becomes null, the page
        // falls back to its no-image state and no upload is made.
        viewModel.selectedPath.value = result.data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)?.uriContent?.toString()
        // The picked avatar is uploaded to the profile.
        viewModel.selectedPath.value?.let { mainViewModel.uploadAvatar(Uri.parse(it)) }
    }

    /**
     * Built once, on first show, because it needs a context; later taps reuse the same dialog.
     */
    @get:JvmName("imageSourceDialogProperty")
    private val imageSourceDialog by lazy {
        EventAlertDialogBuilder(requireContext(), 0).apply {
            setTitle(R.string.photo_alert_dialog_title)
            setMessage(R.string.photo_alert_dialog_message)

            setFirstButton(R.string.take_photo) { openCamera() }
            setSecondButton(R.string.choose_from_gallery) { galleryLauncher.launch("image/*") }
            setPositiveButton(R.string.cancel)
        }.create()
    }

    /**
     * A single cache file is reused, so each new photo overwrites the previous one. The authority
     * must match a FileProvider declared as packageName + ".fileprovider".
     */
    private val avatarUri by lazy {
        val file = File(requireActivity().cacheDir, "avatar_temp")
        FileProvider.getUriForFile(
            appContext,
            "${appContext.packageName}.fileprovider",
            file
        )
    }

    /**
     * Falls back to -1 when the fragment was created without arguments.
     */
    @get:JvmName("pageNumberProperty")
    private val pageNumber: Int by lazy { arguments?.getInt("extra_page_number") ?: -1 }

    private val isLastPage: Boolean by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Example: page 2 with no image gives "2. " followed by the avatar title. Once an image is
        // chosen, the title includes the profile's first name instead. The avatarTitle observer
        // below sets it again whenever selectedPath changes.
        binding.title.text = if (viewModel.selectedPath.value.isNullOrEmpty()) {
            "%d. %s".format(pageNumber, getString(R.string.profile_setup_avatar_title))
        } else {
            getString(R.string.profile_setup_avatar_title_selected, viewModel.profile.value?.firstName ?: "")
        }

        binding.apply {
            addConfirmButton.setOnClickListener {
                // No image: ask for one. With an image: finish setup on the last page, otherwise
                // advance past pageNumber.
                if (viewModel.selectedPath.value.isNullOrEmpty()) {
                    imageSourceDialog.show()
                } else if (isLastPage) {
                    sharedViewModel.goToHome()
                } else {
                    sharedViewModel.goToNextPage(pageNumber)
                }
            }

            skipChangeButton.apply {
                setTextColor(ThemeColors.current.border)
                setOnClickListener {
                    when {
                        // With an image already chosen, this button means "change", so it reopens
                        // the source dialog. Without one it skips ahead exactly like a confirmed
                        // page would.
                        viewModel.selectedPath.value != null -> imageSourceDialog.show()
                        isLastPage -> sharedViewModel.goToHome()
                        else -> sharedViewModel.goToNextPage(pageNumber)
                    }
                }
            }
        }

        viewModel.apply {
            // Initials act only as a placeholder while no image is chosen.
            profile            .observe(viewLifecycleOwner) { if (selectedPath.value.isNullOrEmpty()) {
                binding.initials.text = it?.firstName?.take(1)
            } }
            // The action button is disabled while work is in progress, and the skip/change button
            // is disabled while an error is flagged.
            progress           .observeBoolean(viewLifecycleOwner) { binding.addConfirmButton.isEnabled = !it }
            hasError           .observeBoolean(viewLifecycleOwner) { binding.skipChangeButton.isEnabled = !it }
            selectedPath       .observe(viewLifecycleOwner) {
                binding.image.setImageURI(it?.let(Uri::parse))
            }

            avatarTitle.observe(viewLifecycleOwner) {
                binding.title.text = if (it == R.string.profile_setup_avatar_title) "%d. %s".format(pageNumber, getString(it)) else getString(it, profile.value?.firstName ?: "")
            }

            avatarDescription.observe(viewLifecycleOwner) {
                // The description is hidden once an image is chosen, because the view model maps
                // it to null then.
                binding.description.isVisible = it != null
                if (it != null) binding.description.setText(it)
            }

            nextButtonText.observe(viewLifecycleOwner) {
                binding.addConfirmButton.setText(it)
            }

            skipOrChangeText.observe(viewLifecycleOwner) {
                binding.skipChangeButton.setText(it)
            }
        }
    }

    private fun startCrop(source: Uri) {
        // Forces a fixed 1:1 crop with flipping and rotation controls disabled, starting from a
        // 90-degree rotation.
        val cropOptions = CropImageOptions().apply {
            allowFlipping = false
            allowRotation = false
            allowCounterRotation = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            rotationDegrees = 90
        }
        val context = requireContext()

        // Activity will call setResult() so the fragment can handle it in a launcher
        val cropIntent = Intent().apply {
            setClass(context, CropImageActivity::class.java)
            val extras = Bundle().apply {
                putParcelable("CROP_IMAGE_EXTRA_SOURCE", source)
                putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
            }
            putExtra("CROP_IMAGE_EXTRA_BUNDLE", extras)
        }
        cropLauncher.launch(cropIntent)
    }

    private fun openCamera() {
        // Without camera permission, the request is made first, and the permission callback starts
        // the camera if it is granted.
        if (hasCameraPermission()) {
            takePictureLauncher.launch(avatarUri)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    companion object {
        /**
         * These keys must match the ones read by pageNumber and isLastPage above. The view model
         * also reads extra_is_last_page from its SavedStateHandle.
         */
        fun newInstance(pageNumber: Int, isLastPage: Boolean) = ProfileSetupImageFragment().apply {
            arguments = bundleOf(
                "extra_page_number" to pageNumber,
                "extra_is_last_page" to isLastPage
            )
        }
    }

    /** The setup wizard's view model, as the shared Java observer (UiObserver 13) reads it. */
    fun setupViewModel(): ProfileSetupViewModel = sharedViewModel

    /** Whether this is the wizard's last page, as the shared Java observer reads it. */
    fun lastPage(): Boolean = isLastPage

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel

    /** [imageSourceDialog], as the shared Java code reads it. */
    fun getImageSourceDialog() = imageSourceDialog

    /** [pageNumber], as the shared Java code reads it. */
    fun getPageNumber() = pageNumber
}
