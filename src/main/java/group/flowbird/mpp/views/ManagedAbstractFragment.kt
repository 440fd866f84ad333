/*
 * Gives fragments lazy location tracking gated on runtime permissions, a reference to the host's
 * network manager, and a shared way to show API user errors. A LocationHelper is created only once
 * both location permissions check out. startLocationUpdates therefore runs the permission check
 * first, and stopLocationUpdates does nothing before a helper exists. The helper is kept for the
 * fragment's lifetime and reused on later calls.
 */
package group.flowbird.mpp.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import group.flowbird.mpp.Constants
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.listeners.NetworkManager
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

abstract class ManagedAbstractFragment : AbstractFragment() {
    var locationHelper: LocationHelper? = null
        private set
    private var networkManager: NetworkManager? = null

    /**
     * Creates the helper at most once. While the fragment is detached and context is null, it
     * creates nothing.
     */
    private fun ensureLocationHelper() {
        val context = context ?: return
        if (locationHelper == null) {
            locationHelper = LocationHelper(context)
        }
    }

    /**
     * Both fine and coarse location must be granted. If only coarse is granted, this returns false
     * and leaves the helper uncreated. It checks permissions only and never requests them.
     */
    fun checkLocationPermissions(ctx: Context): Boolean {
        val permissionsGranted = ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        if (permissionsGranted) ensureLocationHelper()
        return permissionsGranted
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement NetworkManager.
        if (context is NetworkManager) {
            networkManager = context
        }
    }

    /**
     * Dismisses any progress dialog first, then maps the raw message and response code to a string
     * resource from the user-updating error set.
     */
    fun onUserErrorResponse(error: ParkeonApiError) {
        hideProgressDialog()
        displayMessage(
            UserErrorProvider.getUserErrorMessageResID(
                error.rawMessage,
                error.responseErrorCode,
                Constants.USER_UPDATING_ERRORS
            )
        )
    }

    fun startLocationUpdates(locationCallback: LocationHelper.LocationCallback) {
        // Returns silently when the fragment has no activity or permissions are missing, so the
        // callback simply never receives updates.
        val context = activity ?: return
        if (checkLocationPermissions(context)) locationHelper?.startLocationUpdates(
            locationCallback
        )
    }

    fun stopLocationUpdates(locationCallback: LocationHelper.LocationCallback) {
        locationHelper?.stopLocationUpdates(locationCallback)
    }
}
