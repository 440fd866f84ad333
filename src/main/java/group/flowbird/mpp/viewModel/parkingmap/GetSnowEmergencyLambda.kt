/*
 * Splits two LatLng corners into separate latitude and longitude arguments for
 * Rest.getSnowEmergency, and makes the call only when invoked.
 */
package group.flowbird.mpp.viewModel.parkingmap

import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.model.snow.SnowEmergency
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class GetSnowEmergencyLambda(
    private val from: LatLng,
    private val to: LatLng
) : suspend () -> Response<List<SnowEmergency>> {
    override suspend fun invoke(): Response<List<SnowEmergency>> {
        // Only page 1 is requested, so results past the first page are not fetched by this call.
        return Rest.getSnowEmergency(
            latFrom = from.latitude,
            lngFrom = from.longitude,
            latTo = to.latitude,
            lngTo = to.longitude,
            page = 1
        )
    }
}
