package group.flowbird.mpp.adapters.vehicle.viewHolder

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.vehicle.listeners.EditVehicleClickListener
import app.vehicle.listeners.SettingsCheckedChangeListener
import group.flowbird.mpp.adapters.vehicle.adapter.EditVehicleAdapter
import group.flowbird.mpp.databinding.VehicleListItemBinding
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * A row of the editable vehicle list. In normal mode a tap opens the vehicle; in edit mode the
 * row shows its selection box and its drag handle.
 */
class EditVehicleViewHolder(
    binding: VehicleListItemBinding,
    uiParams: UiParams,
    private val adapter: EditVehicleAdapter
) : VehicleViewHolder(binding, uiParams) {

    init {
        binding.root.setOnClickListener(EditVehicleClickListener(this, 0))
        binding.chevron.setOnClickListener(EditVehicleClickListener(this, 1))
    }

    override fun bind(vehicle: LocalVehicle?) {
        super.bind(vehicle)
        vehicle ?: return
        val editMode = !adapter.isNormalMode
        with(binding) {
            chevron.isVisible = !editMode
            handleView.isVisible = editMode && !adapter.isFleetMember
            vehicleSelector.setOnCheckedChangeListener(null)
            vehicleSelector.isVisible = editMode && adapter.isDeletable(vehicle)
            vehicleSelector.isChecked = vehicle in adapter.deleteSet
            vehicleSelector.setOnCheckedChangeListener(SettingsCheckedChangeListener(0, this@EditVehicleViewHolder, vehicle))
        }
    }

    companion object {
        /** A tap on the row: opens the vehicle, or in edit mode toggles its selection. */
        @JvmStatic
        fun onActionClick(holder: EditVehicleViewHolder, view: View) {
            if (holder.adapter.isNormalMode) {
                holder.vehicle?.let(holder.adapter.vehicleItemClickListener)
            } else if (holder.binding.vehicleSelector.isVisible) {
                holder.binding.vehicleSelector.toggle()
            }
        }

        /** A tap on the chevron opens the vehicle. */
        @JvmStatic
        fun onAlternateActionClick(holder: EditVehicleViewHolder, view: View) {
            holder.vehicle?.let(holder.adapter.vehicleItemClickListener)
        }

        @JvmStatic
        fun onVehicleCheckedChanged(holder: EditVehicleViewHolder, vehicle: LocalVehicle, button: CompoundButton, isChecked: Boolean) {
            if (!holder.adapter.select(vehicle, isChecked)) {
                button.setOnCheckedChangeListener(null)
                button.isChecked = false
                button.setOnCheckedChangeListener(SettingsCheckedChangeListener(0, holder, vehicle))
            }
        }
    }
}
