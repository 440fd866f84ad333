/*
 * Loads one direct debit account by the uid passed in the arguments and shows its bank, masked
 * IBAN and holder. The view model's account LiveData carries an HttpResult. A success fills the
 * three fields, and an error goes to the shared error handler. The OK button runs
 * finishWithAccount. That method posts notification 62, sets RESULT_OK on the activity's own
 * intent with the payment method type added, and then finishes the activity.
 */
package group.flowbird.mpp.fragments.directDebit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.DirectDebitAccountFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel

/**
 * Shows the direct debit account created by the bank validation (bank, masked IBAN, holder); the
 * button closes the flow. The account uid comes in the "payment_account" argument.
 */
class DirectDebitAccountFragment : HeaderAbstractFragment() {

    override val headerStringResId: Int = R.string.direct_debit
    override val trackScreenNameResId: Int = R.string.direct_debit_screen

    private val viewModel: DirectDebitAccountViewModel by viewModels { viewModelFactory }

    /**
     * Casts the base binding; valid because initViewBinding below inflates this binding type.
     */
    private val accountBinding: DirectDebitAccountFragmentBinding
        get() = binding as DirectDebitAccountFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): DirectDebitAccountFragmentBinding =
        DirectDebitAccountFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountBinding.btnSubmit.root.text = getTranslatedString(R.string.ok)
        accountBinding.btnSubmit.root.setOnClickListener { onViewClick(this, it) }
        viewModel.account.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> result.data?.data?.let { data ->
                    accountBinding.bankDetailField.setText(data.bankName ?: data.bic)
                    accountBinding.maskedDetailField.setText(data.maskedIBANNumber)
                    accountBinding.nameHolderDetailField.setText(data.holder)
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        // A missing argument is passed on as null; the load is started after the observer is
        // attached.
        viewModel.loadAccount(arguments?.getString(KEY_PAYMENT_ACCOUNT))
    }

    private fun finishWithAccount() {
        NotificationCenter.notify(62, null)
        activity?.run {
            // The result is the activity's launch intent plus the DIRECT_DEBIT method type, so the
            // caller learns which kind of method was set up.
            setResult(Activity.RESULT_OK, intent.putExtra(KEY_PAYMENT_METHOD_TYPE, PaymentMethodType.DIRECT_DEBIT))
            finish()
        }
    }

    companion object {
        private const val KEY_PAYMENT_ACCOUNT = "payment_account"
        private const val KEY_PAYMENT_METHOD_TYPE = "PaymentMethodType"

        @JvmStatic
        fun onViewClick(fragment: DirectDebitAccountFragment, view: View) = fragment.finishWithAccount()
    }
}
