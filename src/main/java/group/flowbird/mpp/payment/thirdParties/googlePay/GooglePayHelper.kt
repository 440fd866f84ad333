/*
 * Builds Google Pay wallet requests from a payment method and an order, checks whether the user
 * can pay, and starts the payment sheet. checkIsReadyToPayTask and startPaymentFlow each create a
 * fresh production PaymentsClient. They build a request from local model classes, convert it to
 * the library's request type and run it. Readiness reaches the caller's lambda through
 * onIsReadyToPayComplete. Payment data goes back to the activity's result handling through
 * AutoResolveHelper, where getGooglePayResponse reads it and getEncodedToken encodes the token for
 * the PSP. No state is kept between calls.
 */
package group.flowbird.mpp.payment.thirdParties.googlePay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import group.flowbird.mpp.model.googlePay.request.AllowedPaymentMethods
import group.flowbird.mpp.model.googlePay.request.IsReadyToPayRequestLocal
import group.flowbird.mpp.model.googlePay.request.Parameters
import group.flowbird.mpp.model.googlePay.request.PaymentDataRequestLocal
import group.flowbird.mpp.model.googlePay.request.PaymentTypeParameters
import group.flowbird.mpp.model.googlePay.request.TokenizationSpecification
import group.flowbird.mpp.model.googlePay.request.TransactionInfo
import group.flowbird.mpp.model.googlePay.response.GooglePayResponse
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.getAmount
import group.flowbird.mpp.payment.thirdParties.PaymentProviderGateWay
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Locale

object GooglePayHelper {

    /**
     * A null task result and an ApiException both become false, so onChecked receives a plain
     * Boolean rather than null; other exceptions are not caught here.
     */
    @JvmStatic
    fun onIsReadyToPayComplete(
        onChecked: (Boolean) -> Unit,
        completedTask: Task<Boolean?>
    ) {
        val result = try {
            completedTask.getResult(ApiException::class.java) ?: false
        } catch (exception: ApiException) {
            Log.w("isReadyToPay failed", exception)
            false
        }

        onChecked(result)
    }

    @SuppressLint("DefaultLocale")
    private fun buildIsReadyToPayRequest(paymentMethod: PaymentMethodInterface): IsReadyToPayRequest {
        // Upper-casing with Locale.US keeps the result independent of the device language, so
        // "visa" always becomes "VISA".
        val allowedCardAuthMethods = paymentMethod.cardTypeAccepted.map { it.cardName.uppercase(Locale.US) }

        return IsReadyToPayRequestLocal(
            allowedPaymentMethods = arrayListOf(
                AllowedPaymentMethods(
                    parameters = PaymentTypeParameters(
                        paymentMethod.merchantCapability,
                        allowedCardAuthMethods
                    ),
                    tokenizationSpecification = null
                )
            )
        ).convertToIsReadyToPayRequest()
    }

    @SuppressLint("DefaultLocale")
    private fun buildPaymentDataRequest(
        paymentMethod: PaymentMethodInterface,
        orderConfirmation: ConfirmationModel
    ): PaymentDataRequest {
        val allowedAuthCardType = paymentMethod.cardTypeAccepted.map { it.cardName.uppercase(Locale.US) }

        val tokenizationSpec: TokenizationSpecification = TokenizationSpecification(
            parameters = Parameters(paymentMethod.psp!!,paymentMethod.gatewayMerchantId!!)
        )

        return PaymentDataRequestLocal(
            allowedPaymentMethods = arrayListOf(
                AllowedPaymentMethods(
                    parameters = PaymentTypeParameters(
                        paymentMethod.merchantCapability,
                        allowedAuthCardType
                    ),
                    tokenizationSpecification = tokenizationSpec
                )
            ),
            transactionInfo = TransactionInfo(
                totalPrice = ParkeonUtils.getFormattedAmount(orderConfirmation.getAmount(null, null), orderConfirmation.currency!!),
                currencyCode = orderConfirmation.currencyCode!!
            )
        ).convertToPaymentRequest()
    }

    fun checkIsReadyToPayTask(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        onChecked: (Boolean) -> Unit
    ) {
        val paymentsClient = createPaymentsClient(activity)
        val request = buildIsReadyToPayRequest(paymentMethod)
        // The listener runs asynchronously once the task completes, so this method returns before
        // onChecked is called.
        paymentsClient.isReadyToPay(request).addOnCompleteListener { task -> onIsReadyToPayComplete(onChecked, task) }
    }

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        // The environment is fixed to production, so no call path here uses a test wallet.
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()

        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    fun getEncodedToken(token:String,psp:String): String {
        // Encoding is delegated to whichever provider findPaymentProviderByName returns for the
        // psp name; the result depends on that provider's encodeBase64.
        return PaymentProviderGateWay.findPaymentProviderByName(psp).encodeBase64(token)
    }

    fun getGooglePayResponse(data: Intent): GooglePayResponse? =
        GooglePayResponse.getGooglePayResponse(data)

    fun startPaymentFlow(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        orderConfirmation: ConfirmationModel
    ) {
        val paymentsClient: PaymentsClient = createPaymentsClient(activity)
        val request = buildPaymentDataRequest(paymentMethod, orderConfirmation)
        val task = paymentsClient.loadPaymentData(request)
        // resolveTask shows the payment sheet and delivers its outcome to the activity's result
        // callback with request code 38, which the activity must match before calling
        // getGooglePayResponse.
        AutoResolveHelper.resolveTask(task, activity, 38)
    }
}
