package startnumber

import android.os.Bundle
import androidx.navigation.NavArgs

/** The start number sheet's arguments: [runner], a runner's start number to connect, if any. */
data class StartNumberArgs(
  val runner: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StartNumberArgs {
      bundle.setClassLoader(StartNumberArgs::class.java.classLoader)
      return StartNumberArgs(bundle.getString("runner"))
    }
  }
}
