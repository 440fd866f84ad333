package group.flowbird.mpp.model.epurse

/** One JSON-Patch operation. */
data class PatchReqModel<T>(
    val op: String,
    val path: String,
    val value: T,
)
