/*
 * Holds the ranking id that navigation passes to the ranking filter screen, read from a Bundle.
 */
package zalvezo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ZalveZoFragmentArgs(
  val rankingId: Long
) : NavArgs {
  /** The ranking whose filter this is, under the name the confirm handler reads. */
  @JvmField val id: Long = rankingId

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ZalveZoFragmentArgs {
      bundle.classLoader = ZalveZoFragmentArgs::class.java.classLoader
      val __rankingId : Long
      // If the rankingId key is missing, fromBundle throws IllegalArgumentException, because the
      // argument has no default value.
      if (bundle.containsKey("rankingId")) {
        __rankingId = bundle.getLong("rankingId")
      } else {
        throw IllegalArgumentException("Required argument \"rankingId\" is missing and does not have an android:defaultValue")
      }
      return ZalveZoFragmentArgs(__rankingId)
    }
  }
}
