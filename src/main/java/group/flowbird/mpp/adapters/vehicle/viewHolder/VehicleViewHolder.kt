/*
 * Binds one LocalVehicle into a row and keeps it in vehicle, so click listeners can read the bound
 * item at tap time. A null vehicle, as a paged placeholder, hides the whole row. Subclasses extend
 * bind and may show the selector and drag handle that this bind hides. The companion inflates the
 * row layout and provides the id-based diff shared by the vehicle adapters.
 */
package group.flowbird.mpp.adapters.vehicle.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.VehicleListItemBinding
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * A vehicle row: category icon, label and plate, a check mark on the default vehicle and the
 * automatic plate recognition mark. Selection and drag handle stay hidden here.
 */
open class VehicleViewHolder(val binding: VehicleListItemBinding, protected val uiParams: UiParams) :
    RecyclerView.ViewHolder(binding.root) {

    var vehicle: LocalVehicle? = null
        private set

    open fun bind(vehicle: LocalVehicle?) {
        this.vehicle = vehicle
        with(binding) {
            // Visibility is set before the null check, so a recycled row that becomes a
            // placeholder is hidden.
            root.isVisible = vehicle != null
            vehicle ?: return
            // An unknown or missing category code falls back to the car icon.
            val category = VehicleCategory.values().firstOrNull { it.identifier == vehicle.category } ?: VehicleCategory.CAR
            vehicleIcon.setImageResource(category.categoryIconId)
            vehicleIcon.setColorFilter(uiParams.primaryIcon100)
            // With a blank or missing label the plate shows twice, as name and as plate.
            vehicleName.text = vehicle.label?.takeIf { it.isNotBlank() } ?: vehicle.plate
            vehiclePlate.text = vehicle.plate
            defaultCheckmarkIcon.isVisible = vehicle.isDefault
            ivLPR.isVisible = vehicle.isLPREnabled
            ivInfo.isVisible = false
            // Reset on every bind because holders are reused; a subclass that needs these sets
            // them after calling super.
            vehicleSelector.isVisible = false
            handleView.isVisible = false
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): VehicleListItemBinding =
            VehicleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        /** Rows are the same vehicle when their ids match. */
        val DIFF = object : DiffUtil.ItemCallback<LocalVehicle>() {
            // Same id means same row, so an edited vehicle is updated in place rather than removed
            // and reinserted; equality then decides whether it is rebound.
            override fun areItemsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle) = oldItem == newItem
        }
    }
}
