package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A payment means stored on the customer's account (card, e-purse, billing account, ...). */
data class PaymentMethodModel(
    val uid: String? = null,
    @SerializedName("cls") val clsValue: String? = null,
    val customerShortId: String? = null,
    val companyShortName: String? = null,
    val type: String? = null,
    val status: String? = null,
    val label: String? = null,
    val isDefault: Boolean = false,
    val data: PaymentMethodData? = null,
) : Serializable {

    constructor(
        customerShortId: String?,
        companyShortName: String?,
        paymentMethodData: PaymentMethodData?,
    ) : this(uid = null, customerShortId = customerShortId, companyShortName = companyShortName, data = paymentMethodData)

    val cls: String? get() = clsValue
    val psp: String? get() = data?.psp
    val pspId: String? get() = data?.pspId
}

data class PaymentMethodData(
    val currency: String? = null,
    val psp: String? = null,
    val pspId: String? = null,
    val isObrilia: Boolean? = null,
    val primary: Boolean? = null,
    val maskedPan: String? = null,
    val balance: Double? = null,
) : Serializable
