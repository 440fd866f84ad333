/*
 * Holds a centre point, radius, zone id and date range, and passes them unchanged to
 * Rest.getReservationItem when the object is invoked as a suspend function.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class GetReservationItemLambda(
    private val lat: Double,
    private val lng: Double,
    private val radius: Double,
    private val zoneId: String,
    private val startDate: String,
    private val endDate: String
) : suspend () -> Response<List<Pos>?> {
    override suspend fun invoke(): Response<List<Pos>?> {
        return Rest.getReservationItem(
            lat, lng, radius,
            zoneId, startDate, endDate
        );
    }
}
