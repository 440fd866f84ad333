/*
 * Shows the account's invoice delivery options as a list of radio rows and saves the one the user
 * picks. On creation the view model is asked for the current setting of the account whose uid came
 * in the arguments. The LiveData observer then builds one row per recognised method and checks the
 * saved one. Tapping a row changes selectedMethod and redraws every row. The save button is
 * enabled only while that selection differs from savedMethod. Saving goes through the view model,
 * whose result flow either commits the selection or rolls the radios back.
 */
package group.flowbird.mpp.fragments.account.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.FragmentBillingAccountDetailsBinding
import group.flowbird.mpp.databinding.ItemBillingDetailsBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyLabelStyle
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTitleStyle
import java.util.Currency
import kotlinx.coroutines.launch

class BillingAccountDetailsFragment(
    override val trackScreenNameResId: Int? = null,
) : AbstractRecyclerViewFragment<BillingAccountUi>() {

    private val viewModel by viewModels<BillingAccountDetailsViewModel> { viewModelFactory }

    /**
     * Read lazily on first use; requireNotNull throws if the fragment was built without the
     * arguments from createArguments.
     */
    private val uid: String by lazy {
        requireNotNull(requireArguments().getString(KEY_UID))
    }

    /**
     * selectedMethod is what the radios show and savedMethod is the value last reported or
     * accepted by the server; comparing the two decides whether the save button is enabled.
     */
    private var selectedMethod: String? = null
    private var savedMethod: String? = null

    override val headerStringResId: Int
        get() = R.string.fragment_billing_account_details_header

    private val fragmentBinding: FragmentBillingAccountDetailsBinding
        get() = binding as FragmentBillingAccountDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Issued in onCreate rather than onViewCreated, so the request runs once per fragment
        // instance instead of on every view recreation.
        viewModel.getPaymentMethod(uid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentBinding.apply {
            chooseLabel.applyLabelStyle(uiParams)
            floatingBottomButton.root.text = getTranslatedString(R.string.payment_methods_add_change_save)
            floatingBottomButton.root.applyColorOnButton(uiParams.primary100)
            floatingBottomButton.root.setOnClickListener { submitPaymentMethod() }
            // Collected in the view lifecycle scope so collection stops when the view is
            // destroyed; this@apply hands the binding to the handler.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.paymentMethodUpdated.collect { onPaymentMethodUpdated(this@apply, it) }
            }
        }
        bindInvoicePortalLink(fragmentBinding)
        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is HttpResult.Success -> {
                    // Set before the rows are built so that selectMethod below compares against
                    // the fresh saved value.
                    savedMethod = it.data?.data?.deliveryMethod
                    // Codes other than email, paper and sms map to null and are dropped by
                    // mapNotNullTo; if the response has no list, items is null.
                    val items = it.data?.data?.deliveryList?.mapNotNullTo(ArrayList()) { method ->
                        val currency = Currency.getInstance(method.currency)
                        val fee = ParkeonUtils.getFreeOrAmountLabel(requireActivity(), method.fee.toString(), currency)
                        when (val deliveryMethod = DeliveryMethod.getDeliveryMethod(method.method)) {
                            DeliveryMethod.DELIVERY_METHOD_EMAIL ->
                                buildAccountUi(deliveryMethod.method, fee, deliveryMethod.textId, R.string.fragment_billing_account_details_billing_email, R.drawable.ic_billing_email)
                            DeliveryMethod.DELIVERY_METHOD_PAPER ->
                                buildAccountUi(deliveryMethod.method, fee, deliveryMethod.textId, R.string.fragment_billing_account_details_billing_paper, R.drawable.ic_invoice_2)
                            DeliveryMethod.DELIVERY_METHOD_SMS ->
                                buildAccountUi(deliveryMethod.method, fee, deliveryMethod.textId, R.string.fragment_billing_account_details_billing_sms, R.drawable.ic_billing_sms)
                            else -> null
                        }
                    }
                    adapter.setItems(items)
                    // On first load selectedMethod is null, so a non-null saved method is applied;
                    // the button stays disabled because saved and selected are now equal.
                    selectMethod(savedMethod)
                }
                is HttpResult.Error -> onUnSuccessResponse(it.parkeonApiError)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentBillingAccountDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(getItemDecorationPaddingWithIcon(), lineHeight = resources.getDimension(R.dimen.mpp_dimen_2),
            lineColor = uiParams.black20)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BillingAccountViewHolder(ItemBillingDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already placed in the menu, so this screen shows none.
        menu.clear()
    }

    /**
     * Maps the tapped index to its row; a missing row is ignored.
     */
    override val onClickAction: (Int) -> Unit
        get() = {
            val selectedItem = adapter.getItemByIndex(it) as BillingAccountUi?
            selectedItem?.let { item -> selectMethod(item.method) }
        }

    /**
     * The subtitle resource is used as a format pattern with the fee label as its argument; the !!
     * makes a drawable that cannot be loaded throw.
     */
    private fun buildAccountUi(method: String, amount: String, @StringRes titleId: Int, @StringRes subTitleId: Int, @DrawableRes drawableId: Int): BillingAccountUi {
        return BillingAccountUi(
            method,
            getTranslatedString(titleId),
            getTranslatedString(subTitleId).format(amount),
            AppCompatResources.getDrawable(requireContext(), drawableId)!!)
    }

    /**
     * The early return skips redraws when nothing changes. All rows are redrawn because both the
     * old and the new checked row change. Example: saved "email", tap paper → button enabled; tap
     * email again → disabled.
     */
    private fun selectMethod(method: String?) {
        if (method == selectedMethod) return
        selectedMethod = method
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        fragmentBinding.floatingBottomButton.root.isEnabled = savedMethod != selectedMethod
    }

    inner class BillingAccountViewHolder(
        private val binding: ItemBillingDetailsBinding) : ViewHolder(binding.root) {

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(position) as BillingAccountUi?
            item?.let { billingAccount ->
                binding.apply {
                    billingTypeIcon.setImageDrawable(billingAccount.drawable)
                    billingTypeTitle.text = billingAccount.title
                    billingTypeLabel.text = billingAccount.subTitle
                    // The checked state comes from selectedMethod rather than being stored per
                    // row, which is why a range change notification is enough to move the check.
                    radioSelector.isChecked = billingAccount.method == selectedMethod
                }
            }
        }

        /**
         * Styling is applied once per holder here rather than on every bind.
         */
        init {
            binding.apply {
                billingTypeIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
                billingTypeTitle.applyTitleStyle(uiParams)
                billingTypeLabel.applyLabelStyle(uiParams)
                radioSelector.applyColorOnRadioButton(
                    uiParams.primary100,
                    uiParams.secondaryIcon100,
                    uiParams.black100)
            }
        }
    }

    /**
     * The press text plus a trailing space is followed by a clickable span with the portal text,
     * which opens a web view activity on the fixed address.
     */
    private fun bindInvoicePortalLink(binding: FragmentBillingAccountDetailsBinding) {
        val link = getTranslatedString(R.string.fragment_billing_account_details_invoice_press) + " "
        with(ParkeonUtils) {
            binding.linkToInvoicePortal.makeSpannableStringLink(link, getTranslatedString(R.string.fragment_billing_account_details_invoice_portal_link),
                uiParams.textActionColor) {
                SimpleWebViewActivity.getIntent(requireContext(), HARDCODED_URL).let {
                    startActivity(it)
                }
            }
        }
        binding.linkToInvoicePortal.applyTextColor(uiParams.black50)
    }

    /**
     * On success the button is disabled, a snackbar and a notification are shown, and the
     * selection becomes the saved one, so later taps compare against it. On error the radios are
     * reverted to savedMethod before the error is reported.
     */
    private suspend fun onPaymentMethodUpdated(binding: FragmentBillingAccountDetailsBinding, it: HttpResult<*>) {
        when (it) {
            is HttpResult.Success<*> -> {
                binding.floatingBottomButton.root.isEnabled = false
                IosStyleSnackBar.showSnackBar(requireActivity(), 2131364034, uiParams,
                    getTranslatedString(R.string.fragment_vouchers_permission_success))
                NotificationCenter.notify(62, null)
                savedMethod = selectedMethod
            }
            is HttpResult.Error -> {
                selectMethod(savedMethod)
                onUnSuccessResponse(it.parkeonApiError)
            }
        }
    }

    private fun submitPaymentMethod() {
        // Nothing is sent while no method is selected.
        val method = selectedMethod ?: return
        viewModel.updatePaymentMethod(uid, method)
    }

    companion object {

        /**
         * Namespaced with the class name so the argument key does not clash with other keys in the
         * bundle.
         */
        private const val KEY_UID = "BillingAccountDetailsFragment.uid"

        /**
         * Callers must build the fragment's arguments with this, since uid is read with
         * requireNotNull.
         */
        fun createArguments(uid: String) = bundleOf(
            KEY_UID to uid)

        const val HARDCODED_URL = "https://www.myafterpay.com/sv-se?returnUrl=http%3A%2F%2Fwww.myafterpay.com%2Fsv-se%2Foverview"
    }
}
