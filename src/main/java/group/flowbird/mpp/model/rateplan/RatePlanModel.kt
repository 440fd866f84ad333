/*
 * Holds the subscription offer and its request and response bodies. RatePlanModel carries the
 * fees, the current subscription ids and the list of RatePlanItem rows, which the recycler shows
 * and compares by equality.
 */
package group.flowbird.mpp.model.rateplan

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

/** Subscription rate plans on offer, and the customer's current subscription if any. */
data class RatePlanModel(
    val registrationFeeAmount: String? = null,
    val registrationFeeTaxFreeAmount: String? = null,
    val registrationFeeDiscountedAmount: String? = null,
    val registrationFeeDiscountedTaxFreeAmount: String? = null,
    val isSubscriptionEditable: Boolean? = null,
    val subscriptionId: String? = null,
    val subscriptionRatePlanId: String? = null,
    val ratePlans: List<RatePlanItem>? = null,
)

/**
 * isEnplaned is declared in the class body, so data-class equality ignores it. Expanding or
 * collapsing a row does not make contentsTheSame report a change.
 */
data class RatePlanItem(
    val id: String?,
    val name: String?,
    val amount: String? = null,
    val description: String? = null,
    val currency: String? = null,
    val ratePlan: RatePlanType? = null,
    val serviceFeeAmount: String? = null,
    val serviceFeeTaxFreeAmount: String? = null,
    val serviceFeeMinAmount: String? = null,
    val serviceFeeMinTaxFreeAmount: String? = null,
    val serviceFeeMaxAmount: String? = null,
    val serviceFeePercentage: String? = null,
    val serviceFeeBillingType: String? = null,
    val serviceFeeBillingPeriod: String? = null,
    val futureSubscriptionEffectiveDate: String? = null,
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    /** Whether the row shows its details; only one row at a time. */
    var isEnplaned: Boolean = false

    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem
}

/**
 * Gson matches these by exact name, so any value other than BASIC, UNLIMITED or FLEX reads as
 * null.
 */
enum class RatePlanType { BASIC, UNLIMITED, FLEX }

data class SubscriptionRatePlanRequest(val ratePlanId: String?, val discountCode: String?, val paymentMethod: String?)

data class SubscriptionRatePlanResponse(val subscriptionId: String?, val ratePlanId: String?, val status: String?)
