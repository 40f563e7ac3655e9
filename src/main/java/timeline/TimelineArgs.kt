/*
 * Timeline screen arguments. fromBundle reads event_id as a Long and falls back to -1 when the key
 * is absent, which is the same default as the constructor.
 */
package timeline

import android.os.Bundle
import androidx.navigation.NavArgs

data class TimelineArgs(
  val eventId: Long = -1L
) : NavArgs {
  override fun toString(): String = "TimelineFragmentArgs(eventId=$eventId)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TimelineArgs {
      bundle.setClassLoader(TimelineArgs::class.java.classLoader)
      val __eventId : Long
      if (bundle.containsKey("event_id")) {
        __eventId = bundle.getLong("event_id")
      } else {
        __eventId = -1L
      }
      return TimelineArgs(__eventId)
    }
  }
}
