package network

import connectivity.Connectivity

/** Whether the device is online, asked as a call by the screens that skip their requests offline. */
object ConnectivityChecker {

    fun isConnected(): Boolean = Connectivity.isConnected
}
