package group.flowbird.transit.auth

import android.location.Location
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.transit.utils.ISharedPreferencesTransit
import kotlinx.coroutines.suspendCancellableCoroutine
import lordeno.UI
import kotlin.coroutines.resume

/** Whether transit is offered to the customer: the operator has services where the customer is. */
class TransitAccessibilityManager(
    private val transit: ISharedPreferencesTransit,
    private val ui: UI,
    private val repository: FlowbirdRepository
) {

    suspend fun isTransitEnabled(location: Location?, operatorId: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            ui.getServicesByLocation(
                operatorId,
                location,
                { continuation.resume(it.services.isNotEmpty()) },
                { continuation.resume(false) }
            )
        }
}
