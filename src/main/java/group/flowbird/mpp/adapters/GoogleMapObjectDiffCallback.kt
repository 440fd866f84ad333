package group.flowbird.mpp.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.model.models.BaseGoogleMapObject

/** Map objects of the same class and id are the same row; data-class equality decides the contents. */
object GoogleMapObjectDiffCallback : DiffUtil.ItemCallback<BaseGoogleMapObject>() {
    override fun areItemsTheSame(oldItem: BaseGoogleMapObject, newItem: BaseGoogleMapObject): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.objectId == newItem.objectId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseGoogleMapObject, newItem: BaseGoogleMapObject): Boolean =
        oldItem == newItem
}
