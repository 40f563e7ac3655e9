package fragments

import androidx.fragment.app.Fragment
import coil.ImageLoader
import coil.imageLoader

/** The app's image loader. */
fun Fragment.imageLoader(): ImageLoader = requireContext().imageLoader
