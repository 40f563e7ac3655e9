package connectivity

import android.net.ConnectivityManager
import theme.ThemeColors

/** Whether the device has a network connection now. */
object Connectivity {

    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() = ThemeColors.context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
