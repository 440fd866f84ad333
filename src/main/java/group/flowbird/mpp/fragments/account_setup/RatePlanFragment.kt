package group.flowbird.mpp.fragments.account_setup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.databinding.FragmentRatePlanBinding
import group.flowbird.mpp.databinding.RatePlanItemPromoCodeViewBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseRatePlanFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.RatePlanFragmentSetter

class RatePlanFragment(
    override val trackScreenNameResId: Int? = R.string.ga_name_screen_setup_account_pick_rate_plan
) : BaseRatePlanFragment() {

    private var currencyFormatter: CurrencyAmountFormatter? = null

    private class PromoSearchClickListener(
        private val fragment: RatePlanFragment,
        private val editable: Editable,
        private val binding: RatePlanItemPromoCodeViewBinding,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // The code is read from the Editable when the button is clicked, not when the listener
            // is made, so the search uses the latest text.
            fragment.getRatePlans(editable.toString(), {
                val ratePlanModel = fragment.getRatePlanModel()
                // A code counts as valid only if the reloaded model has a non-blank discounted
                // registration fee. A null model counts as invalid.
                val isPromoCodeNotValid = ratePlanModel?.getRegistrationFeeDiscountedAmount()
                    .isNullOrBlank()
                if (!isPromoCodeNotValid) {
                    fragment.showPromoClearAction()
                }
                binding.invalidPromoCode.visibility = if (isPromoCodeNotValid) View.VISIBLE else View.GONE
            })
        }
    }

    /**
     * The currency formatter comes from the first item only. If that item has no currency, the
     * formatter stays null and the fee text is set to null.
     */
    override fun onRatePlanResponse(items: List<RatePlanItem>) {
        if (items.isNotEmpty()) {
            val promoCodeLayout = getRatePlanBinding().promoCodeLayout
            promoCodeLayout.root.visibility = View.VISIBLE

            items.first().apply {
                setEnplaned(true)
                getCurrency()?.let { currency ->
                    currencyFormatter = CurrencyAmountFormatter(currency, false)
                }
            }
            bindPromoCodeData()
            getAdapter().setItems(items)
        }

        // A subscription rate plan replaces the whole list with that single plan. It also hides
        // the promo section and shows the continue button.
        getSubscriptionRatePlan(items)?.let { subscriptionRatePlan ->
            subscriptionRatePlan.setEnplaned(true)
            getAdapter().apply {
                clear()
                addItem(subscriptionRatePlan)
            }

            getRatePlanBinding().apply {
                continueButton.root.visibility = View.VISIBLE
                promoCodeLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * Empty or blank input returns null, so no discount code is sent.
     */
    override fun getDiscountCode(): String? {
        return getRatePlanBinding().promoCodeLayout.ratePlanPromoCodeEditText
            .text
            ?.toString()
            .takeIf { !it.isNullOrBlank() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RatePlanFragmentSetter().setParams(binding, uiParams)

        // The continue button stays hidden until onRatePlanResponse finds a subscription rate
        // plan.
        getRatePlanBinding().continueButton.root.apply {
            visibility = View.GONE
            text = getTranslatedString(R.string.rlb_uv_continue)
            setOnClickListener {
                completeAccountStep()
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentRatePlanBinding =
        FragmentRatePlanBinding.inflate(inflater, parent, false)

    private fun getRatePlanBinding(): FragmentRatePlanBinding = binding as FragmentRatePlanBinding

    private fun bindPromoCodeData() {
        val customerCategory = flowbirdRepository.getAccountRepository().getCurrentCustomer()?.getCategory()
        with(getRatePlanBinding().promoCodeLayout) {

            // Business customers see tax-free amounts. For either category, the discounted fee is
            // used over the regular fee when it is present.
            val registrationFee = if (customerCategory == CustomerCategory.BUSINESS) {
                getRatePlanModel()?.getRegistrationFeeDiscountedTaxFreeAmount()
                    ?: getRatePlanModel()?.getRegistrationFeeTaxFreeAmount()
            } else {
                getRatePlanModel()?.getRegistrationFeeDiscountedAmount() ?: getRatePlanModel()?.getRegistrationFeeAmount()
            }
            ratePlanRegistrationFeeTextView.text =
                currencyFormatter?.getFormattedAmount(registrationFee ?: "")
            
            updatePromoButtonState(!ratePlanPromoCodeEditText.text.isNullOrBlank())

                // Every call to bindPromoCodeData adds another watcher, and each one updates the
                // same views.
                ratePlanPromoCodeEditText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Not used
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (!editable.isNullOrBlank()) {
                        // The search listener is replaced only for non-blank text. For blank text
                        // the button is disabled instead.
                        ratePlanPromoCodeImageView.setOnClickListener(
                            PromoSearchClickListener(
                                this@RatePlanFragment,
                                editable,
                                this@with
                            )
                        )
                    }
                    invalidPromoCode.visibility = View.GONE
                    updatePromoButtonState(!editable.isNullOrBlank())
                }

            }
            )

            // A missing or unparsable fee is treated as 0. For example, "0.00" or null both hide
            // the promo section.
            val registrationFeeValue = registrationFee?.toFloatOrNull() ?: 0f
            if (registrationFeeValue == 0f) {
                getRoot().visibility = View.GONE
            }
        }
    }

    /**
     * This resets the icon to the plus and the primary background, undoing showPromoClearAction. A
     * disabled button is drawn at 0.2 alpha.
     */
    internal fun updatePromoButtonState(isEnable: Boolean) {
        val promoCodeLayout = getRatePlanBinding().promoCodeLayout

        context?.let { notNullContext ->
            promoCodeLayout.ratePlanPromoCodeImageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    notNullContext,
                    R.drawable.ic_utility_plus_primary_300_24dp
                )
            )
        }
        promoCodeLayout.ratePlanPromoCodeImageView.apply {
            setBackgroundColor(uiParams.primary100)
            isEnabled = isEnable
            alpha = if (isEnable) 1f else 0.2f
        }
    }

    /**
     * Once a code is applied, the field is locked and the icon becomes a clear action. Confirming
     * re-enables the field and reloads plans with no code. The text is cleared only after the
     * reload, and that clearing runs afterTextChanged, which hides the invalid message and
     * disables the button again.
     */
    internal fun showPromoClearAction() {
        val promoCodeLayout = getRatePlanBinding().promoCodeLayout
        context?.let { notNullContext ->
            promoCodeLayout.ratePlanPromoCodeImageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    notNullContext,
                    R.drawable.ic_applied_blue
                )
            )
        }
        promoCodeLayout.ratePlanPromoCodeImageView.apply {
            setBackgroundColor(uiParams.white100)
            setPromoCodeFocusable(false)

            setOnClickListener {
                showPromoCodeDialog {

                    setPromoCodeFocusable(true)
                    updatePromoButtonState(false)
                    getRatePlans(null, {
                        promoCodeLayout.ratePlanPromoCodeEditText.setText("")
                    })
                }
            }
        }
    }

    override fun onSubscriptionRatePlanComplete(
        response: SubscriptionRatePlanResponse,
        ratePlanItem: RatePlanItem,
        messageSnackBar: String
    ) {
        // The account step is completed from the snackbar callback.
        IosStyleSnackBar.showSnackBar(
            activity,
            R.id.container_fragment,
            uiParams,
            messageSnackBar
        ) { completeAccountStep() }
    }

    private fun showPromoCodeDialog(onDone: () -> Unit) {
        context?.let { notNullContext ->
            // Dialog title string resource
            Popup(notNullContext, uiParams, 2131953509).apply {
                setMessage(R.string.negative_application)
                setNegativeButton(R.string.no_cap)
                setPositiveButton(R.string.sys_yes_cap) { _, _ ->
                    onDone()
                }
                show()
            }
        }
    }

    internal fun setPromoCodeFocusable(isEnable: Boolean) {
        val promoCodeEditText = getRatePlanBinding().promoCodeLayout.ratePlanPromoCodeEditText
        promoCodeEditText.apply {
            isFocusable = isEnable
            isFocusableInTouchMode = isEnable
        }
    }

    private fun completeAccountStep() {
        val currentActivity = activity ?: return
        // Steps are advanced only while the activity is not finishing and is an
        // AccountSetupActivity. Step 1 is marked done and fragment 2 is selected.
        if (activity?.isFinishing == false && currentActivity is AccountSetupActivity) {
            currentActivity.setLastCompletedStep(1)
            currentActivity.setSelectionFragment(2)
        }
    }
}
