package group.flowbird.mpp.payment.thirdParties

import android.content.Intent

/** A payment made through a provider's SDK or app, started from the payment summary. */
interface ThirdPartyPaymentPlatform {
    /** Whether the provider's app must be installed ([packageName]). */
    val checkIfAppInstalled: Boolean
    val packageName: String?
    val messageIdIfAppNotInstalled: Int?
    /** A page opened instead of the store when the app is missing. */
    val fallbackLinkIfAppNotInstalled: String?

    suspend fun pay(sendPush: Boolean)

    /** The provider's answer, when it comes back as an activity result. */
    suspend fun parseResult(resultCode: Int, data: Intent?)
}
