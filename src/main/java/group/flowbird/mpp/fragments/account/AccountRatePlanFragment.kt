package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.AccountRatePlanFragmentBinding
import group.flowbird.mpp.fragments.BaseRatePlanFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.views.IosStyleSnackBar

/**
 * The rate plans offered to a signed-in customer, reached from the account's products and
 * services. The current plan is marked; choosing another one subscribes to it.
 */
class AccountRatePlanFragment : BaseRatePlanFragment() {

    private val ratePlanBinding: AccountRatePlanFragmentBinding
        get() = binding as AccountRatePlanFragmentBinding

    /** This screen has no promo code field. */
    override val discountCode: String? = null

    override fun initViewBinding(inflater: LayoutInflater, parent: ViewGroup?): AccountRatePlanFragmentBinding =
        AccountRatePlanFragmentBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ratePlanBinding.headerTextView.root.text = getTranslatedString(R.string.at_view_my_plan_and_rates)
    }

    override fun onRatePlanResponse(data: List<RatePlanItem>) {
        getSubscriptionRatePlan(data)?.isEnplaned = true
        adapter.setItems(data)
    }

    /** The new plan is confirmed in the screen's snackbar and the list is reloaded to mark it. */
    override fun onSubscriptionRatePlanComplete(
        subscriptionRatePlanResponse: SubscriptionRatePlanResponse,
        data: RatePlanItem,
        messageSnackBar: String
    ) {
        IosStyleSnackBar.showSnackBar(activity, R.id.snackbarContainer, uiParams, messageSnackBar)
        getRatePlans()
    }
}
