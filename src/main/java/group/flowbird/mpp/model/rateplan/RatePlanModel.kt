package group.flowbird.mpp.model.rateplan

/** Subscription rate plans on offer, and the customer's current subscription if any. */
data class RatePlanModel(
    val registrationFeeAmount: String? = null,
    val subscriptionId: String? = null,
    val subscriptionRatePlanId: String? = null,
    val ratePlans: List<RatePlanItem>? = null,
)

data class RatePlanItem(val id: String?, val name: String?, val amount: String? = null, val currency: String? = null)

data class SubscriptionRatePlanRequest(val ratePlanId: String?, val discountCode: String?, val paymentMethod: String?)

data class SubscriptionRatePlanResponse(val subscriptionId: String?, val ratePlanId: String?, val status: String?)
