/*
 * Ties each known server error, given as a status code plus message text, to a string resource for
 * its text and one for its title; no entry here passes a title, so all of them use the default
 * oops title.
 */
package group.flowbird.mpp.utils.errorManagement

import androidx.annotation.StringRes
import group.flowbird.mpp.R

/**
 * Server error messages the app tells apart, matched by ParkeonApiError on code and message.
 */
enum class ErrorWording(
    val code: Int,
    val message: String,
    val partial: Boolean,
    @StringRes val messageId: Int,
    @StringRes val titleId: Int = R.string.popup_error_oops_title,
) {
    /**
     * Code 0 is not an HTTP status; this is one of five entries whose partial flag is true, with
     * the failed-payment block, usage limit, identifier and 3D Secure entries.
     */
    NO_CONNECTION_MESSAGE(0, "Unable to resolve host", true, R.string.error_wording_no_connection),
    /**
     * Codes repeat (403 three times, 404 twice, 400 five times), so for those codes the code alone
     * does not pick an entry and the message text must be compared too.
     */
    BLOCKED_USER_MESSAGE(403, "Customer is blocked", false, R.string.error_wording_blocked_user),
    BLOCKED_EMPLOYEE_MESSAGE(403, "Employee is blocked", false, R.string.error_wording_blocked_employee),
    BLOCKED_FAILED_PAYMENT(403, "Blocked due to failed payment", true, R.string.error_wording_blocked_failed_payment),
    SEVERAL_ACCOUNT_FOUND(406, "Several accounts found", false, R.string.error_wording_several_account_found),
    USAGE_LIMIT_EXCEEDED(404, "Usage limit exceeded", true, R.string.error_wording_usage_limit_exceeded),
    IDENTIFIER_NOT_FOUND(404, "Identifier is not found", true, R.string.error_wording_identifier_not_found),
    THREE_D_SECURE_AUTHENTICATION(400, "3D Secure authentication failed", true, R.string.error_wording_three_d_secure),
    AVS_ADDRESS_MISMATCH(400, "AVS address mismatch", false, R.string.error_wording_avs_address_mismatch),
    SUSPICIOUS_LICENSE_PLATE(400, "Suspicious license plate", false, R.string.error_wording_suspicious_license_plate),
    FIELD_TELEPHONE_INVALID(400, "field.telephone.invalid", false, R.string.error_wording_field_telephone_invalid),
    MAXIMUM_ATTEMPTS_REACHED(429, "Maximum attempts reached", false, R.string.error_wording_maximum_attempts_reached),
    VEHICLE_LIMIT_IS_REACHED(409, "Vehicle limit is reached", false, R.string.error_wording_vehicle_limit_is_reached),
    VEHICLE_PLATE_TOO_LONG(400, "Vehicle plate is too long", false, R.string.error_wording_vehicle_plate_too_long),
}
