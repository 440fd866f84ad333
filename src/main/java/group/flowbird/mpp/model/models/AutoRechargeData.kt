/*
 * Holds the auto-recharge settings as a mutable, parcelable value. Gson reads each field under a
 * key equal to its property name, and each field is also tagged for ParkeonApiPatcher under that
 * same name.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.utils.ParkeonApiPatcher

import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRechargeData(

    @field:ParkeonApiPatcher.PatchableField(name = "amount")
    @SerializedName("amount")
    var amount: Long,

    @field:ParkeonApiPatcher.PatchableField(name = "isActive")
    @SerializedName("isActive")
    var isActive: Boolean,

    @field:ParkeonApiPatcher.PatchableField(name = "paymentMethod")
    @SerializedName("paymentMethod")
    var paymentMethod: String? = null
) : Parcelable
