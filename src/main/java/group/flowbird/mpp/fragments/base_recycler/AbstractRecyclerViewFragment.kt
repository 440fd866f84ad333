/*
 * Backs a fragment's RecyclerView with a ListAdapter of T items. Rows count as the same item when
 * equals() holds, and contentsTheSame decides whether they must be rebound. Every edit copies
 * currentList, changes the copy and submits it, because ListAdapter ignores a resubmitted instance
 * of the same list. View creation and view types are handed back to the subclass. Drag swaps from
 * the base fragment go through a snapshot in itemsBeforeDrag, so resetDragAndDrop can restore the
 * old order.
 */
package group.flowbird.mpp.fragments.base_recycler

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.ArrayList
import java.util.Collections

abstract class AbstractRecyclerViewFragment<T : AbstractRecyclerViewFragment.RecyclerItemEntity> :
    BaseAbstractRecyclerFragment() {

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The action is read once, when the holder is built. bindingAdapterPosition is -1
            // (NO_POSITION) for a row that is no longer bound, and getItemByIndex turns that into
            // null.
            onClickAction?.let { action ->
                itemView.setOnClickListener {
                    action(bindingAdapterPosition)
                }
            }
        }

        /**
         * Only the position is passed, so the holder must look up its own item.
         */
        abstract fun updateUI(position: Int)
    }

    private var itemsBeforeDrag: List<T>? = null

    abstract val onClickAction: ((position: Int) -> Unit)?

    interface RecyclerItemEntity {
        fun <T> contentsTheSame(newItem: T): Boolean
    }

    inner class AbstractRecyclerAdapter : ListAdapter<T, ViewHolder>(getDiffCallback()) {
        private var normalMode = true

        /**
         * Emptied on every setNormalMode call, whichever mode is chosen.
         */
        val deleteSet = mutableSetOf<T>()

        fun addItem(item: T) {
            val list = ArrayList(currentList)
            list.add(item)
            submitList(list)
        }

        fun addItems(newItems: List<T>) {
            val list = ArrayList(currentList)
            list.addAll(newItems)
            submitList(list)
        }

        /**
         * Submitting null empties the list at once, without a diff.
         */
        fun clear() = submitList(null)

        fun getItemByIndex(position: Int): T? {
            return if (position >= 0 && position < this@AbstractRecyclerViewFragment.adapter.itemCount) {
                getItem(position)
            } else {
                null
            }
        }

        override fun getItemCount(): Int = getItems().size

        override fun getItemViewType(position: Int): Int =
            this@AbstractRecyclerViewFragment.getItemViewType(position)

        fun getItems(): List<T> = currentList

        // Remembers the list as it was before the first drag, so it can be restored later.
        fun getListForDragAndDrop(): List<T> {
            return if (itemsBeforeDrag.isNullOrEmpty()) {
                itemsBeforeDrag = ArrayList(currentList)
                currentList
            } else {
                currentList
            }
        }

        fun isNormalMode(): Boolean = normalMode

        fun removeItem(item: T) {
            val list = ArrayList(currentList)
            // Removes only the first element equal to item, while removeItems removes every
            // element equal to any given item.
            list.remove(item)
            submitList(list)
        }

        fun removeItems(newItems: List<T>) {
            val list = ArrayList(currentList)
            list.removeAll(newItems.toSet())
            submitList(list)
        }

        fun resetDragAndDrop() {
            // If no drag snapshot was taken, itemsBeforeDrag is null and this empties the list.
            setItems(itemsBeforeDrag)
            itemsBeforeDrag = null
        }

        fun setItems(newItems: List<T>?) = submitList(newItems)

        fun setNormalMode(value: Boolean) {
            normalMode = value
            deleteSet.clear()
            // Submitting null and then a fresh copy removes and reinserts every row, so all
            // holders are rebound under the new mode. Resubmitting currentList itself would change
            // nothing.
            val currentItems = ArrayList(currentList)
            clear()
            submitList(currentItems)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position in 0 until itemCount) {
                holder.updateUI(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            this@AbstractRecyclerViewFragment.onCreateViewHolder(parent, viewType)
    }

    private fun getDiffCallback() = object : DiffUtil.ItemCallback<T>() {

        // Identity is plain equality. Two equal items are one row, and only then is
        // contentsTheSame asked.
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        override fun areContentsTheSame(oldItem: T, newItem: T) =
            oldItem.contentsTheSame(newItem)

    }

    val adapter: AbstractRecyclerAdapter = AbstractRecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super.onViewCreated must run first, because it finds and assigns recyclerView.
        recyclerView.adapter = adapter
    }

    override fun swapItems(fromPosition: Int, toPosition: Int) {
        val list = ArrayList(adapter.getListForDragAndDrop())
        // Only the two positions trade places: from 1 to 3 in [a, b, c, d] gives [a, d, c, b].
        Collections.swap(list, fromPosition, toPosition)
        adapter.setItems(list)
    }

    /**
     * With no button, the base class's hide, show and enable calls do nothing.
     */
    override fun getFloatingButton(): FloatingActionButton? = null

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
}
