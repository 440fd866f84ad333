package com.garlato.navitia.sdk.engine.toolbox.util

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

/*** Precise position updates every 10 seconds, at most every 5. */
fun getLocationRequest(): LocationRequest =
    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L)
        .setMinUpdateIntervalMillis(5_000L)
        .build()
