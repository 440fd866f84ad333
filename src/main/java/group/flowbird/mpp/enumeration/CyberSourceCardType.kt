package group.flowbird.mpp.enumeration

/** The card type codes CyberSource returns (req_card_type), with the back-office code of each. */
enum class CyberSourceCardType(val pspCode: String, val cardType: CardType) {
    VISA("001", CardType.VISA),
    MASTERCARD("002", CardType.MASTERCARD),
    AMEX("003", CardType.AMEX),
    DISCOVER("004", CardType.DISCOVER),
    CB("036", CardType.CB),
    MAESTRO("042", CardType.MAESTRO),
    MAESTRO_UK("024", CardType.MAESTRO);

    val cardCodeBO: String? get() = cardType.cardCodeBO

    companion object {
        @JvmStatic
        fun valueOfPspCode(pspCode: String?): CyberSourceCardType? = entries.firstOrNull { it.pspCode == pspCode }
    }
}
