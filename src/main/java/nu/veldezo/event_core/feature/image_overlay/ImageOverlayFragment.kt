package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.extensions.viewBinding
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ImageOverlayBinding
import delegates.fragmentLazy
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
    @JvmField val navController: Lazy<NavController> = fragmentLazy(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { navController.value.navigateUp() }

        ThemeColors.currentEvent.observe(viewLifecycleOwner) { event ->
            when (viewModelLazy.value.type) {
                ImageOverlayType.TIMELINE -> show(event?.timelineImage, null, event?.timelineTitle, event?.timelineText)
                ImageOverlayType.TRACKING -> show(
                    event?.trackingImage, getString(R.string.screen_title_live_tracking), event?.trackingTitle, event?.trackingText
                )
            }
        }
    }

    private fun show(image: String?, topTitle: String?, title: String?, subtitle: String?) {
        loadImage(image)
        binding.topTitle.text = topTitle
        binding.topTitle.isVisible = topTitle != null
        binding.title.text = title
        binding.subtitle.text = subtitle
    }

    fun loadImage(url: String?) {
        binding.image.load(url)
    }
}
