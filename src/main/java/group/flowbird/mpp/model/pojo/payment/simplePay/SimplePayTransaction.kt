/*
 * Models a payment transaction response made of a result code plus optional card, customer,
 * billing, custom parameter and risk details, each held in a nested data class. The card builds a
 * masked PAN whose number of X's depends on the card type looked up from the brand string.
 * isTransactionValid checks a result code against the companion regexes: the pending pattern when
 * no card is present, the success pattern otherwise.
 */
package group.flowbird.mpp.model.pojo.payment.simplePay

import group.flowbird.mpp.enumeration.SimplePayCardType

@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
data class SimplePayTransaction(
  val result: SimplePayResultModel,
  val buildNumber: String? = null,
  val timestamp: String,
  val ndc: String,
  val id: String,
  val paymentBrand: String?,
  val card: SimplePayCardModel?,
  val customer: SipmlePayCustomerModel?,
  val billing: SimplePayBillingModel?,
  val customParameters: SimplePayCustomParametersModel?,
  val risk: SimplePayRiskModel?
) {

  data class SimplePayResultModel(
    val code: String?,
    val description: String?,

  )

  data class SipmlePayCustomerModel(
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val ip: String?
  )

  data class SimplePayBillingModel(
    val street1: String?,
    val city: String?,
    val postcode: String?,
    val country: String?
  )

  data class CardExpiryModel(
    val expiryMonth: String,
    val expiryYear: String
  ) {
    /**
     * Joins month and year with a hyphen, so "12" and "29" give "12-29".
     */
    override fun toString(): String = "$expiryMonth-$expiryYear"
  }

  data class SimplePayCardModel(
    val bin: String,
    val last4Digits: String,
    val holder: String,
    val expiryMonth: String,
    val expiryYear: String,
  ) {
    /**
     * Built on first access from this card's month and year.
     */
    val expiry by lazy { CardExpiryModel(expiryMonth, expiryYear) }

    /**
     * X pattern for masked PAN
     */
    private fun getFullXMaskedPan(last4Digits: String, cardType: SimplePayCardType): String {
      // AMEX gets eleven X's and other types twelve, so last digits "1234" give 15 or 16
      // characters.
      return if (cardType == SimplePayCardType.AMEX) "XXXXXXXXXXX$last4Digits"
      else "XXXXXXXXXXXX$last4Digits"
    }

    /**
     * PAN masked with X, followed by the last 4 digits
     */
    fun maskedPAN(paymentBrand: String?): String {
      return getFullXMaskedPan(last4Digits, SimplePayCardType.valueOfBOCode(paymentBrand))
    }
  }

  data class SimplePayCustomParametersModel(
    val SHOPPER_EndToEndIdentity: String?
  )

  data class SimplePayRiskModel(
    val score: Float
  )

  fun isTransactionValid(code: String?): Boolean {
    /**
     * A null code is never valid, with or without a card.
     */
    if (code == null) return false
    return when (card) {
      // Without card data only codes starting "000.200" pass, so "000.200.100" is valid here but
      // "000.000.000" is not.
      null -> REGEX_PENDING.containsMatchIn(code)
      else -> REGEX_SUCCESS.containsMatchIn(code)
    }
  }

  companion object {
    /**
     * Each pattern is anchored with ^ and is used through containsMatchIn, so it tests the code's
     * prefix.
     */
    val REGEX_SUCCESS by lazy { Regex(pattern = "^(000\\.000\\.|000\\.100\\.1|000\\.[36])") }
    val REGEX_SUCCESS_REVIEW by lazy { Regex(pattern = "^(000\\.400\\.0[^3]|000\\.400\\.100)") }
    val REGEX_PENDING by lazy { Regex(pattern = "^(000\\.200)") }
    val REGEX_PENDING_LONG by lazy { Regex(pattern = "^(800\\.400\\.5|100\\.400\\.500)") }
    val REGEX_3D_SEC_REJECT by lazy { Regex(pattern = "^(000\\.400\\.[1][0-9][1-9]|000\\.400\\.2)") }
    val REGEX_CONNECTION_ERROR by lazy { Regex(pattern = "^(900\\.[1234]00|000\\.400\\.030)") }
    val REGEX_SYSTEM_ERROR by lazy { Regex(pattern = "^(800\\.[56]|999\\.|600\\.1|800\\.800\\.8)") }
    val REGEX_SYNC_ERROR by lazy { Regex(pattern = "^(100\\.39[765])") }
  }
}
