package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import navigation.NavigationController
import androidx.navigation.fragment.navArgs
import app.article.FragmentObserver
import app.extensions.viewBinding
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ImageOverlayBinding
import overlay.ImageOverlayArgs
import theme.ThemeColors

/**
 * The overlay that introduces the timeline or the live tracking (action_global_imageOverlayFragment,
 * argument "type"): the current event's image, title and text for that screen, the tracking one
 * under a "Live tracking" top title; close goes back.
 */
class ImageOverlayFragment : Fragment(R.layout.image_overlay) {

    val binding by viewBinding(ImageOverlayBinding::bind)

    /** The overlay's arguments. */
    @JvmField val viewModelLazy = navArgs<ImageOverlayArgs>()
    @JvmField val navController: Lazy<NavigationController> = lazy { NavigationController(androidx.navigation.fragment.NavHostFragment.findNavController(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { navController.value.navigateBack() }

        ThemeColors.currentEvent.observe(viewLifecycleOwner, FragmentObserver(this, 8))
    }

    fun loadImage(url: String?) {
        binding.image.load(url)
    }
}
