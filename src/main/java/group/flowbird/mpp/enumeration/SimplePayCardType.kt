package group.flowbird.mpp.enumeration

/** Card brands of SimplePay transactions, by the brand code the backend sends. */
enum class SimplePayCardType(val boCode: String?) {
    VISA("VISA"),
    MASTERCARD("MASTERCARD"),
    AMEX("AMEX"),
    UNKNOWN(null);

    companion object {
        /** The brand for [boCode] (any case); UNKNOWN when none matches. */
        @JvmStatic
        fun valueOfBOCode(boCode: String?): SimplePayCardType =
            values().firstOrNull { it.boCode != null && it.boCode.equals(boCode, ignoreCase = true) } ?: UNKNOWN
    }
}
