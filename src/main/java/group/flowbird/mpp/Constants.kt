package group.flowbird.mpp

/**
 * Keys shared between screens and the maps from backend error messages to the texts shown.
 */
object Constants {
    /** Intent extra: the registration type chosen on the login screen. */
    const val KEY_REGISTER_TYPE = "com.parkeon-mpp.androidapp.register_type"

    /** Order (parking ticket) errors, by backend error message. */
    @JvmField
    val ORDER_ERRORS: Map<String, Int> = mapOf(
        "Order not found" to R.string.error_fl_error_404,
        "Order not acceptable" to R.string.error_fl_error_406,
    )

    /** Customer update errors, by backend error message. */
    @JvmField
    val USER_UPDATING_ERRORS: Map<String, Int> = mapOf(
        "Customer not found" to R.string.error_fl_error_404,
        "Customer not acceptable" to R.string.error_fl_error_406,
    )

    /** Verification code errors, by backend error message. */
    @JvmField
    val VERIFICATION_ERRORS: Map<String, Int> = mapOf(
        "Phone number not verified" to R.string.v2_dialog_id_without_phone_verification_message,
    )

    /** Direct debit errors, by backend error message. */
    @JvmField
    val DIRECT_DEBIT_CANCEL_ERRORS: Map<String, Int> = mapOf(
        "Mandate previously cancelled" to R.string.mandate_previously_cancelled,
    )

    /** Card payment refusals, by payment provider message. */
    @JvmField
    val TRANSACTION_ERROR_MESSAGE_TEXT_MAP: Map<String, Int> = mapOf(
        "Card not supported for web use" to R.string.cc_not_supported_for_web_use,
        "Expired card" to R.string.cc_now_validated_for_web_use_expired_card,
    )
}
