/*
 * Describes one parking product as display-ready strings, parcelable for passing between Android
 * components and usable as a recycler list item.
 */
package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment.RecyclerItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val productName: String,
    val productLabel: String,
    val duration: String,
    val amount: String,
    val taxAmount: String,
    val taxRate: Float?,
    val currency: String?,
    val timezone: String?,
    val startTime: String,
    val endTime: String
) : Parcelable, RecyclerItemEntity {
    /**
     * Only name, label, amount, start and end time are compared, so a change in duration, tax,
     * currency or timezone alone still counts as the same content; newItem must be a Product, or
     * the cast throws.
     */
    override fun <T> contentsTheSame(newItem: T) =
        this.productName == (newItem as Product).productName
                && this.productLabel == newItem.productLabel
                && this.amount == newItem.amount
                && this.startTime == newItem.startTime
                && this.endTime == newItem.endTime
}
