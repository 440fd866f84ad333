package group.flowbird.mpp.model.pojo.trademark

/** A fraud-profiling server a deployment country may use; the country names the one in use. */
data class FraudPreventionServer(
    val name: String? = null,
)
