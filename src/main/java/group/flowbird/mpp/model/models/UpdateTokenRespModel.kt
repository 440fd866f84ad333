/*
 * Carries the single uid string from a token update response.
 */
package group.flowbird.mpp.model.models

data class UpdateTokenRespModel(
    val uid: String
)
