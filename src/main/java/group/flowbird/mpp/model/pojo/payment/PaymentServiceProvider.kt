/*
 * Holds one payment provider's settings as a value that can be passed between Android components:
 * the provider, merchant, default currency, form URLs, accepted card types, credentials and keys.
 * Two mutable fields keep the card types for an order and the card type picked.
 */
package group.flowbird.mpp.model.pojo.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, including the mutable ones, into the parcel. Only
 * psp, merchantId, defaultCurrency and cardTypeAccepted have no default, so callers must always
 * supply them.
 */
@Parcelize
data class PaymentServiceProvider(
    val psp: String,
    val merchantId: String,
    val defaultCurrency: String,
    var tokenCreationFormUrl: String? = null,
    val tokenUpdateFormUrl: String? = null,
    val tokenOppUrl: String? = null,
    val cardTypeAccepted: List<String>,
    val certificatePinningActive: Boolean? = null,
    val shaInKey: String? = null,
    val channel: String? = null,
    val securitySender: String? = null,
    val transactionMode: String? = null,
    val userLogin: String? = null,
    val userPwd: String? = null,
    val accessToken: String? = null,
    val accessKey: String? = null,
    val profileId: String? = null,
    val secretKey: String? = null,
    val transactionKey: String? = null,
    // stores list of card types accepted by order PSP
    var acceptedCardsFromOrder: List<String>? = null,
    // stores the chosen card type
    var chosenCardTypeStr: String? = null,
    val eagleContextId:String? = null,
    val apiKey:String? = null,
    val baseUrl:String? = null,
    val publishableKey:String? = null,
    val logUrl:String? = null,
    val netceteraSDKApiKey:String? = null,
) : Parcelable
