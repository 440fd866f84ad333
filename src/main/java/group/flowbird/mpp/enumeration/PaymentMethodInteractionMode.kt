package group.flowbird.mpp.enumeration

/** How the payment-method list is used: first add, manage, or pick one for a payment. */
enum class PaymentMethodInteractionMode {
    ADD_INITIAL,
    ADD_N_EDIT,
    ADD_N_PICK,
    ADD_N_PICK_EPURSE
}
