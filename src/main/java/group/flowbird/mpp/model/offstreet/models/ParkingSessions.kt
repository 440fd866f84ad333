package group.flowbird.mpp.model.offstreet.models

/** One page of parking sessions and the total count the backend reported. */
data class ParkingSessions(
    val totalCount: Int,
    val listOfResponses: List<ParkingSessionRespModel>,
)
