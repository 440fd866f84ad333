package group.flowbird.mpp.model.directDebit

/** The banks that the payment provider offers for an iDEAL validation. */
data class BuckarooPaymentMethod(
    val ideal: List<Bank>? = null,
) {
    /** A bank as listed in the bank picker, where it reads as its [name]. */
    data class Bank(val code: String, val name: String) : CharSequence {
        override val length: Int get() = name.length
        override fun get(index: Int) = name[index]
        override fun subSequence(startIndex: Int, endIndex: Int) = name.subSequence(startIndex, endIndex)
        override fun toString() = name
    }
}
