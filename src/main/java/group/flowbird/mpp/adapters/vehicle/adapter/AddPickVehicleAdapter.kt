/*
 * Shows paged vehicles with the shared row holder and passes the tapped vehicle to the callback.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import group.flowbird.mpp.adapters.vehicle.viewHolder.VehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** The vehicles to pick from; a tap hands the vehicle to [onVehiclePicked]. */
class AddPickVehicleAdapter(
    private val uiParams: UiParams,
    private val onVehiclePicked: (LocalVehicle) -> Unit
) : PagedListAdapter<LocalVehicle, VehicleViewHolder>(VehicleViewHolder.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val holder = VehicleViewHolder(VehicleViewHolder.inflate(parent), uiParams)
        // Set once per holder, the listener reads holder.vehicle at tap time, so it follows
        // rebinding; a placeholder row with no vehicle ignores taps.
        holder.binding.root.setOnClickListener { holder.vehicle?.let(onVehiclePicked) }
        return holder
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
