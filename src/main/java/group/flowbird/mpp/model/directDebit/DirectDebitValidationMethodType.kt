package group.flowbird.mpp.model.directDebit

/** How a legal entity has a new direct debit mandate validated ([LegalEntity.directDebitValidationMethod]). */
enum class DirectDebitValidationMethodType(val method: String) {
    IDEAL("IDEAL"),
}
