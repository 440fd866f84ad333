/*
 * Connects the app's payment flow to the Obrilia SDK. pay, showPaymentSheet and
 * getHSLastUsedPaymentMethod load the PSP's publishable key, log URL and netcetera key from the
 * backend, pair them with the client secret held in orderConfirmation, and open a fresh
 * PaymentSession. createAcc takes its key from the caller instead. A completed or failed payment
 * goes to confirmOrder, which sends the order to the backend and reports through
 * ThirdPartyPaymentCallBack and the optional card-view and recreate-intent lambdas.
 */
package group.flowbird.mpp.payment.thirdParties.hyperswtich

import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import io.obrilia.PaymentConfiguration
import io.obrilia.PaymentSession
import io.obrilia.payments.paymentlauncher.PaymentResult
import io.obrilia.paymentsession.PaymentMethod
import io.obrilia.paymentsheet.PaymentSheet
import io.obrilia.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.launch

/**
 * Drives the Obrilia sheet for one PSP. Every entry point fetches the PSP settings, builds a
 * new session, and then either confirms the order with the backend or reports through the
 * callbacks.
 */
class ObriliaPaymentPlatform(
    val activity: AbstractActivity,
    val fragment: AbstractFragment? = null,
    val pspId: String,
    val thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack,
    private val onRecreatePaymentIntent: ((isRecreate: Boolean) -> Unit)? = null,
    private val onHideCardView: ((isHide: Boolean) -> Unit)? = null,

    ) :
    BasePaymentPlatform(activity, thirdPartyPaymentCallBack) {

    /**
     * Replaced by each entry point before it is used. Reading it before any entry point has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentSession: PaymentSession
    private val tag = "OBRILIA_ACTIVITY"

    /**
     * Used only by pay. It confirms silently with the customer's last used card or wallet when one
     * exists, and opens the payment sheet otherwise. force and paymentId are passed through
     * unchanged to confirmOrder.
     */
    private fun initPaymentSession2(clientSecret: String, publishableKey: String, force: Boolean, paymentId: String, logUrl: String?, netceteraSDKApiKey: String?) {
        // The same order is kept in every entry point: global configuration first, then a new
        // session, then binding that session to the order's client secret.
        PaymentConfiguration.init(activity.applicationContext, publishableKey, logUrl = logUrl)
        paymentSession = PaymentSession(activity, publishableKey)
        paymentSession.initPaymentSession(clientSecret)
        Log.d(tag, "Client secret received")

        // Reuse the customer's last used card or wallet if any, otherwise show the payment sheet
        paymentSession.getCustomerSavedPaymentMethods { paymentMethodResponse ->
            val paymentMethod = paymentMethodResponse.customerLastUsedPaymentMethodData
            // Card and Wallet take identical paths. Any other value, including no saved method,
            // falls through to the sheet.
            when (paymentMethod) {
                is PaymentMethod.Card -> {
                    paymentMethodResponse.confirmWithCustomerLastUsedPaymentMethod { result ->
                        Log.d(tag, result.toString())
                        handlePaymentResult(force, paymentId, result)
                    }
                }

                is PaymentMethod.Wallet -> {
                    paymentMethodResponse.confirmWithCustomerLastUsedPaymentMethod { result ->
                        Log.d(tag, result.toString())
                        handlePaymentResult(force, paymentId, result)
                    }
                }

                else -> {
                    // Logs only the value that made the sheet necessary, which may be null.
                    Log.d(tag, paymentMethod.toString())
                    // The sheet reuses the netcetera key read from the PSP settings. isCreateAcc
                    // is false, so the button shows the buy label with the order total.
                    paymentSession.presentPaymentSheet(buildConfiguration(false, netceteraSDKApiKey)) { result ->
                        when {
                            result is PaymentSheetResult.Completed -> {
                                confirmOrder(force, paymentId)
                                Log.d(tag, "Payment completed! (init payment session)")
                            }

                            // A cancel only logs. No callback fires, so the caller's screen stays
                            // as it was.
                            result is PaymentSheetResult.Canceled -> {
                                Log.d(tag, "Payment canceled!")
                            }

                            // A failure is handled the same way as Completed: the order still goes
                            // to confirmOrder, and the outcome comes from the backend reply
                            // handled there.
                            result is PaymentSheetResult.Failed -> {
                                Log.d(tag, "Payment failed! initPaymentSesion | result is $paymentMethod")
                                confirmOrder(force, paymentId)
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Both light and dark palettes use the same primary and background colours from
     * activity.uiParams. Only the primary button swaps foreground and background between the two
     * modes. Saved methods are shown and can be saved through the checkbox.
     */
    private fun buildConfiguration(isCreateAcc: Boolean = false, netceteraSDKApiKey: String? = null): PaymentSheet.Configuration {
        val configuration = PaymentSheet.Configuration.Builder(
            merchantDisplayName = "demomerchant",
        ).appearance(
            PaymentSheet.Appearance(
                colorsLight = PaymentSheet.Colors(
                    primary = activity.uiParams.primary100,
                    background = activity.uiParams.background100
                ),
                colorsDark = PaymentSheet.Colors(
                    primary = activity.uiParams.primary100,
                    background = activity.uiParams.background100
                ),
                shapes = PaymentSheet.Shapes(
                    cornerRadiusDp = 10f,
                    borderStrokeWidthDp = 1f,
                ),
                typography = PaymentSheet.Typography(
                    fontSizeMultiplier = 1f,
                    fontResId = R.font.lato_regular
                ),
                primaryButton = PaymentSheet.PrimaryButton(
                    colorsLight = PaymentSheet.PrimaryButtonColors(
                        background = activity.uiParams.primary100,
                        onBackground = activity.uiParams.white100,
                        border = Color.TRANSPARENT
                    ),
                    colorsDark = PaymentSheet.PrimaryButtonColors(
                        background = activity.uiParams.white100,
                        onBackground = activity.uiParams.primary100,
                        border = Color.TRANSPARENT
                    ),
                    shape = PaymentSheet.PrimaryButtonShape(
                        cornerRadiusDp = 32f,
                        borderStrokeWidthDp = 0f
                    )
                )
            )
        ).googlePay(
            PaymentSheet.GooglePayConfiguration(
                environment = PaymentSheet.GooglePayConfiguration.Environment.Production,
                countryCode = "usa",
                currencyCode = "dollar"
            )
        ).primaryButtonLabel(buildPrimaryButtonLabel(isCreateAcc))
                .paymentSheetHeaderLabel(activity.getTranslatedString(R.string.select_a_payment_method))
                .savedPaymentSheetHeaderLabel(activity.getTranslatedString(R.string.select_payment_method))
                .allowsDelayedPaymentMethods(true)
                .displaySavedPaymentMethodsCheckbox(true)
                .displaySavedPaymentMethods(true)
                .disableBranding(true)
                .netceteraSDKApiKey(netceteraSDKApiKey = netceteraSDKApiKey)
        .build()
        return configuration
    }

    /**
     * Joins the action text, a space, and the formatted total. In account-creation mode the total
     * stays "", so the label ends with a trailing space. For a purchase, if orderConfirmation is
     * not an OrderConfirmationJson or has no totalAmount, "" is passed to
     * adaptCurrencyPositionToSymbol along with the currency.
     */
    private fun buildPrimaryButtonLabel(isCreateAcc: Boolean): String {
        val primaryButtonString = if (!isCreateAcc)
            activity.getTranslatedText(R.string.buy_button).toString()
        else
            activity.getTranslatedText(R.string.create_account_1).toString()
        var total = ""
        if (!isCreateAcc)
            total = ParkeonUtils.adaptCurrencyPositionToSymbol(
                (orderConfirmation as? OrderConfirmationJson)?.lastParkingTicketResponse?.totalAmount ?: "",
                orderConfirmation.currency
            )
        return "$primaryButtonString $total"
    }

    /**
     * Opens the sheet in account-creation mode without fetching PSP settings or a netcetera key,
     * and never calls confirmOrder. The activity is finished on every sheet result when
     * isFinishActivity is true.
     */
    fun createAcc(
        clientSecret: String,
        publishableKey: String,
        logUrl: String? = null,
        isFinishActivity: Boolean,
        onComplete: (res: Boolean) -> Unit,
    ) {
        PaymentConfiguration.init(activity.applicationContext, publishableKey, logUrl = logUrl)
        paymentSession = PaymentSession(activity, publishableKey)
        paymentSession.initPaymentSession(clientSecret)
        // The sheet is opened directly with the caller's client secret. No saved-method lookup
        // happens here, unlike pay.
        paymentSession.presentPaymentSheet(buildConfiguration(true)) { result ->
            when {
                result is PaymentSheetResult.Completed -> {
                    if (isFinishActivity)
                        activity.finish()
                    // onComplete fires only on Completed. It receives true when the activity is
                    // kept and false when it has just been finished; Canceled and Failed never
                    // call it.
                    onComplete(!isFinishActivity)
                    Log.d(tag, "Payment complete! (acc created)")
                }

                result is PaymentSheetResult.Canceled -> {
                    if (isFinishActivity)
                        activity.finish()
                    Log.d(tag, "Payment canceled!")
                }

                result is PaymentSheetResult.Failed -> {
                    if (isFinishActivity)
                        activity.finish()
                    Log.d(tag, "Payment failed!")
                }
            }

        }
    }

    /**
     * Maps a saved-method confirmation to the same outcomes as the sheet. Completed and Failed
     * both go to confirmOrder, and Canceled only logs.
     */
    private fun handlePaymentResult(force: Boolean, paymentId: String, result: PaymentResult) {
        when {
            result is PaymentResult.Completed -> {
                Log.d(tag, "confirmWithLastUsedPayment Completed:")
                confirmOrder(force, paymentId)
            }

            result is PaymentResult.Canceled -> {
                Log.d(tag, "confirmWithLastUsedPayment Canceled")
            }

            result is PaymentResult.Failed -> {
                Log.d(tag, "confirmWithLastUsedPayment Failed: ${result.throwable}")
                confirmOrder(force, paymentId)
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope, so the request is dropped if the activity is
     * destroyed. The card view is hidden and the progress dialog shown before the network call.
     */
    internal fun confirmOrder(force: Boolean, paymentId: String) {
        activity.lifecycleScope.launch {
            onHideCardView?.invoke(true)
            activity.displayProgressDialog()
            val safeApiCall =
                BaseRepository.safeApiCall { Rest.confirmObriliaPayment(orderConfirmation, pspId, force, paymentId) }
            if (safeApiCall is HttpResult.Success) {
                activity.hideProgressDialog()
                // Assumes the confirm endpoint's success payload is an OrderConfirmationJson.
                val result = safeApiCall.data as OrderConfirmationJson
                thirdPartyPaymentCallBack.onSuccess(result)
                // onSuccess is reported first. A "pending" status then asks the owner to recreate
                // the payment intent with true.
                if (result.orderStatus == "pending") {
                    onRecreatePaymentIntent?.invoke(true)
                }
            } else if (safeApiCall is HttpResult.Error) {
                // On error, the owner is told with false not to recreate the intent, and the card
                // view is shown again so the user can retry.
                activity.hideProgressDialog()
                thirdPartyPaymentCallBack.onError(safeApiCall.parkeonApiError)
                onRecreatePaymentIntent?.invoke(false)
                onHideCardView?.invoke(false)
            }
        }
    }

    /**
     * Unlike `pay`, this always shows the sheet and never confirms a saved method silently. A
     * failed PSP call is reported through `onError`; a missing secret or key returns without any
     * callback.
     */
    suspend fun showPaymentSheet(force: Boolean) {
        // The PSP settings come from the backend for this pspId and the current customer each
        // time. Nothing is cached between calls.
        val safeApiCall =
            BaseRepository.safeApiCall { Rest.getPaymentServiceProvider(pspId, getCurrentCustomer()) }
        if (safeApiCall is HttpResult.Success) {
            // A missing paymentId becomes "" and is still sent to confirmOrder.
            val paymentId = orderConfirmation.paymentId ?: ""
            val logUrl = (safeApiCall.data as PaymentServiceProvider?)?.logUrl
            val netceteraSDKApiKey = (safeApiCall.data as PaymentServiceProvider?)?.netceteraSDKApiKey
            val clientSecret = orderConfirmation.clientSecret
            if (clientSecret != null) {
                val publishableKey = (safeApiCall.data as PaymentServiceProvider?)?.publishableKey
                if (publishableKey != null) {
                    PaymentConfiguration.init(
                        activity.applicationContext,
                        publishableKey,
                        logUrl = logUrl
                    )
                    paymentSession =
                        PaymentSession(activity, publishableKey)
                    paymentSession.initPaymentSession(clientSecret)
                    // Unlike pay, no saved-method lookup happens first. The sheet always opens,
                    // with the buy label and the netcetera key.
                    paymentSession.presentPaymentSheet(buildConfiguration(false, netceteraSDKApiKey)) { result ->
                        when {
                            result is PaymentSheetResult.Completed -> {
                                confirmOrder(force, paymentId)
                                Log.d(tag, "Payment complete! (show payment sheet)")
                            }

                            result is PaymentSheetResult.Canceled -> {
                                Log.d(tag, "Payment canceled!")
                            }

                            // As in pay, a failed sheet still reaches confirmOrder.
                            result is PaymentSheetResult.Failed -> {
                                Log.d(tag, "Payment failed!")
                                confirmOrder(force, paymentId)
                            }
                        }

                    }
                }
            }

        } else if (safeApiCall is HttpResult.Error) {
            thirdPartyPaymentCallBack.onError(safeApiCall.parkeonApiError)
        }
    }

    /**
     * A failed PSP call is reported through `onError`. Nothing is reported to the caller if the
     * client secret or publishable key is null.
     */
    override suspend fun pay(force: Boolean) {
        // Only the Error branch of the settings call reports to the caller. Success hands off to
        // initPaymentSession2, whose callbacks later decide whether confirmOrder runs.
        Log.d(tag, "pay")
        val safeApiCall =
            BaseRepository.safeApiCall { Rest.getPaymentServiceProvider(pspId, getCurrentCustomer()) }
        if (safeApiCall is HttpResult.Success) {
            val logUrl = (safeApiCall.data as PaymentServiceProvider?)?.logUrl
            val netceteraSDKApiKey = (safeApiCall.data as PaymentServiceProvider?)?.netceteraSDKApiKey
            val paymentId = orderConfirmation.paymentId ?: ""
            val clientSecret = orderConfirmation.clientSecret
            if (clientSecret != null) {
                val publishableKey = (safeApiCall.data as PaymentServiceProvider?)?.publishableKey
                if (publishableKey != null) {
                    // Both the client secret and the publishable key must be non-null to reach the
                    // SDK.
                    initPaymentSession2(clientSecret, publishableKey, force, paymentId, logUrl, netceteraSDKApiKey)
                }
            }
        } else if (safeApiCall is HttpResult.Error) {
            thirdPartyPaymentCallBack.onError(safeApiCall.parkeonApiError)

        }
    }

    /**
     * Does nothing. Results here arrive through the Obrilia session callbacks, not through an
     * activity result.
     */
    override suspend fun parseResult(
        resultCode: Int,
        data: Intent?
    ) {

    }

    /**
     * Reads the customer's last used saved method without confirming anything or opening a sheet,
     * so the netcetera key is not read. onComplete is not called if the settings call fails or the
     * secret or key is null.
     */
    suspend fun getHSLastUsedPaymentMethod(onComplete: (paymentMethod: PaymentMethod) -> Unit) {
        val safeApiCall =
            BaseRepository.safeApiCall { Rest.getPaymentServiceProvider(pspId, getCurrentCustomer()) }
        if (safeApiCall is HttpResult.Success) {
            val logUrl = (safeApiCall.data as PaymentServiceProvider?)?.logUrl
            val clientSecret = orderConfirmation.clientSecret
            if (clientSecret != null) {
                val publishableKey = (safeApiCall.data as PaymentServiceProvider?)?.publishableKey
                if (publishableKey != null) {
                    PaymentConfiguration.init(
                        activity.applicationContext,
                        publishableKey,
                        logUrl = logUrl
                    )
                    paymentSession =
                        PaymentSession(activity, publishableKey)
                    paymentSession.initPaymentSession(clientSecret)

                    paymentSession.getCustomerSavedPaymentMethods { callback ->
                        activity.lifecycleScope.launch {
                            // Relaunched in the activity's lifecycleScope, so onComplete runs on
                            // that scope's main dispatcher and is skipped once the activity is
                            // destroyed.
                            onComplete(callback.customerLastUsedPaymentMethodData)
                        }
                    }
                }
            }

        } else if (safeApiCall is HttpResult.Error) {
        }
    }

}
