/*
 * Holds saved-card details as a parcelable value. Gson maps the snake_case JSON keys onto
 * camelCase properties. Every field is nullable and defaults to null, so a key missing from the
 * JSON leaves its property null.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Expiry month and year are kept as strings, as received. savedToLocker is a nullable Boolean, so
 * a missing flag stays distinct from false.
 */
@Parcelize
data class CardHS(
    @SerializedName("scheme")
    var scheme: String? = null,

    @SerializedName("issuer_country")
    var issuerCountry: String? = null,

    @SerializedName("last4_digits")
    var last4Digits: String? = null,

    @SerializedName("expiry_month")
    var expiryMonth: String? = null,

    @SerializedName("expiry_year")
    var expiryYear: String? = null,

    @SerializedName("card_token")
    var cardToken: String? = null,

    @SerializedName("card_holder_name")
    var cardHolderName: String? = null,

    @SerializedName("card_fingerprint")
    var cardFingerprint: String? = null,

    @SerializedName("nick_name")
    var nickName: String? = null,

    @SerializedName("card_network")
    var cardNetwork: String? = null,

    @SerializedName("card_isin")
    var cardIsin: String? = null,

    @SerializedName("card_issuer")
    var cardIssuer: String? = null,

    @SerializedName("card_type")
    var cardType: String? = null,

    @SerializedName("saved_to_locker")
    var savedToLocker: Boolean? = null,
) : Parcelable
