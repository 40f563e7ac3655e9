package fragments

import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.imageLoader

/** The app's image loader. */
fun Fragment.imageLoader(): ImageLoader = requireContext().imageLoader

/** The app's image loader, for [fragment]. */
@JvmName("imageLoaderOf")
fun imageLoader(fragment: Fragment): ImageLoader = fragment.imageLoader()
