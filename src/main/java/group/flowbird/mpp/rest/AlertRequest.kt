/*
 * Holds alert choices per channel. Every field is nullable and defaults to null.
 */
package group.flowbird.mpp.rest

data class AlertRequest(
    var smsAlert: SmsAlert? = null,
    var pushAlert: PushAlert? = null,
)

data class SmsAlert(
    var confirmation: Boolean? = null,
    var reminder: Boolean? = null,
)

data class PushAlert(
    var reminder: Boolean? = null,
)

enum class ParkingSessionReminderType(val type: String) {
    SMS("sms"),
    PUSH("push");

    /**
     * Prints the lower-case wire value, so PUSH prints "push".
     */
    override fun toString(): String = type
}
