package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder
import group.flowbird.mpp.adapters.vehicle.viewHolder.VehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Collections

/**
 * The vehicles to manage. In edit mode (normal mode off) vehicles are selected for deletion into
 * [deleteSet] and can be dragged into a new order; at least one vehicle must stay unselected.
 */
class EditVehicleAdapter(
    val isFleetMember: Boolean,
    private val uiParams: UiParams,
    val vehicleItemClickListener: (LocalVehicle) -> Unit,
    private val onNewSelection: () -> Unit,
    private val onLastSelectionCanceled: () -> Unit,
) : PagedListAdapter<LocalVehicle, EditVehicleViewHolder>(VehicleViewHolder.DIFF) {

    val deleteSet = mutableSetOf<LocalVehicle>()

    var isNormalMode = true
        private set

    /** The rows in their dragged order, until the next list arrives. */
    private var movedItems: MutableList<LocalVehicle?>? = null

    fun setNormalMode(normalMode: Boolean) {
        isNormalMode = normalMode
        deleteSet.clear()
        movedItems = null
    }

    /** Fleet vehicles are the fleet manager's: they cannot be deleted here. */
    fun isDeletable(vehicle: LocalVehicle): Boolean = !isFleetMember && vehicle.isFleetVehicle != true

    /** Adds or removes a vehicle from the selection; refused (false) when it would select every vehicle. */
    fun select(vehicle: LocalVehicle, selected: Boolean): Boolean {
        if (selected && deleteSet.size + 1 >= itemCount) {
            onLastSelectionCanceled()
            return false
        }
        if (selected) deleteSet.add(vehicle) else deleteSet.remove(vehicle)
        onNewSelection()
        return true
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val items = movedItems ?: MutableList(itemCount) { super.getItem(it) }.also { movedItems = it }
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /** The vehicle ids in the order shown. */
    fun orderedIds(): List<Int> = List(itemCount) { getItem(it)?.id }.filterNotNull()

    override fun getItem(position: Int): LocalVehicle? = movedItems?.getOrNull(position) ?: super.getItem(position)

    override fun onCurrentListChanged(previousList: PagedList<LocalVehicle>?, currentList: PagedList<LocalVehicle>?) {
        movedItems = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EditVehicleViewHolder(VehicleViewHolder.inflate(parent), uiParams, this)

    override fun onBindViewHolder(holder: EditVehicleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
