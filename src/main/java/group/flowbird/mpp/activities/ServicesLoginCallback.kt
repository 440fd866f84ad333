package group.flowbird.mpp.activities

/** Forwards the boolean to the wrapped callback. */
internal class ServicesLoginCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    /**
     * Passes the flag unchanged, so the wrapped callback sees the same choice.
     */
    override fun invoke(services: Boolean) {
        callback(services)
    }
}
