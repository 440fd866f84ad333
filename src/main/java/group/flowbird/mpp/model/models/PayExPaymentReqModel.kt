/*
 * Pairs payment data with optional card data as one serializable request, and defines the string
 * codes its fields use. Each nested enum overrides toString to return its id, so string conversion
 * gives the code rather than the constant name.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.model.card.BaseCardFormParams
import java.io.Serializable

data class PayExPaymentReqModel(
  val payment: PayExPaymentData,
  val creditCard: PayExCreditCardData?
) : BaseCardFormParams(), Serializable {

  /**
   * Indicates type of card to perform operation on.
   */
  enum class PayExOperationCardType(val id: String) {
      /**
       * ALL maps to the general code CreditCard rather than to a single card brand.
       */
      ALL("CreditCard"),
      VISA("VISA"),
      MASTERCARD("MasterCard"),
      AMEX("Amex"),
      DANKORT("Dankort"),
      DINERS("Diners"),
      FINAX("Finax"),
      JCB("Jcb"),
      IKANO_FINANS_DK("IkanoFinansDK"),
      MAESTRO("Maestro");

      override fun toString() = id
  }

    enum class PayExOperationType(val id: String) {
      PURCHASE("Purchase"),
      RECUR("Recur"),
      PAYOUT("Payout"),
      VERIFY("Verify");

      override fun toString() = id
  }
  /**
   * Maps capture modes to codes; for example, AUTOCAPTURE converts to "AutoCapture".
   */
  enum class PayExIntent(val id: String) {
      AUTHORIZATION("Authorization"),
      AUTOCAPTURE("AutoCapture");

      override fun toString() = id
  }
  /**
   * This enum and the enums below keep their two-digit codes as strings, so leading zeros survive;
   * for example, FUTURE gives "02".
   */
  enum class PreOrderPurchaseIndicator(val id: String) {
      AVAILABLE("01"),
      FUTURE("02");

      override fun toString() = id
  }
  enum class ReOrderPurchaseIndicator(val id: String) {
      FIRST_TIME("01"),
      REORDERED("02");

      override fun toString() = id
  }
  enum class ShipIndicator(val id: String) {
      BILLING_ADDRESS("01"),
      VERIFIED_ADDRESS("02"),
      DIFFERENT_ADDRESS("03"),
      STORE("04"),
      DIGITAL_GOODS("05"),
      EVENT_TICKET("06"),
      OTHER("07");

      override fun toString() = id
  }
  enum class DeliveryTimeFrame(val id: String) {
      ELECTRONIC_DELIVERY("01"),
      SAME_DAY_SHIPPING("02"),
      OVERNIGHT_SHIPPING("03"),
      MORE_THAN_DAY_SHIPPING("04");

      override fun toString() = id
  }

}
