package group.flowbird.mpp.model.customer

/** When the customer last accepted the terms of service (UTC, ISO 8601), null when never. */
data class ConditionsAcceptedModel(
    var serviceCondition: String? = null,
    var termAndConditions: String? = null,
    var personalDataPolicy: String? = null,
)
