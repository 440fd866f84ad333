/*
 * Defers a Rest.getPos call until invoked, passing null as the third argument.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class GetPosesLambda(private val id: String, private val token: String?) :
    suspend () -> Response<PosesAndGroupsResult?> {
    override suspend fun invoke(): Response<PosesAndGroupsResult?> {
        // toInt throws NumberFormatException when id is not a decimal Int, such as "12a".
        return  Rest.getPos(id.toInt(),token,null)
    }
}
