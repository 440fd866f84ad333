/*
 * Supplies a RecyclerView adapter whose view types and holders come from the subclass, while each
 * holder binds itself through updateUI. Items are always replaced as a whole list, which rebinds
 * every row, and swapping or removing builds a new list and assigns it. Timer ticks arrive through
 * submitPairList, which updates only the holders attached at the listed positions.
 */
package group.flowbird.transit.fragment.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.fragments.base_recycler.BaseAbstractRecyclerFragment
import group.flowbird.transit.fragment.viewpager.DatedViewItem

/**
 * A list screen whose rows may be of several kinds (tickets, titles, spacers); holders can also be
 * told the time left on their row at each timer tick.
 */
abstract class TransitAbstractRecyclerViewFragment : BaseAbstractRecyclerFragment() {

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Read when each holder is built, so onClickAction must already be available before
            // the first holders are created; the position is read at tap time, so it follows
            // moves.
            onClickAction?.let { action ->
                itemView.setOnClickListener { action(bindingAdapterPosition) }
            }
        }

        abstract fun updateUI(position: Int)

        /**
         * Does nothing by default, for rows that show no time.
         */
        open fun updateTime(duration: Int, startValue: Int) {}
    }

    abstract val onClickAction: ((position: Int) -> Unit)?

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    inner class TransitRecyclerAdapter : RecyclerView.Adapter<ViewHolder>() {

        var items: List<Any> = emptyList()
            set(value) {
                // Copied so that later changes to the caller's list do not change what the adapter
                // shows.
                field = value.toList()
                notifyDataSetChanged()
            }

        /** Set by the last [submitPairList], for holders that write their time as text. */
        var timeFormatter: ((Int) -> String)? = null
            private set

        fun getItem(position: Int): Any? = items.getOrNull(position)

        fun removeItems(toRemove: List<Any>) {
            // Removes every occurrence of each given item, matched by equality.
            items = items - toRemove.toSet()
        }

        /** Hands each ticked row its time; rows off screen catch up at their next bind. */
        fun submitPairList(list: List<DatedViewItem>, formatter: (Int) -> String) {
            timeFormatter = formatter
            // A position that is not laid out has no holder and is skipped.
            list.forEach { item ->
                (recyclerView.findViewHolderForAdapterPosition(item.position) as? ViewHolder)
                    ?.updateTime(item.duration, item.restTime)
            }
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int =
            this@TransitAbstractRecyclerViewFragment.getItemViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            this@TransitAbstractRecyclerViewFragment.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.updateUI(position)
        }
    }

    val adapter = TransitRecyclerAdapter()

    override fun getFloatingButton(): FloatingActionButton? = null

    override fun swapItems(fromPosition: Int, toPosition: Int) {
        val list = adapter.items.toMutableList()
        // Throws IndexOutOfBoundsException for a position outside the list.
        java.util.Collections.swap(list, fromPosition, toPosition)
        adapter.items = list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
    }
}
