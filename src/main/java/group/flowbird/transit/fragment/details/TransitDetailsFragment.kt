package group.flowbird.transit.fragment.details

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import group.flowbird.mpp.fragments.TicketActionFragment

/**
 * Base of the ticket details screens. While the screen is started it follows the network and
 * calls [accessMode] with true when the device is offline, so actions that need the server can
 * be hidden.
 */
abstract class TransitDetailsFragment : TicketActionFragment() {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postAccessMode()

        override fun onLost(network: Network) = postAccessMode()
    }

    open fun accessMode(isOfflineMode: Boolean) {}

    private val connectivityManager: ConnectivityManager?
        get() = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun isOffline(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
        return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun postAccessMode() {
        mainHandler.post { if (view != null) accessMode(isOffline()) }
    }

    override fun onStart() {
        super.onStart()
        accessMode(isOffline())
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        super.onStop()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
