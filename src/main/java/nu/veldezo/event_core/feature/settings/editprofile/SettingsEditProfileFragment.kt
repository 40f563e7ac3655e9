/*
 * Lets the user edit their profile: a list built by EditProfileAdapter shows the profile from the
 * activity-wide MainViewModel, with a loading overlay driven by the screen's view model. For a new
 * avatar, a camera photo or a gallery pick goes to launchCrop, which crops it to a square before
 * MainViewModel.uploadAvatar receives the result. The camera path may first detour through the
 * permission launcher, whose granted callback re-enters takePhoto. All four launchers are
 * registered as fields while the fragment is built, as the Activity Result API requires
 * registration before the fragment starts.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import adapters.EditProfileAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.mylaps.eventapp.euroeyescyclassics2021.R
import theme.ThemeColors as AppContext
import androidx.activity.result.contract.ActivityResultContracts.GetContent as b_2
import app.extensions.viewBinding
import java.io.File
import listeners.EditProfileAdapterListener
import listeners.ProfileObserver
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors
import utils.hasCameraPermission
import navigation.lazyNavController

class SettingsEditProfileFragment :
    Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    /**
     * When the view is destroyed, the adapter is detached from the RecyclerView and the field is
     * cleared, so neither keeps the dead view alive. onViewCreated builds a new adapter for each
     * view.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(
        FragmentSettingsEditProfileBinding::bind,
        onViewDestroyed = {
            it.recycler.adapter = null
            adapter = null
        }
    )

    /**
     * Scoped to the R.id.editProfile navigation graph, so every destination in that graph shares
     * one instance until the graph leaves the back stack.
     */
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    /**
     * Activity-scoped: it supplies the profile and performs the avatar upload.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    @get:JvmName("navControllerProperty")
    private val navController by lazyNavController()

    private var adapter: EditProfileAdapter? = null

    /**
     * Permission launcher for photo launcher
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) takePhoto()
        }

    /**
     * Launcher for taking a new photo
     */
    private val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) launchCrop(photoUri)
        }

    /**
     * Picks media from phones storage
     */
    private val galleryLauncher =
        registerForActivityResult(
            b_2()
        ) { uri: Uri? ->
            if (uri != null) launchCrop(uri)
        }

    /**
     * Crops the image
     */
    private val cropLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val croppedUri = CropImage.getActivityResult(result.data)?.uriContent
            // A cancelled crop gives a non-OK code, and a missing result gives a null URI; either
            // way nothing is uploaded.
            if (result.resultCode == Activity.RESULT_OK && croppedUri != null) {
                mainViewModel.uploadAvatar(croppedUri)
            }
        }

    /**
     * Temporary file the camera writes the photo to
     */
    private val photoUri by lazy {
        // Each photo reuses one fixed file name, so a new photo overwrites the last. Being lazy,
        // requireActivity runs only on first use, never during construction. The authority must
        // match a FileProvider declared for this package, or getUriForFile throws.
        File(requireActivity().cacheDir, "avatar_temp").let {
            FileProvider.getUriForFile(
                AppContext.context, "${AppContext.context.packageName}.fileprovider",
                it
            )
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        viewModel.analytics.trackScreenView()

        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loadingIndicator.indeterminateTintList = ThemeColors.colorStateList()

        adapter = EditProfileAdapter(EditProfileAdapterListener(this@SettingsEditProfileFragment))
        binding.recycler.adapter = adapter

        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        mainViewModel.profileLive.observe(viewLifecycleOwner, ProfileObserver(this))


        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }
    }


    /**
     * Calls camera to take a new photo
     */
    fun takePhoto() {
        // Without the permission, this only asks for it; a grant calls takePhoto again, which then
        // passes this check.
        if (hasCameraPermission()) {
            cameraLauncher.launch(photoUri)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Start cropping selected image
     */
    fun launchCrop(uri: Uri) {
        // The crop is fixed to a 1:1 square, with no rotation or flipping, and output quality 90
        // on the 0–100 scale.
        val cropOptions = CropImageOptions().apply {
            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 90
        }
        val context = requireContext()
        // validate throws on inconsistent options before any activity starts.
        cropOptions.validate()
        // The source URI and options go inside a nested bundle under the keys that
        // CropImageActivity reads.
        val cropIntent = Intent().apply {
            setClass(context, CropImageActivity::class.java)
            val extras = Bundle()
            extras.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
            extras.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
            putExtra("CROP_IMAGE_EXTRA_BUNDLE", extras)
        }
        cropLauncher.launch(cropIntent)
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsEditProfileFragment::binding, SettingsEditProfileFragment::viewModel, SettingsEditProfileFragment::navController)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [navController], as the shared Java code reads it. */
    fun getNavController() = navController
}
