/*
 * Hosts the card-registration web form for adding or editing a payment card, and turns the form's
 * results into a call that registers the card as a customer payment mean. initViews sets up the
 * WebView, the grant and save checkboxes, and a cover layer that blocks the form until the
 * required options are checked. In those checkbox cases it also starts loading the user's country
 * for the data-policy link. Results from the form arrive either as a success URL parsed by the
 * payment provider (onSuccessWebViewUrlHandled, then handleCardData) or as page content with
 * hidden inputs (onCardAddingSuccessfull, then parseHiddenInputs). Both paths end in
 * updateCustomerPaymentMean or in an error message.
 */
package group.flowbird.mpp.fragments.creditCard

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CyberSourceCardType
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CreditCardFragmentSetter
import kotlinx.coroutines.launch

/**
 * Allow to add/edit a credit card
 */
open class CreditCardRegistrationFragment(
    override val trackScreenNameResId: Int? = null
) : CreditCardFragment() {

    /**
     * Stays null until loadLocalizedCountry finishes. It is only loaded in the two checkbox
     * branches of initViews, so in other cases openPersonalDataPolicy does nothing.
     */
    private var country: Country? = null
    /**
     * Casts the base binding on every access, so it throws a ClassCastException if the inherited
     * binding is of another type.
     */
    private val cardRegistrationBinding get() = binding as CardRegistrationBinding

    /**
     * Used to handle card data only once, even if multiple webview callbacks are triggered.
     */
    @Volatile
    private var cardDataHandled = false

    override val logTAG: String = CreditCardRegistrationFragment::class.java.name

    /**
     * Load the user's localized country
     */
    private fun loadLocalizedCountry() {
        with(ProgressBarJobUtils) {
            // The lookup runs in lifecycleScope, so it is cancelled with the fragment's lifecycle,
            // and manageProgressbarVisibility ties the progress bar to this job.
            lifecycleScope.launch {
                country = countryRepository.getLocalizedUserCountry()
            }.manageProgressbarVisibility()
        }
    }

    /**
     * When context is null no entry is added and an empty map is returned, not null. Callback URLs
     * come from the payment provider, or else from the default callback joined with the success or
     * error suffix resource.
     */
    override fun initPaymentDataParams(): HashMap<String, String>? {
        val paymentParams: HashMap<String, String> = HashMap()
        context?.let {
            val defaultCallback = it.getString(R.string.default_payment_callback)
            paymentParams["acceptUrl"] =
                paymentProvider?.successUrl ?: (defaultCallback + it.getString(R.string.credit_card_payment_success_callback))
            paymentParams["errorUrl"] =
                paymentProvider?.errorUrl ?: (defaultCallback + it.getString(R.string.credit_card_payment_error_callback))

            val accessToken = savedPaymentMethod?.data?.token
            // A saved method's token fills both "token" and "payment_token". Only when there is
            // none does the card creation token fill "token" alone, and with neither no token key
            // is sent. The let block ends in an assignment and so yields Unit, never null, so run
            // cannot also execute after it.
            accessToken?.let { token ->
                paymentParams["token"] = token
                paymentParams["payment_token"] = token
            } ?: run {
                val cardToken = addWithPaymentData?.cardCreationToken ?: return@run
                paymentParams["token"] = cardToken
            }

            // Optional fragment arguments are forwarded unchanged, and only when present.
            arguments?.getString("ifknown_product")?.let { ifknownProductStr ->
                paymentParams["ifknown_product"] = ifknownProductStr
            }
            arguments?.getString("ifknown_order_id")?.let { ifknownOrderIDStr ->
                paymentParams["ifknown_order_id"] = ifknownOrderIDStr
            }
        }
        return paymentParams
    }

    override val paymentFormUrl: String?
        get() {
            // For EDIT the update form is preferred and the creation form is the fallback; any
            // other action uses the creation form only.
            val rawUrl = if (creditCardAction == CreditCardAction.EDIT) {
                paymentProvider?.updateFormUrl ?: paymentProvider?.creationFormUrl
            } else {
                paymentProvider?.creationFormUrl
            }
            // Adds a trailing slash only when it is missing, e.g. "form" becomes "form/" while
            // "form/" stays as is; a null URL stays null.
            return rawUrl?.let {
                if (!it.endsWith("/")) {
                    "$it/"
                } else {
                    it
                }
            }
        }

    override fun initViews() {
        // The base setup runs first, so the whitelabel setter and the visibility rules below
        // override what it sets.
        super.initViews()

        // Trigger visibility management to override default visibility settings based on whitelabel settings
        CreditCardFragmentSetter().setParams(binding, uiParams)

        // Init and display the WebView
        val webView = configureWebView()
        // The form is only loaded when configureWebView returns a WebView.
        if (webView != null) {
            loadCardDataForm(webView)
        }

        cardRegistrationBinding.underSlideView.setPadding(0, 0, 0, 0)

        // Configure Grant view
        flowbirdRepository.accountRepository.legalEntity?.currency?.let { currency ->
            val currencyFormatter = CurrencyAmountFormatter(currency, false)
            // A missing validation amount is formatted from an empty string; the result fills the
            // placeholder in the translated grant text.
            val bankCardValidationAmountFormatted = currencyFormatter.getFormattedAmount(flowbirdRepository.accountRepository.legalEntity?.bankCardValidationAmount ?: "")
            cardRegistrationBinding.bankCardGrantCheckBox.text = getTranslatedString(R.string.bank_card_grant_allow).format(bankCardValidationAmountFormatted)
        }

        // Configure Save card view
        val personalDataPolicyText = getTranslatedString(R.string.credit_card_data_save_text).plus("\n${getTranslatedString(R.string.credit_card_save_policy)}")
        // The save text and the policy text are joined with a newline into a single checkbox
        // label.
        cardRegistrationBinding.saveMyBankCardCheckBox.text = personalDataPolicyText

        // Configure CheckBoxes and layer visibility
        if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && (savedPaymentMethod == null || creditCardAction == CreditCardAction.VALIDATE_EXISTED_TOKEN)) {
            // Show the grant and save options for post-payment countries
            cardRegistrationBinding.titleTextView.visibility = View.VISIBLE
            // This branch applies to post-payment countries when no card is saved yet or an
            // existing token is being validated. It shows both checkboxes and the cover layer,
            // which starts visible so the form stays covered until the listener reacts.
            cardRegistrationBinding.bankCardGrantCheckBox.visibility = View.VISIBLE
            cardRegistrationBinding.saveMyBankCardLayout.visibility = View.VISIBLE
            cardRegistrationBinding.optionsPanelHeaderTextView.visibility = View.VISIBLE
            cardRegistrationBinding.paymentFormCoverLayout.visibility = View.VISIBLE
            // One listener instance, built with 0, is attached to both checkboxes. The save-only
            // branch below builds it with 1 and attaches it to the save checkbox alone.
            val cardRegistrationCheckListener = CardRegistrationCheckListener(cardRegistrationBinding, 0)
            cardRegistrationBinding.bankCardGrantCheckBox.setOnCheckedChangeListener(cardRegistrationCheckListener)
            cardRegistrationBinding.saveMyBankCardCheckBox.setOnCheckedChangeListener(cardRegistrationCheckListener)
            (cardRegistrationBinding.underSlideView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            (cardRegistrationBinding.paymentFormCoverLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            // The country is needed only when the help dialog opens the data policy.
            loadLocalizedCountry()
        }
        // Manage visibility of the "save card" view; the overlay is hidden once the save checkbox is checked
        else if (isSavingFunctionalityNeeded && savedPaymentMethod == null) {
            // Reached only when the first branch does not apply, saving is required and no method
            // is saved; the grant checkbox stays hidden here.
            cardRegistrationBinding.paymentFormCoverLayout.visibility = View.VISIBLE
            cardRegistrationBinding.saveMyBankCardLayout.visibility = View.VISIBLE
            val cardRegistrationCheckListener = CardRegistrationCheckListener(cardRegistrationBinding, 1)
            cardRegistrationBinding.saveMyBankCardCheckBox.setOnCheckedChangeListener(cardRegistrationCheckListener)
            loadLocalizedCountry()
        }

        // Remove any click listener from the cover layer upon the WebView
        cardRegistrationBinding.paymentFormCoverLayout.setOnClickListener(null)

        // Configure help button behaviour
        cardRegistrationBinding.helpButton.setOnClickListener {
            // The dialog's callback opens the data policy of the loaded country.
            showPaymentGuidingDialog(getString(R.string.credit_card_payment_info)) {
                openPersonalDataPolicy()
            }
        }
    }


    /**
     * Open the personal data policy of the user's country
     */
    private fun openPersonalDataPolicy() {
        // Needs an activity, a loaded country and a policy path; if any of them is missing,
        // nothing happens.
        activity?.let { safeActivity ->
            country?.let { safeCountry ->
                val personalDataPolicyPath = safeCountry.personalDataPolicy
                personalDataPolicyPath?.let {
                    OnWebViewItemClickListener.Builder(safeActivity).setUrl(it).build().onClick()
                }
            }
        }
    }

    /**
     * HTTP methods
     */
    enum class HttpMethod {
        GET,
        POST,
    }

    /**
     * Handle the url returned by the WebView on success and notify user in [displayMessage] with custom message in case of error
     *
     * @param url url returned by WebView on success (after Credit Card registration)
     */
    override fun onSuccessWebViewUrlHandled(url: String) {
        // Without an attached activity the URL is ignored.
        activity?.let { safeActivity ->
            val registrationBinding = cardRegistrationBinding
            // For post-payment countries with no saved card, the grant is required. If it is
            // unchecked, the card data are not processed and an alert is shown instead.
            if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
                && !registrationBinding.bankCardGrantCheckBox.isChecked
                && savedPaymentMethod == null) {
                // Dismissing the alert hides the progress dialog, shows the WebView again and
                // reloads the form, so the user can retry after checking the grant.
                val onClickDispatcher = DialogInterface.OnClickListener { _, _ ->
                    hideProgressDialog()
                    registrationBinding.paymentWebView.visibility = View.VISIBLE
                    val webView = configureWebView()
                    if (webView != null) {
                        loadCardDataForm(webView)
                    }
                }
                (safeActivity as AbstractActivity).displayAlertDialog(
                    R.string.bank_card_grant_message_access,
                    clickListener = onClickDispatcher
                )
            } else {
                with(ProgressBarJobUtils) {
                    lifecycleScope.launch {
                        paymentProvider?.let {
                            // parseQuery reports errors through the callback, which shows a
                            // back-press message. A null result stops the coroutine without
                            // calling handleCardData.
                            val cardData = it.parseQuery(url = url) { error -> screenManager?.displayBackPressedMessage(error.messageId) } ?: return@launch
                            handleCardData(cardData)
                        }
                    }.manageProgressbarVisibility()
                }
            }
        }
    }

    /**
     * Reads the provider's query keys; "card_type" is resolved to a CardType through the payment
     * provider.
     */
    private fun handleCardData(cardData: Map<String, String>) {
        val cardToken: String? = cardData["payment_token"]
        val cardType: String? = cardData["card_type"]
        val cardTypePaymentProvider: CardType? = cardType?.let { paymentProvider?.getCardTypeByKey(cardType) }
        val maskedCardNumber: String? = cardData["card_number"]
        val formattedExpiryDate: String? = cardData["expiryDate"]
        val cardHolderName: String? = cardData["card_holder_name"]

        // Token, masked number and a card type with a back-office code are required. Expiry date
        // and holder name may be null and are passed as they are. If any required value is
        // missing, the generic error message is shown instead.
        if (cardToken != null && maskedCardNumber != null && cardTypePaymentProvider != null && cardTypePaymentProvider.cardCodeBO != null) {
            updateCustomerPaymentMean(
                cardToken,
                cardTypePaymentProvider.cardCodeBO!!,
                maskedCardNumber,
                expiryDate = paymentProvider?.getRequestFormatedExpiryDate(formattedExpiryDate),
                cardHolderName = cardHolderName
            )
        } else {
            displayMessage(R.string.credit_card_birmingham_error_message)
        }
    }

    /**
     * Called when the card has been added successfully; parses the returned card data and registers the payment mean
     *
     * @param successWebViewUrl The content returned by the payment form, holding the card data as hidden inputs
     */
    override fun onCardAddingSuccessfull(successWebViewUrl: String?) {
        // The base handler always runs, even when this call is ignored below.
        super.onCardAddingSuccessfull(successWebViewUrl)

        // A repeated callback after a successful registration is dropped here.
        if (cardDataHandled) return
        if (successWebViewUrl == null) return

        BkLog.d(this.javaClass.simpleName, "Card data received")
        val successWebViewUrlParams = parseHiddenInputs(successWebViewUrl)
        // The token is read from "payment_token" and, failing that, from "req_payment_token"; with
        // neither, the method returns without a message or report.
        val cardTokenPsp = successWebViewUrlParams["payment_token"] ?: successWebViewUrlParams["req_payment_token"] ?: return

        val cardTypePsp = successWebViewUrlParams["req_card_type"]
        val maskedCardNumber = successWebViewUrlParams["req_card_number"]
        val formattedExpiryDate = successWebViewUrlParams["req_card_expiry_date"]

        // A missing number or card type is reported to Crashlytics and shown as an error, and the
        // flag stays false.
        if (maskedCardNumber == null || cardTypePsp == null) {
            CrashlyticsManager.report("Issue while parsing CyberSource data ; it may not be working anymore")
            screenManager?.displayBackPressedMessage(R.string.card_credit_error_message)
            return
        }

        // The flag is set only once the card type resolves to a cardCodeBO. If the type is
        // unknown or has none, an error is shown and later callbacks can still be handled.
        val cardType = CyberSourceCardType.valueOfPspCode(cardTypePsp)
        val cardTypeBo = cardType?.cardCodeBO
        if (cardTypeBo == null) {
            screenManager?.displayBackPressedMessage(R.string.card_credit_error_message)
            return
        }
        // Set just before the update, so later callbacks return at the check above.
        cardDataHandled = true
        // Unlike handleCardData, no holder name is passed here.
        updateCustomerPaymentMean(
            cardTokenPsp,
            cardTypeBo,
            maskedCardNumber,
            expiryDate = paymentProvider?.getRequestFormatedExpiryDate(formattedExpiryDate),
        )
    }

    /**
     * Parse CyberSource form data returned in the success URL.
     */
    private fun parseHiddenInputs(data: String): Map<String, String> {
        // Later duplicate ids overwrite earlier ones. Segments without both attributes and their
        // closing quotes are skipped, including the text before the first tag.
        val result = mutableMapOf<String, String>()
        // The input holds escaped markup, so the delimiter and the quotes after id= and value= are
        // preceded by literal backslashes.
        data.split("\\u003Cinput type=\\\"hidden\\\" ").forEach {
            val idStartIndex = it.indexOf(" id=")
            val valueStartIndex = it.indexOf(" value=")
            // " id=" is 4 characters, followed by a backslash and a quote, so +6 lands on the
            // first character of the id. Example: in  id=\"req_card_type\" value=\"001\" the id
            // starts at 'r'.
            val idStartQuoteIndex = idStartIndex + 5 + 1
            val idEndQuoteIndex = it.indexOf("\"", idStartQuoteIndex)
            // Likewise " value=" is 7 characters plus a backslash and a quote, so +9 is the first
            // character of the value.
            val valueStartQuoteIndex = valueStartIndex + 6 + 3
            val valueEndQuoteIndex = it.indexOf("\"", valueStartQuoteIndex)

            // The positions above are computed before this check, so a -1 from a missing attribute
            // is only caught here.
            if (idStartIndex != -1 && valueStartIndex != -1 && idEndQuoteIndex != -1 && valueEndQuoteIndex != -1) {
                // The end index minus one drops the backslash before the closing quote, so the
                // example yields "req_card_type" mapped to "001".
                val name = it.substring(idStartQuoteIndex, idEndQuoteIndex - 1)
                val value = it.substring(valueStartQuoteIndex, valueEndQuoteIndex - 1)
                result[name] = value
            }
        }
        return result
    }

    /**
     * Nothing to do when the user is authenticated on resume
     */
    override fun onUserAuthenticatedOnResume() {
        // Nothing
    }

    /**
     * Once card data are processed, the WebView history is cleared and the form is reloaded
     */
    override fun onCardDataProcessed(webView: WebView, url: String) {
        super.onCardDataProcessed(webView, url)
        // Earlier pages are dropped from the WebView's back history before the form is loaded
        // again.
        webView.clearHistory()
        loadCardDataForm(webView, false)
    }

    /**
     * This fragment provides no JavaScript bridge to the WebView.
     */
    override val javaScriptInterface: DataProcessJSI?
        get() = null

    companion object {
        /** Both checkboxes must be checked to hide the overlay. */
        @JvmStatic
        fun onPrimaryOptionCheckedChanged(binding: CardRegistrationBinding, button: CompoundButton?, isChecked: Boolean) {
            // The button and isChecked arguments are unused; the current states of both checkboxes
            // are read from the binding. For example, grant checked and save unchecked keeps the
            // cover visible.
            binding.paymentFormCoverLayout.visibility =
                if (binding.bankCardGrantCheckBox.isChecked && binding.saveMyBankCardCheckBox.isChecked) View.GONE else View.VISIBLE
        }

        /** The overlay is hidden once the save checkbox is checked. */
        @JvmStatic
        fun onSecondaryOptionCheckedChanged(binding: CardRegistrationBinding, button: CompoundButton?, isChecked: Boolean) {
            // Only the save checkbox decides; the grant checkbox's state is ignored.
            binding.paymentFormCoverLayout.visibility = if (binding.saveMyBankCardCheckBox.isChecked) View.GONE else View.VISIBLE
        }
    }
}
