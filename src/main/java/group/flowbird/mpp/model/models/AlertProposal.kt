package group.flowbird.mpp.model.models

import java.io.Serializable

/** Alerts the customer may add to a parking order on one channel ("sms", "push"), with their prices. */
data class AlertProposal(
    val alertClass: String? = null,
    val confirmation: Fee? = null,
    val reminder: Fee? = null,
) : Serializable {
    /** The price of one kind of alert, as a decimal string. */
    data class Fee(val amount: String? = null) : Serializable
}
