package group.flowbird.mpp.views.recycler.doors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.databinding.DoorSelectionItemBinding
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** One toggle button per door; at most one door is selected, a second tap unselects it. */
class DoorsButtonRecycler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var listener: OnToggleRecyclerSelectListener<Doors>? = null
    private var doors: List<Doors> = emptyList()
    private var selected: Doors? = null
    private var uiParams: UiParams? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = DoorsAdapter()
    }

    fun setOnToggleSelectListener(listener: OnToggleRecyclerSelectListener<Doors>) {
        this.listener = listener
    }

    fun setList(list: List<Doors>, uiParams: UiParams) {
        this.uiParams = uiParams
        doors = list
        if (selected !in list) selected = null
        adapter?.notifyDataSetChanged()
    }

    fun setInitialSelectedItem(door: Doors) {
        select(door)
    }

    private fun select(door: Doors?) {
        selected = door
        adapter?.notifyDataSetChanged()
        listener?.onSelected(door)
    }

    private inner class DoorsAdapter : Adapter<DoorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DoorViewHolder(DoorSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = doors.size

        override fun onBindViewHolder(holder: DoorViewHolder, position: Int) {
            val door = doors[position]
            with(holder.binding.mbDoor) {
                text = door.name ?: door.id
                isCheckable = true
                isChecked = door == selected
                uiParams?.let { setTextColor(if (isChecked) it.white100 else it.primary100) }
                setOnClickListener { select(if (door == selected) null else door) }
            }
        }
    }

    private class DoorViewHolder(val binding: DoorSelectionItemBinding) : ViewHolder(binding.root)
}
