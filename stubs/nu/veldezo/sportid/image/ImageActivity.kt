/*
 * Stand-in for the sign-in module's profile-picture screens (nu.veldezo.sportid is not served):
 * a photo taken or picked from the gallery becomes the signed-in account's picture.
 */
package nu.veldezo.sportid.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import nu.veldezo.sportid.base.BaseActivity
import nu.veldezo.sportid.base.Column
import nu.veldezo.sportid.base.SportIdFragment
import nu.veldezo.sportid.base.koinViewModel
import nu.veldezo.sportid.data.ProfileRepository
import java.io.File

class ImageViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    enum class Type(
        @StringRes val title: Int,
        @StringRes val selectedTitle: Int,
        @StringRes val description: Int,
        @StringRes val selectedDescription: Int,
    ) {
        PROFILE(R.string.sportid_image_title, R.string.sportid_image_selected_title, R.string.sportid_image_description, R.string.sportid_image_selected_description),
    }

    @JvmField val loading = MutableLiveData(false)
    @JvmField val selectedImage = MutableLiveData<Uri?>()
    @JvmField val selectAndStart = MutableLiveData(false)
    @JvmField val showImagePicker = MutableLiveData(false)
    /** True once the picture is stored with the account, false when nobody is signed in. */
    @JvmField val saved = MutableLiveData<Boolean>()

    fun handleClick() {
        showImagePicker.value = true
    }

    fun reset() {
        selectedImage.value = null
    }

    fun save() {
        loading.value = true
        viewModelScope.launch {
            try {
                saved.value = profileRepository.saveImage(selectedImage.value?.toString())
            } finally {
                loading.value = false
            }
        }
    }
}

/** Takes a photo or picks one from the gallery and hands its Uri to [onImage]. */
class ImagePickerController(@JvmField val activity: ComponentActivity, private val onImage: (Uri?) -> Unit) {
    /** Whether an image has been chosen and not reset since. */
    @JvmField var hasImage = false

    private val camera = activity.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { chosen(store(it)) }
    }
    private val gallery = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(::chosen)
    }

    private fun chosen(uri: Uri?) {
        hasImage = uri != null
        onImage(uri)
    }

    fun resetImage() = chosen(null)

    fun takePhoto() = camera.launch(null)

    fun pickFromGallery() = gallery.launch("image/*")

    private fun store(bitmap: Bitmap): Uri {
        val file = File(activity.cacheDir, "sportid_photo.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }
}

class ImageActivity : BaseActivity() {
    val viewModel by lazy { koinViewModel<ImageViewModel>() }
    @JvmField val imagePicker = ImagePickerController(this) { viewModel.selectedImage.value = it }

    override fun createFragment(material: Boolean): Fragment =
        if (material) MaterialImageFragment.newInstance() else VeldezoImageFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showImagePicker.observe(this) {
            if (it) {
                viewModel.showImagePicker.value = false
                // The app's photo options dialog (the observer dispatcher's default kind).
                androidx.lifecycle.n_2(this, PHOTO_OPTIONS).onChanged(it)
            }
        }
        viewModel.selectAndStart.observe(this) {
            if (it) {
                viewModel.selectAndStart.value = false
                viewModel.save()
            }
        }
        viewModel.saved.observe(this) {
            if (it) setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_EMAIL, intent.getStringExtra(EXTRA_EMAIL)))
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 0x60
        private const val PHOTO_OPTIONS = 29
    }
}

/** Shared by both variants: the picture, the texts and which buttons show. */
abstract class ImageFragment<B : ImageFragment.Views>(private val clearCircle: Boolean) : SportIdFragment<B>() {
    abstract class Views(context: Context) : Column(context) {
        abstract val circle: android.view.View
        @JvmField val title = text(R.string.sportid_image_title)
        @JvmField val selectAndStartButton = button(R.string.sportid_select_and_start)
        @JvmField val selectAndStartLoader = progress()
        @JvmField val reset = button(R.string.sportid_reset)
        @JvmField val skip = button(R.string.sportid_skip)
    }

    fun getViewModel() = (requireActivity() as ImageActivity).viewModel

    fun getImageType(): ImageViewModel.Type =
        ImageViewModel.Type.values()[requireActivity().intent.getIntExtra(EXTRA_TYPE, 0)]

    protected abstract fun showImage(uri: Uri?)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        val viewModel = getViewModel()
        // The circle asks the view model for a picture (app.ui.ClickHandler 24 and 25, one for each look).
        binding.circle.setOnClickListener(ClickHandler(this, if (this is MaterialImageFragment) 24 else 25))
        binding.selectAndStartButton.setOnClickListener { viewModel.selectAndStart.value = true }
        binding.reset.setOnClickListener { viewModel.reset() }
        binding.skip.setOnClickListener { activity?.finish() }
        viewModel.selectedImage.observe(viewLifecycleOwner) { uri ->
            showImage(uri)
            binding.title.setText(if (uri == null) getImageType().title else getImageType().selectedTitle)
            binding.circle.visibility = if (uri == null) android.view.View.VISIBLE else if (clearCircle) android.view.View.GONE else android.view.View.INVISIBLE
            binding.reset.isVisible = uri != null
            binding.skip.isVisible = uri == null
            binding.selectAndStartButton.isVisible = uri != null && viewModel.loading.value == false
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.selectAndStartButton.isVisible = !loading && viewModel.selectedImage.value != null
            binding.selectAndStartLoader.isVisible = loading
        }
    }

    companion object {
        /** The ordinal of the ImageViewModel.Type the screen asks for. */
        const val EXTRA_TYPE = "extra_image_type"
    }
}

class MaterialImageFragment : ImageFragment<MaterialImageFragment.Binding>(clearCircle = false) {
    class Binding(context: Context) : Views(context) {
        @JvmField val image = ImageView(context)
        @JvmField val circleContainer = add(FrameLayout(context).apply { addView(image) })
        override val circle get() = circleContainer
    }

    override fun createBinding(context: Context) = Binding(context)

    override fun showImage(uri: Uri?) = getBinding().image.setImageURI(uri)

    companion object {
        @JvmField val companion = this

        fun newInstance() = MaterialImageFragment()
    }
}

class VeldezoImageFragment : ImageFragment<VeldezoImageFragment.Binding>(clearCircle = true) {
    class Binding(context: Context) : Views(context) {
        @JvmField val backgroundImage = add(ImageView(context))
        @JvmField val description = text(R.string.sportid_image_description)
        @JvmField val circleBackground = add(FrameLayout(context))
        @JvmField val cameraIcon = ImageView(context).also { circleBackground.addView(it) }
        @JvmField val avatar = add(ImageView(context).apply { isVisible = false })
        override val circle get() = circleBackground
    }

    override fun createBinding(context: Context) = Binding(context)

    override fun showImage(uri: Uri?) {
        val binding = getBinding()
        binding.backgroundImage.setImageURI(uri)
        binding.avatar.setImageURI(uri)
        binding.avatar.isVisible = uri != null
        binding.cameraIcon.isVisible = uri == null
        binding.description.setText(if (uri == null) getImageType().description else getImageType().selectedDescription)
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = VeldezoImageFragment()
    }
}
