package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

//Obrilia Payment Method Response Model
@Parcelize
data class PaymentMethodHSResponse(
    @SerializedName(value = "default_payment_method_id")
    var uid: String? = null,
    @SerializedName(value = "customer_id")
    var customerId: String? = null,
    @SerializedName(value = "payment_method_type")
    var paymentMethodType: String? = null,
    @SerializedName(value = "merchant_id")
    var merchantId: String? = null,
    @SerializedName(value = "payment_method_id")
    var paymentMethodId: String? = null,
    @SerializedName(value = "payment_method")
    var paymentMethod: String? = null,
    @SerializedName(value = "card")
    var card: CardHS? = CardHS(),
    @SerializedName(value = "recurring_enabled")
    var recurringEnabled : Boolean? = null,
    @SerializedName(value = "installment_payment_enabled")
    var installmentPaymentEnabled : Boolean? = null,
    @SerializedName(value = "metadata")
    var metadata: String? = null,
    @SerializedName(value = "created")
    var created: String? = null,
    @SerializedName(value = "last_used_at")
    var lastUsedAt: String? = null,
    @SerializedName(value = "client_secret")
    var clientSecret: String? = null
) : Parcelable
