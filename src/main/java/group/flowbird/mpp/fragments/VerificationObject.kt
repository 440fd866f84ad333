package group.flowbird.mpp.fragments

/** A verified phone code, passed on to the new-password screen. */
data class VerificationObject(val platform: String?, val identifier: String?, val keyCode: String)
