package group.flowbird.transit.utils

import com.google.firebase.crashlytics.CustomKeysAndValues
import group.flowbird.transit.viewmodel.DistributeErrorCrashlyticsData

/** The basket and the customer of a failed distribution, as crash report keys. */
fun DistributeErrorCrashlyticsData.getCustomKeysAndValues(): CustomKeysAndValues =
    CustomKeysAndValues.Builder()
        .putString("basket", basket.orEmpty())
        .putString("user_id", userId.orEmpty())
        .build()
