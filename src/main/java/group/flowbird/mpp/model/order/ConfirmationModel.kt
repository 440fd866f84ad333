package group.flowbird.mpp.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.model.order.json.TransactionJson
import java.math.BigDecimal
import java.util.Currency

/**
 * An order as the backend prices and confirms it (parking session, fine, ...). It travels between
 * screens as a Parcelable that carries its JSON form.
 */
abstract class ConfirmationModel : Parcelable {
    var orderId: String = ""
    var shortId: String? = null
    var orderStatus: String? = null
    var currency: Currency? = null
    val currencyCode: String? get() = currency?.currencyCode
    var totalAmount: Double = 0.0
    /** The total less the service fee, as a decimal string. */
    var totalAmountWithoutServiceFee: String? = null
    var note: String? = null
    var platform: String? = null
    var paymentId: String? = null
    var clientSecret: String? = null
    var city: String? = null
    var paymentMethods: List<PaymentMethodJson>? = null
    var additionalPspData: PaymentMethodJson? = null
    var ticketMode: TicketMode? = null
    var isDayCardActive: Boolean = false
    /** The customer may pick the end time of a start-stop session. */
    var isEndTimeExpertModeActive: Boolean? = null
    /** An extension whose pre-authorised amount no longer covers the total. */
    var isFitPreAuthWarning: Boolean = false

    /** What was bought; null when the order does not say. */
    open val productType: ProductType? get() = null

    /** The order lines: parking ticket orders, extensions, fines. */
    abstract val orders: List<Any>?

    /** The last order line, when the lines are parking orders. */
    open val lastOrder: OrderJson? get() = null

    /** The category of the vehicle the order is for, when it is for one. */
    open val vehicleCategory: VehicleCategory? get() = null

    /** The latest transaction of the first order line. */
    open val firstTransaction: TransactionJson? get() = null

    /** The last transaction that went through, for the payment means shown to the customer. */
    open val lastConfirmedTransaction: TransactionJson? get() = null

    fun getAmount(): Double = totalAmount

    /** The amount charged, as a decimal string. */
    val amountText: String get() = BigDecimal.valueOf(totalAmount).stripTrailingZeros().toPlainString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    /** The CREATOR of each concrete confirmation: it reads back what [writeToParcel] wrote. */
    class SerializedCreator<T : ConfirmationModel>(private val type: Class<T>) : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), type)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
}
