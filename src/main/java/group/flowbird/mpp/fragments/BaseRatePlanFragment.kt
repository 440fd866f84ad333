/*
 * Lists rate plans in a recycler view, lets the user subscribe to a plan or switch plans after
 * confirming in a popup, and styles each row by plan type. On view creation it first observes
 * RatePlanViewModel. If no legal entity is cached, it fetches one, and its arrival starts the rate
 * plan load. Each rate plan result is stored in ratePlanModel and passed to the subclass through
 * onRatePlanResponse, while subscription results go to onSubscriptionRatePlanComplete. The row
 * view holder reads ratePlanModel to mark the current subscription and decide whether the
 * subscribe action appears.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.model.rateplan.RatePlanType
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanRequest
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.getCustomDateForRatePlan
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.launch

abstract class BaseRatePlanFragment: AbstractRecyclerViewFragment<RatePlanItem>() {
    private val ratePlanViewModel by viewModels<RatePlanViewModel> { viewModelFactory }
    /**
     * Read from the repository when the fragment is constructed; null makes onViewCreated fetch
     * the legal entity before any rate plans are requested.
     */
    private var legalEntity: LegalEntity? = repository.accountRepository.legalEntity
    /**
     * Captured once at construction and used only for analytics parameters; label choices call
     * isBusinessCustomer, which reads the current customer at call time instead.
     */
    internal var customerCategory: CustomerCategory? = flowbirdRepository.accountRepository.currentCustomer?.customerCategory
    /**
     * Latest rate plan result, null until ratePlansLiveData first emits; hasNoSubscriptionRatePlan
     * treats null as having no subscription.
     */
    var ratePlanModel: RatePlanModel? = null

    /**
     * Sent with pull-to-refresh loads and with subscription requests, but not with the first load
     * in loadRatePlans.
     */
    abstract val discountCode: String?

    abstract fun onSubscriptionRatePlanComplete(subscriptionRatePlanResponse: SubscriptionRatePlanResponse, data: RatePlanItem, messageSnackBar: String)
    abstract fun onRatePlanResponse(data: List<RatePlanItem>)

    /**
     * A null billing type becomes "" and falls to the empty label; business customers get the
     * plain string and other customers the _newapp variant.
     */
    private fun getBillingTypeLabel(ratePlan: RatePlanItem) =
        when (ratePlan.serviceFeeBillingType ?: "") {
            BILLING_TYPE_USAGE -> if (isBusinessCustomer()) { getTranslatedString(R.string.rate_plans_usage_label) } else { getTranslatedString(R.string.rate_plans_usage_label_newapp) }
            BILLING_TYPE_RECURRING -> getBillingPeriodLabel(ratePlan)
            else -> ""
        }

    /**
     * Only the exact values "Week" and "Month" produce a label; any other period, for example
     * "Year", yields "".
     */
    private fun getBillingPeriodLabel(ratePlan: RatePlanItem) =
        when (ratePlan.serviceFeeBillingPeriod ?: "") {
            BILLING_PERIOD_WEEK -> if (isBusinessCustomer()) { getTranslatedString(R.string.rate_plans_weekly_label) } else { getTranslatedString(R.string.rate_plans_weekly_label_newapp) }
            BILLING_PERIOD_MONTH -> if (isBusinessCustomer()) { getTranslatedString(R.string.rate_plans_monthly_label) } else { getTranslatedString(R.string.rate_plans_monthly_label_newapp) }
            else -> ""
        }

    /**
     * The first request passes no discount code, while the refresh listener passes discountCode;
     * calling this again replaces the previous listener.
     */
    private fun loadRatePlans() {
        getRatePlans()
        swipeRefresh?.setOnRefreshListener { getRatePlans(discountCode = discountCode) }
    }

    private fun observeViewModel() {
        ratePlanViewModel.apply {
            // Errors go to the base fragment's handler, which is also used for failed subscription
            // calls.
            errorMessage.observe(viewLifecycleOwner) {
                super@BaseRatePlanFragment.onUnSuccessResponse(it)
            }

            // Rate plans are requested only after the legal entity arrives, so this observer is
            // what starts the first load in the fetch path.
            legalEntityLiveData.observe(viewLifecycleOwner) {
                legalEntity = it
                loadRatePlans()
            }

            ratePlansLiveData.observe(viewLifecycleOwner) {
                // Every emission stops the spinner and disables swipe-to-refresh, so pulling to
                // refresh works only until a result arrives.
                swipeRefresh?.isRefreshing = false
                swipeRefresh?.isEnabled = false
                ratePlanModel = it
                // ratePlanModel is updated even when it or its ratePlans list is null; in that
                // case the early return skips onRatePlanResponse.
                onRatePlanResponse(ratePlanModel?.ratePlans ?: return@observe)
            }
        }
    }

    private fun isBusinessCustomer(): Boolean {
        return flowbirdRepository.accountRepository.currentCustomer?.customerCategory == CustomerCategory.BUSINESS
    }

    /**
     * True when the model is null or its subscriptionRatePlanId is null or empty; this chooses
     * between subscribe and update wording and shows the action button.
     */
    private fun hasNoSubscriptionRatePlan() = ratePlanModel?.subscriptionRatePlanId.isNullOrEmpty()

    /**
     * User interaction methods
     */
    private fun onItemSelected(it: RatePlanItem) {
        // Uses the fragment's current discountCode, which the popup records in analytics and
        // forwards to the request.
        showConfirmationPopup(it, discountCode)
    }

    private fun showConfirmationPopup(data: RatePlanItem, discountCode: String?) {
        // Nothing is shown when the fragment has no activity, because Popup needs one.
        activity?.let { activity ->
             val message = if (hasNoSubscriptionRatePlan()) {
                "${getTranslatedString(R.string.rate_plans_confirmation)} ${data.name}?"
            } else {
                "${getTranslatedString(R.string.rate_plans_update_confirmation)} ${data.name}?"
            }

            // Built here so the completion callback receives a ready message naming the chosen
            // plan.
            val sunMessage = "${getTranslatedString(R.string.subscription_rate_plan_snackbar_message)} ${data.name}!"
            // The positive button reads confirm for a first subscription and update when a plan is
            // already subscribed.
            val subscribeTitle = if (hasNoSubscriptionRatePlan()) R.string.rate_plans_confirm else R.string.rate_plans_update

            val popup = Popup(activity, uiParams, R.string.rate_plans_confirm_title)
            popup.setMessage(message)
            popup.setNegativeButton(getTranslatedString(R.string.cancel))
            popup.setPositiveButton(getTranslatedString(subscribeTitle)) { _, _ ->
                checkIfFragmentAttached {
                    val key = getString(R.string.rate_plans_cellular_purchase)
                    trackEvent(key, Bundle().apply {
                        putString(this@checkIfFragmentAttached.getString(R.string.rate_plans_transit_rate_plan_name), data.name)
                        putString(this@checkIfFragmentAttached.getString(R.string.rate_plans_transit_discount_code), discountCode)
                        putString(this@checkIfFragmentAttached.getString(R.string.romeo_param_user_group_type), customerCategory?.category)
                    })
                }
                launchSubscriptionRequest(sunMessage, data, discountCode)
            }
            popup.show()
        }
    }

    private fun launchSubscriptionRequest(
        messageSnackBar: String,
        data: RatePlanItem,
        discountCode: String?
    ) {
        val job = lifecycleScope.launch {
            // A change of plan requires all three ids to be non-empty; if data.id is null, for
            // example, the request creates a subscription instead.
            val isUpdate = ratePlanModel?.subscriptionRatePlanId.isNullOrEmpty().not() &&
                ratePlanModel?.subscriptionId.isNullOrEmpty().not() &&
                data.id.isNullOrEmpty().not()

            val body = SubscriptionRatePlanRequest(data.id, discountCode, null)

            // safeApiCall wraps the call so that failures come back as HttpResult.Error rather
            // than as thrown exceptions.
            when (val result = BaseRepository.safeApiCall {
                when {
                    // This path sends only the subscription id and the new plan id, so
                    // discountCode is not sent; isUpdate has already checked that both are
                    // non-empty.
                    isUpdate -> Rest.patchSubscriptionRatePlan(
                        ratePlanModel?.subscriptionId ?: "",
                        data.id ?: ""
                    )
                    else -> Rest.subscriptionRatePlan(body)
                }
            }) {
                is HttpResult.Success -> {
                    // A success with a null body calls neither callback.
                    result.data?.let {
                        onSubscriptionRatePlanComplete(it, data, messageSnackBar)
                    }
                }
                is HttpResult.Error -> super@BaseRatePlanFragment.onUnSuccessResponse(result.parkeonApiError)
            }
        }
        // manageProgressbarVisibility is an extension declared inside ProgressBarJobUtils, so
        // `with` is needed to bring it into scope for the launched job.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * Returns null when the fragment has no context or the string cannot be parsed. The date is
     * read as UTC and converted to the device zone before formatting.
     */
    fun getFutureEffectiveDateString(effectiveDate: String?): String? {
        val context = context ?: return null
        return getDateFromString(effectiveDate)
            ?.utcToZoned(ZoneId.systemDefault())
            ?.toOffsetDateTime()
            ?.getCustomDateForRatePlan(context)
    }


    /**
     * The result is not returned; it arrives later through ratePlansLiveData. The language code is
     * "" when there is no current customer or no activity.
     */
    fun getRatePlans(
        discountCode: String? = null,
        onSuccess: (() -> Unit)? = null,
        selectedRatePlanItem: RatePlanItem? = null
    ) {
        val languageCode = flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            activity?.let { customer.getLanguage(it) }
        } ?: ""

        ratePlanViewModel.getRatePlans(
            discountCode = discountCode,
            languageCode = languageCode,
            onSuccess = onSuccess,
            selectedRatePlanItem = selectedRatePlanItem
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any fetch so that the legal entity result reaches the
        // observer that calls loadRatePlans.
        observeViewModel()

        if (legalEntity == null) {
            ratePlanViewModel.getLegalEntity()
        } else {
            loadRatePlans()
        }
    }

    /**
     * Every row uses item_rate_plan because getItemViewType always returns 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rate_plan, parent, false))
    }

    override fun getRecyclerBGColor(): Int? = uiParams.white100

    /**
     * Returning null adds no divider decoration between rate plan rows.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * ViewHolder for Elements
     */
    inner class ItemViewHolder(view: View) : ViewHolder(view) {

        /**
         * findViewById returns null for ids missing from the layout, and each binder skips the
         * views that are null.
         */
        private val nameView: TextView? = view.findViewById(R.id.rate_plan_item_name_view)
        private val descriptionView: TextView? =
            view.findViewById(R.id.rate_plan_item_description_view)
        private val amountView: TextView? = view.findViewById(R.id.rate_plan_item_fee_amount_view)
        private val labelView: TextView? = view.findViewById(R.id.rate_plan_item_label_view)
        private val feeTypeView: TextView? = view.findViewById(R.id.rate_plan_item_fee_type_view)
        private val periodView: TextView? = view.findViewById(R.id.rate_plan_item_period_view)
        private val selectionBackgroundView: View? = view.findViewById(R.id.rate_plan_item_selection_background_view)
        private val selectedImageView: AppCompatImageView? = view.findViewById(R.id.item_rate_plan_checked_img)
        private val actionView: View? = view.findViewById(R.id.rate_plan_item_action_view)
        private val enplanedView: View? = view.findViewById(R.id.rate_plan_item_enplaned_view)
        private val detailsView: View? = view.findViewById(R.id.view_rate_plan_details_view)
        private val effectiveDateView: TextView? = view.findViewById(R.id.rate_plan_item_effective_date_view)


        /**
         * Items at this position that are not RatePlanItem leave the row unbound.
         */
        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position) as? RatePlanItem)?.let { data ->
                bindRatePlan(data)
            }
        }

        /**
         * bindRatePlanType must run after bindNameAndDate, because its style calls recolour text
         * that bindNameAndDate has just set.
         */
        private fun bindRatePlan(data: RatePlanItem) {
            bindNameAndDate(data)
            bindRatePlanType(data)
            bindSubscriptionState(data)
            bindEnplanedVisibility(data)
            bindDetailsClick(data)
        }

        private fun bindNameAndDate(data: RatePlanItem) {
            // Without a future date, the effective date view keeps whatever text it already had.
            getFutureEffectiveDateString(data.futureSubscriptionEffectiveDate)?.let { date ->
                effectiveDateView?.let {
                    it.text = String.format(
                        "%s %s", getTranslatedString(R.string.rate_plans_future_date).lowercase(Locale.getDefault()),  date
                    )
                }
            }

            nameView?.text = data.name

            // Without a currency the formatter is null, so the amount text becomes "".
            val formatter = data.currency?.let { CurrencyAmountFormatter(it, false) }
            bindFeeAmount(data, formatter)
            bindDescription(data, formatter)
        }

        private fun bindDescription(data: RatePlanItem, formatter: CurrencyAmountFormatter?) {
            val max = formatter?.getFormattedAmount("${data.serviceFeeMaxAmount}")

            // Replacements run in order on the description; for example, "<PERCENTAGE>" with
            // serviceFeePercentage 5 becomes "5%".
            val description = data.description?.replacePlaceholders(
                "<PERCENTAGE>" to "${data.serviceFeePercentage}%",
                "<MAX_AMOUNT>" to "$max"
            )
            descriptionView?.text = description
        }

        private fun bindFeeAmount(data: RatePlanItem, formatter: CurrencyAmountFormatter?) {
            // Business customers see tax-free amounts, and FLEX plans show their minimum fee
            // rather than the flat fee; a missing value is shown as 0.
            val amount =
                if (flowbirdRepository.accountRepository.currentCustomer?.category == CustomerCategory.BUSINESS) {
                    when (data.ratePlan) {
                        RatePlanType.FLEX -> data.serviceFeeMinTaxFreeAmount
                        else -> data.serviceFeeTaxFreeAmount
                    } ?: 0
                } else {
                    when (data.ratePlan) {
                        RatePlanType.FLEX -> data.serviceFeeMinAmount
                        else -> data.serviceFeeAmount
                    } ?: 0
                }
            amountView?.text = formatter?.getFormattedAmount("$amount") ?: ""
        }

        private fun bindRatePlanType(data: RatePlanItem) {
            // Resets full opacity because a recycled row may still carry the alpha of 51 set by
            // applySecondaryStyle.
            itemView.background.alpha = 255

            // Plan types other than the three listed keep the text and colours left from the row's
            // previous binding.
            when (data.ratePlan) {
                RatePlanType.BASIC -> {
                    feeTypeView?.text = getBillingTypeLabel(data)
                    periodView?.visibility = View.INVISIBLE
                    applySecondaryStyle()
                }
                RatePlanType.UNLIMITED -> {
                    feeTypeView?.text = getBillingTypeLabel(data)
                    periodView?.visibility = View.INVISIBLE
                    applyInvertedStyle()
                }
                RatePlanType.FLEX -> {
                    feeTypeView?.text = getBillingTypeLabel(data)
                    periodView?.visibility = View.VISIBLE
                    // For FLEX, the period view reuses the future date string in lower case.
                    periodView?.text = getTranslatedString(R.string.rate_plans_future_date).lowercase(Locale.getDefault())
                    applyPrimaryStyle()
                }
                else -> {}
            }
            val subscribeLabel = getTranslatedString(R.string.rate_plans_confirm)
            // Produces "<confirm label> <plan name>", for example the confirm text followed by the
            // plan's name.
            labelView?.text = String.format("%s %s", subscribeLabel, data.name)
        }

        private fun bindSubscriptionState(data: RatePlanItem) {
            // The current plan shows a check mark and no action; returning early also skips
            // setting a click listener. A null id never counts as current.
            if (data.id != null && data.id == ratePlanModel?.subscriptionRatePlanId) {
                selectedImageView?.visibility = View.VISIBLE
                actionView?.visibility = View.GONE
                return
            }

            // A missing customer or person counts as setup completed.
            val isAccountSetupCompleted =
                flowbirdRepository.accountRepository.currentCustomer?.person?.isAccountSetupCompleted
                    ?: true

            selectedImageView?.visibility = View.GONE
            // The action is shown when there is no subscription yet, or when setup is completed
            // and the model marks the subscription as editable.
            actionView?.visibility =
                if ((isAccountSetupCompleted && ratePlanModel?.isSubscriptionEditable == true)
                    || hasNoSubscriptionRatePlan()
                ) View.VISIBLE else View.GONE
            actionView?.setOnClickListener { onItemSelected(data) }
        }

        private fun bindEnplanedVisibility(data: RatePlanItem) {
            // isEnplaned is the per-item expanded flag that bindDetailsClick toggles.
            enplanedView?.visibility = if (data.isEnplaned) View.VISIBLE else View.GONE
        }

        private fun bindDetailsClick(data: RatePlanItem) {
            detailsView?.setOnClickListener {
                // Only one item is expanded at a time
                if (!data.isEnplaned) {
                    // Each item's flag is set from id equality, so items that share the tapped id,
                    // including a null id, expand together. Tapping an already expanded item
                    // changes nothing.
                    adapter.getItems().forEach { item ->
                        (item as RatePlanItem).isEnplaned = item.id == data.id
                    }
                    // Every row is refreshed because the previously expanded row is not tracked.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
        }

        /**
         * Replace placeholders with the values provided
         */
        fun String.replacePlaceholders(vararg replacements: Pair<String, String>): String =
            replacements.fold(this) { acc, pair -> acc.replace(pair.first, pair.second) }

        private fun applySecondaryStyle() {
            // BASIC style: secondary background and black check mark, then the row background is
            // dimmed to 51 of 255, about 20% opacity.
            UiParamsSetter.applySolidColorForView(selectionBackgroundView, uiParams.secondary100)
            selectedImageView?.applyTintColorOnImageView(uiParams.black100)
            itemView.background.alpha = 51
            applyDefaultStyle()
        }

        private fun applyPrimaryStyle() {
            // FLEX style: primary background with black check mark and default text colours, and
            // the opacity of 255 set in bindRatePlanType is kept.
            UiParamsSetter.applySolidColorForView(selectionBackgroundView, uiParams.primary100)
            selectedImageView?.applyTintColorOnImageView(uiParams.black100)
            applyDefaultStyle()
        }

        private fun applyInvertedStyle() {
            // UNLIMITED style: every text, stroke and the check mark turn white, and
            // applyDefaultStyle is not called.
            UiParamsSetter.applySolidColorForView(selectionBackgroundView, uiParams.secondary100)
            selectedImageView?.applyTintColorOnImageView(uiParams.white100)
            nameView?.applyTextColor(uiParams.white100)
            amountView?.applyTextColor(uiParams.white100)
            feeTypeView?.applyTextColor(uiParams.white100)
            descriptionView?.applyTextColor(uiParams.white100)
            UiParamsSetter.applyStrokeColorForView(actionView, uiParams.white100)
            labelView?.applyTextColor(uiParams.white100)
            labelView?.applyColorTintOnTextViewDrawables(uiParams.white100)
            effectiveDateView?.applyTextColor(uiParams.white100)
        }

        private fun applyDefaultStyle() {
            // Shared by the secondary and primary styles to set black text, action stroke and
            // label drawable tint.
            nameView?.applyTextColor(uiParams.black100)
            amountView?.applyTextColor(uiParams.black100)
            feeTypeView?.applyTextColor(uiParams.black100)
            descriptionView?.applyTextColor(uiParams.black100)
            UiParamsSetter.applyStrokeColorForView(actionView, uiParams.black100)
            labelView?.applyTextColor(uiParams.black100)
            labelView?.applyColorTintOnTextViewDrawables(uiParams.black100)
            effectiveDateView?.applyTextColor(uiParams.black100)
        }

    }
    /**
     * No extra click action is supplied to the base fragment.
     */
    override val onClickAction: ((src: Int) -> Unit)?
        get() = null

    /**
     * Reports the lower-case customer category, falls back to the guest label when there is no
     * category, and uses "" when there is also no activity.
     */
    override val screenTrackedParams: List<Pair<Int, String>>?
        get() = arrayListOf(
            Pair(
                R.string.romeo_param_user_group_type,
                customerCategory?.category?.lowercase()
                    ?: activity?.getString(R.string.guest_customer_type) ?: ""
            )
        )

    override fun getItemViewType(position: Int): Int {
        // A single view type, matching the one layout used in onCreateViewHolder.
        return 0
    }

    /**
     * Returns the first item whose non-null id equals the model's subscriptionRatePlanId, or null
     * when none match or the model is null.
     */
    fun getSubscriptionRatePlan(items: List<RatePlanItem>) = items.firstOrNull { it.id != null && it.id == ratePlanModel?.subscriptionRatePlanId }

    companion object {
        /**
         * Compared exactly and case-sensitively against the serviceFeeBillingType and
         * serviceFeeBillingPeriod values of each plan.
         */
        private const val BILLING_TYPE_USAGE = "Usage"
        private const val BILLING_TYPE_RECURRING = "Recurring"

        private const val BILLING_PERIOD_WEEK = "Week"
        private const val BILLING_PERIOD_MONTH = "Month"
    }
}
