/*
 * Builds the payment menu of the account area as a static list, where each item has an icon, a
 * text and a click action that opens a screen or starts an activity. initList picks the items from
 * the current customer. onViewCreated observes the view model, asks it for the billing account
 * and, if the arguments name a nested fragment, goes to that fragment at once. When the billing
 * account arrives it is stored in the account repository, where the payment details action later
 * reads it, and a parking credit item is appended if the account has parking credit.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceSettingsFragment
import group.flowbird.mpp.fragments.directDebit.AfterInvoiceFragment
import group.flowbird.mpp.fragments.directDebit.BaseFleetPaymentFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel

class PaymentSectionFragment (
    override val trackScreenNameResId: Int = R.string.analytics_payment_section_screen
) : BaseStaticListFragment() {

    override val headerStringResId = R.string.nav_menu_payment

    /**
     * Scoped to this fragment and created through the viewModelFactory supplied by the base class.
     */
    private val viewModel: PaymentSectionViewModel by viewModels { viewModelFactory }

    private fun createInvoiceHistoryItem(): StaticListItemModel {
        return StaticListItemModel(
            icon = R.drawable.ic_invoice,
            text = R.string.title_invoice_history,
            function = {
                val bundle = Bundle(1)
                val eventName = getString(R.string.analytics_event_name_load_invoice_history)
                bundle.run {
                    // Logs the invoice history event with the click label before navigating.
                    putString(getString(R.string.analytics_var_load_invoice_history), getString(R.string.analytics_label_click))
                }
                trackEvent(eventName, bundle)
                screenManager?.goToFragment(InvoiceHistoryFragment::class.java.canonicalName)
            },
            logoResId = uiParams.primaryIcon100
        )
    }

    private fun createInvoiceSettingsItem(): StaticListItemModel {
        return StaticListItemModel(
            icon = R.drawable.ic_adjust_setting,
            text = R.string.invoice_settings_title,
            function = { screenManager?.goToFragment(InvoiceSettingsFragment::class.java.canonicalName) },
            logoResId = uiParams.primaryIcon100
        )
    }

    private fun createParkingCreditItem(): StaticListItemModel {
        return StaticListItemModel(
            icon = R.drawable.ic_parking_credit,
            text = R.string.invoice_parking_credit_title,
            function = { screenManager?.goToFragment(ParkingCreditFragment::class.java.canonicalName) },
            logoResId = uiParams.primaryIcon100
        )
    }

    private fun createPaymentDetailsItem(): StaticListItemModel {
        return StaticListItemModel(
            icon = R.drawable.ic_payment_details,
            text = R.string.title_payment_details,
            function = {
                val bundle = Bundle(1)
                val eventName = getString(R.string.analytics_event_name_load_invoice_history)
                bundle.run {
                    // Uses the same event name and variable key as the invoice history item; only
                    // the label value tells the two apart.
                    putString(getString(R.string.analytics_var_load_invoice_history), getString(R.string.analytics_label_payment_detail))
                }
                trackEvent(eventName, bundle)
                activity?.let { activity ->
                    val billingAccount = flowbirdRepository.accountRepository.billingAccount
                    // The after-invoice check comes before the direct debit exemption check, so an
                    // account with both flags set opens AfterInvoiceFragment. If the billing
                    // account has not loaded yet, both checks see null and the click falls through
                    // to the payment methods activity.
                    if (billingAccount?.data?.afterInvoiceActive == true) {
                        screenManager?.goToFragment(
                            AfterInvoiceFragment::class.java.canonicalName,
                            BaseFleetPaymentFragment.createArguments(
                                BaseFleetPaymentFragment.ScreenType.PaymentDetail
                            )
                        )
                    }else if (billingAccount?.data?.directDebitValidationExemptActive == true) {
                        screenManager?.goToFragment(
                            DirectDebitValidationFragment::class.java.canonicalName,
                            BaseFleetPaymentFragment.createArguments(
                                BaseFleetPaymentFragment.ScreenType.PaymentDetail
                            )
                        )
                    } else {
                        // Fallback for every other account: opens the payment methods screen in
                        // ADD_N_EDIT mode.
                        activity.startActivity(
                            PaymentMethodsActivity.getIntent(
                                activity,
                                interactionMode = PaymentMethodInteractionMode.ADD_N_EDIT,
                            )
                        )
                    }
                }
            },
            logoResId = uiParams.primaryIcon100
        )
    }


    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()

        val customerModel = flowbirdRepository.accountRepository.currentCustomer

        // With no current customer the list stays empty. The parking credit item is never built
        // here; the billing account observer adds it later.
        if(customerModel != null) {
            val category = customerModel.category
            list.add(createPaymentDetailsItem())
            list.add(createInvoiceHistoryItem())
            // Payment details and invoice history are shown to every customer, and invoice
            // settings only to business customers.
            if (category == CustomerCategory.BUSINESS) {
                // Invoice settings feature is only for business customer type
                list.add(createInvoiceSettingsItem())
            }
        }

        return list
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Runs after super, so it removes any items inflated there and this screen shows no
        // options menu.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu above is called for this fragment.
        setHasOptionsMenu(true)

        observeViewModel()
        // The observer is registered first, then the billing account request is started.
        viewModel.getBillingAccount()

        val nestedFragmentCanonicalName = arguments?.getString(
            "cross_link_second_page_canonical_name"
        )

        // A null or empty name in the arguments leaves the user on this list.
        if (nestedFragmentCanonicalName?.isNotEmpty() == true) {
            screenManager?.goToFragment(nestedFragmentCanonicalName)
        }
    }

    private fun observeViewModel() {
        viewModel.billingAccountLiveData.observe(
            viewLifecycleOwner
        ) { billingAccount: BillingAccount? ->
            billingAccount?.let {
                // Saved so the payment details click can choose its destination from the flags of
                // this account.
                flowbirdRepository.accountRepository.billingAccount = it
                if (billingAccount.data?.parkingCredit != null) {
                    // Added through the adapter after the list is built, so the item appears after
                    // the items from initList.
                    adapter.addItem(createParkingCreditItem())
                }
            }
        }

        viewModel.errorMessageAccount.observe(
            viewLifecycleOwner
        ) { onUserErrorResponse(it!!) }
    }
}
