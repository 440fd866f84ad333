/*
 * Builds the prices the EV screen shows for a charging order. It takes them first from the
 * confirmation's last parking ticket response, then from order-level values.
 */
package group.flowbird.mpp.model.ev

import group.flowbird.mpp.model.order.json.OrderConfirmationJson

/** The prices of a charging order as the EV screen shows them; amounts are decimal strings. */
data class ChargingTariffs(
    val currencyCode: String,
    val chargingTariff: String?,
    val parkingPrice: String?,
    val parkingPriceType: String,
    val serviceFee: String?,
    val totalAmount: String?,
) {
    companion object {
        /**
         * Fallbacks apply as follows. Currency falls back to the caller's default. Parking price
         * and total fall back to the confirmation's own fields. Service fee falls back to the EV
         * fee, and the tariff label to an empty string. The charging tariff has no fallback and is
         * null without a ticket response.
         */
        fun from(confirmation: OrderConfirmationJson, defaultCurrencyCode: String): ChargingTariffs {
            val response = confirmation.lastParkingTicketResponse
            return ChargingTariffs(
                currencyCode = confirmation.currency?.currencyCode ?: defaultCurrencyCode,
                chargingTariff = response?.evAmount,
                parkingPrice = response?.parkingAmount ?: confirmation.parkingAmount,
                parkingPriceType = response?.tariffLabel.orEmpty(),
                serviceFee = response?.serviceFeeAmount ?: response?.evFeeAmount,
                totalAmount = response?.totalAmount ?: confirmation.amountText,
            )
        }
    }
}
