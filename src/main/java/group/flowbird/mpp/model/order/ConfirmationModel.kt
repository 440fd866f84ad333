package group.flowbird.mpp.model.order

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * An order as the backend prices and confirms it (parking session, fine, ...). It travels in
 * bundles as its serialized form, whatever the subclass.
 */
abstract class ConfirmationModel : Serializable, Parcelable {
    var orderId: String = ""
    var shortId: String? = null
    var orderStatus: String? = null
    var currency: String? = null
    var totalAmount: Double = 0.0
    var note: String? = null
    var platform: String? = null
    var paymentId: String? = null
    var clientSecret: String? = null

    fun getAmount(): Double = totalAmount

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmationModel> {
            override fun createFromParcel(source: Parcel): ConfirmationModel = source.readSerializable() as ConfirmationModel

            override fun newArray(size: Int): Array<ConfirmationModel?> = arrayOfNulls(size)
        }
    }
}
