package group.flowbird.mpp.enumeration

/** Purpose of the card form; passed between screens by ordinal. */
enum class CreditCardAction {
    ADDING,
    EDIT,
    VALIDATE_EXISTED_TOKEN,
    GET_UNSAVED_PAYMENT_METHOD
}
