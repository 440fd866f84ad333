package group.flowbird.mpp.fragments.account.billing

import android.graphics.drawable.Drawable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

/** One invoice delivery choice as listed: backend [method], its name, its fee line and its icon. */
data class BillingAccountUi(
    val method: String,
    val title: String,
    val subTitle: String,
    val drawable: Drawable,
) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean = this == newItem
}
