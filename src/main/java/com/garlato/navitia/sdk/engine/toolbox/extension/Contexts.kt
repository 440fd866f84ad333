/*
 * Context helpers for drawables, connectivity and location. hasLocation combines the permission
 * check with the location switch. showEnableLocationDialog asks Play services whether the location
 * settings fit the request from getLocationRequest. It answers either through the given callback
 * or through the launcher's own result callback.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.garlato.navitia.sdk.engine.toolbox.util.getLocationRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Null when ContextCompat gives no drawable for the id.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.hasNetworkConnectivity(): Boolean {
    // A missing manager or no active network gives false rather than an exception.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // Only reports that the network claims internet access, not that the access was validated.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * True only when neither the fine nor the coarse permission is granted; either one alone counts as
 * having permission.
 */
fun Context.hasNotLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED

/**
 * False when the location service is not available.
 */
fun Context.isLocationEnabled(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false

fun Context.isLocationDisabled(): Boolean = !isLocationEnabled()

/*** The user's position can be read: permission granted and location turned on. */
val Context.hasLocation: Boolean
    get() = !hasNotLocationPermission() && isLocationEnabled()

/**
 * Asks Play services whether location settings fit [getLocationRequest]. When they do, [callback]
 * gets RESULT_OK at once; when the user can fix them, the system dialog is launched through
 * [launcher], whose own callback gets the user's answer.
 */
fun Context.showEnableLocationDialog(
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    callback: ActivityResultCallback<ActivityResult>
) {
    // Built from getLocationRequest, so the settings check and any dialog concern what that
    // request needs.
    val request = LocationSettingsRequest.Builder().addLocationRequest(getLocationRequest()).build()
    // Success and failure arrive asynchronously on the task listeners. A failure that is not a
    // ResolvableApiException calls neither callback.
    LocationServices.getSettingsClient(this).checkLocationSettings(request)
        .addOnSuccessListener { callback.onActivityResult(ActivityResult(Activity.RESULT_OK, null)) }
        .addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                // The launcher's own result callback, not callback, receives the user's choice in
                // the dialog.
                launcher.launch(IntentSenderRequest.Builder(e.resolution).build())
            }
        }
}
