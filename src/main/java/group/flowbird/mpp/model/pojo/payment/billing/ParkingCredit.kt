/*
 * Parcelable holder for issued, consumed and remaining credit amounts, kept as nullable strings.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingCredit (
        val issuedAmount: String?,
        val consumedAmount: String?,
        val remainingAmount: String?) : Parcelable
