/*
 * Stores a bounding box and a static-data string, and calls Rest.getLines with them only when the
 * object is invoked as a suspend function.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class GetLinesLambda(
    private val minLat: Double,
    private val minLng: Double,
    private val maxLat: Double,
    private val maxLng: Double,
    private val xStaticData: String
) : suspend () -> Response<LinesResult> {
    override suspend fun invoke(): Response<LinesResult> {
        return Rest.getLines(minLat, minLng, maxLat, maxLng, xStaticData);
    }
}
