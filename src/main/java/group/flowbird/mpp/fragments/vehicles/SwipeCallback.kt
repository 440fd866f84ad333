/*
 * Lets rows of the vehicle edit list be dragged up or down. Each move reorders the fragment's
 * adapter at once, and when the drag ends the new id order is sent to the view model once.
 */
package group.flowbird.mpp.fragments.vehicles

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder in the vehicle edit list; the new order is stored when the row is dropped.
 */
class SwipeCallback(private val fragment: EditVehicleListFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * Marks that this drag moved a row, so a drop without any move saves nothing.
     */
    private var moved = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Refuses the move when either holder has no adapter position, for example while it is
        // being removed.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        fragment.pagedListAdapter.moveItem(from, to)
        moved = true
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            fragment.viewModel.reorderVehicles(fragment.pagedListAdapter.orderedIds())
        }
    }

    /**
     * Left empty; the swipe directions passed to the superclass are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
