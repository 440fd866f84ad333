package group.flowbird.mpp.parking.data.repository.model

/**
 * A user type (tariff category) offered for a parking place. The times are server (UTC) strings:
 * when the place reopens to this user type under forced rotation, and how far ahead it can be paid.
 */
data class UserType(
    val forcedRotationNextOpenTime: String?,
    val payByAdvanceMaxTime: String?,
) {
    /** The place can be paid ahead of time for this user type. */
    val isPayByAdvanceActive: Boolean get() = !payByAdvanceMaxTime.isNullOrBlank()
}
