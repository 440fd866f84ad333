/*
 * Lets the customer add direct debit as a payment method and start the Buckaroo mandate flow.
 * After views and observers are set up, the view model loads the country and legal entity, and the
 * legal entity decides whether a bank picker is shown. The confirm button stays disabled until the
 * required checkboxes are ticked, plus a bank in IDEAL mode. Confirming either reuses a pending
 * IBAN redirect or asks for the PSP reference. The provider reply is turned into a
 * PaymentMethodModel for IBAN validation, and a successful validation opens
 * BuckarooWebViewFragment.
 */
package group.flowbird.mpp.fragments.directDebit

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.checkIfFragmentAttached
import group.flowbird.mpp.databinding.AddDirectDebitFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.directDebit.BuckarooPaymentMethod
import group.flowbird.mpp.model.directDebit.DirectDebitValidationMethodType
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.getBuckarooPaymentMethod
import group.flowbird.mpp.utils.getIpAddress
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddDirectDebitFragmentSetter
import java.util.Locale

class AddDirectDebitFragment(
    override val trackScreenNameResId: Int? = R.string.direct_debit_screen
) : HeaderAbstractFragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * A getter, so the category pair is rebuilt each time tracking reads it.
     */
    override val screenTrackedParams get() = arrayListOf(Pair(R.string.param_account_category, categoryName))
    override val headerStringResId = R.string.direct_debit

    /**
     * Updated on every tap in the bank dialog and read only when its OK button is pressed.
     */
    private var selectedBankIndex = 0
    /**
     * Stays null until a bank is confirmed. It is sent as bankCode in the payment data, and a
     * non-blank value is required to enable confirm in IDEAL mode.
     */
    private var selectedBankCode: String? = null
    private val viewModel: AddDirectDebitViewModel by viewModels { viewModelFactory }

    private var country: Country? = null
    private var legalEntity: LegalEntity? = null
    /**
     * Holds the last validation result until the web view is opened. While it is non-null,
     * confirming skips the PSP request.
     */
    private var iBanRedirect: IBanRedirect? = null
    private var buckarooPaymentMethod: BuckarooPaymentMethod? = null

    /**
     * Evaluated once at construction. It falls back to the translated "individual" string, then to
     * an empty string if there is no activity either.
     */
    private val categoryName = flowbirdRepository.accountRepository.currentCustomer
        ?.customerCategory?.category?.lowercase() ?: activity?.getString(R.string.individual) ?: ""

    override val binding
        get() = super.binding as AddDirectDebitFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AddDirectDebitFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Loading is triggered last, after the views and observers that consume its results are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(binding.toolbar.root, true)
        AddDirectDebitFragmentSetter().setParams(binding, uiParams)
        initViews()
        observeViewModel()
        loadCountryAndLegalEntity()
    }

    private fun observeViewModel() = viewModel.run {
        countryLiveData.observe(viewLifecycleOwner) { country = it }
        legalEntityLiveData.observe(viewLifecycleOwner) {
            it?.let { legalEntity ->
                this@AddDirectDebitFragment.legalEntity = legalEntity

                binding.run {
                    // The bank picker is only relevant when the legal entity validates through
                    // IDEAL.
                    selectBankCardTextInput.isVisible =
                        legalEntity.directDebitValidationMethod == DirectDebitValidationMethodType.IDEAL.method

                    // Update the grant payment checkbox text with the directDebitValidationAmount.
                    legalEntity.currency?.let { currency ->
                        grantPaymentCheckbox.text = String.format(
                            getTranslatedString(R.string.grant_payment),
                            CurrencyAmountFormatter(currency, false).getFormattedAmount(legalEntity.directDebitValidationAmount ?: "")
                        )
                    }
                }
                // Supplies the ideal bank list that showBankDialog reads. While it is null the
                // dialog does not open.
                buckarooPaymentMethod = activity?.getBuckarooPaymentMethod()
            }
        }

        // The provider's psp value and the legal entity's PSP reference are combined into the
        // model sent for IBAN validation.
        paymentProviderLiveData.observe(viewLifecycleOwner) {
            it?.run {

                // The reference URL is the concatenation of two translated strings.
                val paymentul = "${getTranslatedString(R.string.flow_basic_url)}${getTranslatedString(R.string.pmttrm_url)}"
                // Null if the legal entity has not arrived yet.
                val pspReference = legalEntity?.defaultPSPReferenceForDirectDebit
                // An empty login is sent when there is no current customer.
                val customerLogin = flowbirdRepository.accountRepository.currentCustomer?.login ?: ""

                val paymentMethodModel = PaymentMethodModel(
                    paymentMethodType = PaymentMethodType.DIRECT_DEBIT.toString(),
                    active = true,
                    logonIdentity = customerLogin,
                    paymentMethodData = PaymentMethodData(
                        pspName = psp,
                        pspReference = pspReference,
                        bankCode = selectedBankCode
                    ),
                    paymentMethodModelReference = paymentul,
                    clientIP = activity?.getIpAddress(),
                    clientIPVersion = "IPv4"
                )

                viewModel.performIBanValidation(paymentMethodModel)
            }
        }

        // The redirect is kept in the account repository as well as locally before the web view is
        // opened.
        iBanValidationLiveData.observe(viewLifecycleOwner) {
            it?.let {
                flowbirdRepository.accountRepository.iBanRedirect = it
                iBanRedirect = it
                navigateToBuckarooWebView()
            }
        }


        errorMessage.observe(viewLifecycleOwner) {
            it?.run {
                // Errors are mapped against the direct debit cancel list. Only the
                // mandate-cancelled mapping gets the blocking popup; every other error goes to the
                // generic handler.
                if (UserErrorProvider.getUserErrorMessageResID(this, Constants.DIRECT_DEBIT_CANCEL_ERRORS)
                    == R.string.mandate_previously_cancelled
                ) {
                    showErrorPopup()
                } else {
                    onUnSuccessResponse(this)
                }
            }
        }
    }

    /**
     * Passes the redirect under the "iban_redirect" key. The field is then cleared, so the next
     * confirm requests a fresh PSP reference instead of reopening the same redirect.
     */
    private fun navigateToBuckarooWebView() {
        screenManager?.goToFragment(
            BuckarooWebViewFragment::class.java.canonicalName,
            Bundle().apply { putParcelable("iban_redirect", iBanRedirect) },
            false
        )
        iBanRedirect = null // Reset value
    }

    private fun initViews() {
        binding.let { viewBinding ->
            viewBinding.btnRetrieveInfo.setOnClickListener {
                // Tracking runs only while attached, and records whether saving was ticked. The
                // confirm popup is shown either way.
                checkIfFragmentAttached {
                    val savePayment = if (viewBinding.savePaymentCheckbox.isChecked) R.string.yes else R.string.no
                    trackEvent(
                        getString(R.string.param_direct_debit_confirmed),
                        Bundle().apply {
                            putString(getString(R.string.param_account_category), categoryName)
                            putString(getString(R.string.param_payment_save), getString(savePayment))
                        }
                    )
                }
                showConfirmPopup()
            }

            // Removing the key listener stops typing, so the field works only as a tap target for
            // the bank dialog.
            viewBinding.selectBankCardTextInput.editText?.keyListener = null
            // Init onClickListeners
            viewBinding.selectBankCardTextInput.editText?.setOnClickListener { showBankDialog() }
            viewBinding.helpButton.setOnClickListener {
                val paymentText = getString(R.string.payment_guiding_text)
                showPaymentGuidingDialog(paymentText) {
                    openPersonalDataPolicy()
                }
            }
            viewBinding.grantPaymentCheckbox.setOnCheckedChangeListener(this@AddDirectDebitFragment)
            viewBinding.savePaymentCheckbox.setOnCheckedChangeListener(this@AddDirectDebitFragment)
            viewBinding.savePaymentCheckbox.text = buildSavePaymentText()
        }
    }

    /**
     * Both requests are fired together; their results arrive through countryLiveData and
     * legalEntityLiveData.
     */
    private fun loadCountryAndLegalEntity() = viewModel.apply {
        getCountry()
        getLegalEntity()
    }

    private fun showConfirmPopup() {
        activity?.let {
            Popup(it, uiParams, R.string.add_direct_debit_popup_title)
                .apply {
                    setMessage(getTranslatedString(R.string.add_direct_debit_posted))
                    setNegativeButton(getTranslatedString(R.string.cancel))
                    setPositiveButton(getTranslatedString(R.string.ok)) { _, _ ->
                        if (iBanRedirect != null) {
                            navigateToBuckarooWebView()
                        } else {
                            // An empty reference is requested when no legal entity is loaded.
                            viewModel.getPSPReference(legalEntity?.defaultPSPReferenceForDirectDebit ?: "")
                        }
                    }
                }
                .show()
        }
    }

    /**
     * The popup cannot be dismissed by cancelling. Its OK button restarts MainActivity with
     * CLEAR_TOP and NEW_TASK and finishes the current activity, leaving this screen.
     */
    private fun showErrorPopup() {
        context?.let {
            Popup(context = it, uiParams = uiParams)
                .apply {
                    setMessage(R.string.mandate_previously_cancelled)
                    setCancelable(false)
                    setPositiveButton(R.string.ok) { _, _ ->
                        this@AddDirectDebitFragment.activity?.let { actualActivity ->
                            val intent = Intent(actualActivity, MainActivity::class.java)
                                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
                            actualActivity.startActivity(intent)
                            actualActivity.finish()
                        }
                    }

                    displayDialog(this)
                }
        }
    }

    /**
     * If the second string is non-empty, the result is the first string, a newline, then the
     * second string in the medium_small_text pixel size. Otherwise the first string is returned
     * unchanged.
     */
    private fun buildSavePaymentText(): CharSequence {
        val savePaymentWithTextView = getTranslatedString(R.string.yes_save_payment_with_textview)
        val sizeText = resources.getDimensionPixelSize(R.dimen.medium_small_text)
        return getTranslatedString(R.string.yes_save_payment)
            .run {
                if (savePaymentWithTextView.isNotNullOrEmpty()) {
                    val endOfText = SpannableString(savePaymentWithTextView).apply {
                        setSpan(AbsoluteSizeSpan(sizeText), 0, savePaymentWithTextView.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    TextUtils.concat(this, "\n", endOfText)
                } else this
            }
    }

    /**
     * The dialog always preselects the first bank, while selectedBankIndex keeps whatever was
     * tapped last.
     */
    private fun showBankDialog() {
        activity?.apply {
            buckarooPaymentMethod?.ideal?.let { ideal ->
                AlertDialog.Builder(this)
                    .setTitle(getTranslatedString(R.string.select_payment_bank))
                    .setSingleChoiceItems(ideal.map { it.name }.toTypedArray(), 0) { _, whichButton ->
                        selectedBankIndex = whichButton
                    }
                    .setNegativeButton(getTranslatedString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(getTranslatedString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        // The range check guards against an empty bank list.
                        if (selectedBankIndex in ideal.indices) {
                            val selectedBank = ideal[selectedBankIndex]

                            selectedBankCode = selectedBank.code
                            // The bank name is shown uppercased in the default locale, while the
                            // raw code is what gets sent.
                            binding.selectBankCardTextInput.editText?.setText(
                                selectedBank.name.uppercase(Locale.getDefault())
                            )
                            // Choosing a bank can satisfy the last IDEAL condition, so the button
                            // state is recomputed.
                            updateConfirmButton()
                        }
                    }
                    .show()
            }
        }
    }

    /**
     * Reached from the help dialog. It does nothing until the country has loaded and carries a
     * personal data policy URL.
     */
    internal fun openPersonalDataPolicy() {
        activity?.let { activity ->
            country?.personalDataPolicy?.let { url ->
                OnWebViewItemClickListener.Builder(activity)
                    .setUrl(url)
                    .build()
                    .onClick()
            }
        }
    }

    /**
     * Both checkboxes share this listener, so any tick change re-evaluates the button.
     */
    override fun onCheckedChanged(checkbox: CompoundButton?, isChecked: Boolean) {
        updateConfirmButton()
    }


    /**
     * In IDEAL mode, both boxes ticked with no bank chosen leaves the button disabled, and picking
     * a bank then enables it. In any other mode, the two ticked boxes are enough.
     */
    private fun updateConfirmButton() = binding.let { viewBinding ->

        viewBinding.btnRetrieveInfo.isEnabled =
            if (legalEntity?.directDebitValidationMethod == DirectDebitValidationMethodType.IDEAL.method) {
                viewBinding.grantPaymentCheckbox.isChecked
                        && viewBinding.savePaymentCheckbox.isChecked
                        && !selectedBankCode.isNullOrBlank()
            } else {
                viewBinding.grantPaymentCheckbox.isChecked && viewBinding.savePaymentCheckbox.isChecked
            }
    }
}
