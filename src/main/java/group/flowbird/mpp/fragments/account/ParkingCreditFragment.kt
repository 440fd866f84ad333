/*
 * Shows the billing account's parking credit from what the account repository already holds,
 * without loading anything. Each of the three amounts goes through a CurrencyAmountFormatter for
 * the legal entity's currency when that currency is known. A missing credit or amount shows as
 * empty text.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ParkingCreditFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter

/**
 * The parking credit of the billing account: granted, spent and remaining, as loaded by the
 * payment section.
 */
class ParkingCreditFragment : ScreenTrackAbstractFragment() {

    private val creditBinding: ParkingCreditFragmentBinding
        get() = binding as ParkingCreditFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ParkingCreditFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(creditBinding.toolbar.root)
        // Read once when the view is created. A later change in the repository shows only after
        // the view is created again.
        val credit = flowbirdRepository.accountRepository.billingAccount?.data?.parkingCredit
        // Amounts are shown as the server sent them when the currency is not known.
        val formatter = flowbirdRepository.accountRepository.legalEntity?.currency?.let { CurrencyAmountFormatter(it, false) }
        // A null amount gives "". If there is no formatter, or the formatter returns null, the raw
        // string is shown.
        fun format(amount: String?) = amount?.let { formatter?.getFormattedAmount(it) ?: it } ?: ""
        with(creditBinding) {
            headerTextView.root.text = getTranslatedString(R.string.invoice_parking_credit_title)
            tvAmountGrantedValue.text = format(credit?.issuedAmount)
            tvAmountSpentValue.text = format(credit?.consumedAmount)
            tvBalanceValue.text = format(credit?.remainingAmount)
        }
    }
}
