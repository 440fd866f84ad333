package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Parameters

/** One payment of the customer's payment history. */
class LordeNoPaymentHistoryItem(jsonData: String? = null) : TicketingResponseData(jsonData)

/** A payment mean accepted by the ticketing server, with its parameters and the services it pays. */
class LordeNoPaymentMeanSystem(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val parameters: List<Parameters> get() = getList("parameters", MeanSystemParametersMapper)

    val servicesInfo: List<LordeNoServiceInfo> get() = getList("servicesInfo", MeanSystemServiceInfoMapper)

    val servicesLabel: String get() = servicesInfo.joinToString(", ", transform = ServiceInfoLabelMapper)
}

class LordeNoServiceInfo(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val label: String? get() = getString("label")
}

/** The customer's spending, by category. */
class LordeNoPaymentSummary(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val categories: List<LordeNoPaymentSummaryCategory> get() = getList("categories", SummaryCategoryMapper)
}

class LordeNoPaymentSummaryCategory(jsonData: String? = null) : TicketingResponseData(jsonData)
