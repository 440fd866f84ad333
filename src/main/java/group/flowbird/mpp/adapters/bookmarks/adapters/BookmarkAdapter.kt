/*
 * Feeds LocalBookmark entries to a RecyclerView through ListAdapter, which diffs each newly
 * submitted list against the current one and updates only the rows that changed. Rows are matched
 * by id and rebound when equals reports a difference. The three click callbacks are passed
 * unchanged to every view holder it creates.
 */
package group.flowbird.mpp.adapters.bookmarks.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import group.flowbird.mpp.adapters.bookmarks.viewHolder.BookmarkViewHolder
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

class BookmarkAdapter(
    private val onClick: (Bookmark) -> Unit,
    private val editClickListener: (Bookmark) -> Unit,
    private val removeClickListener: (Bookmark) -> Unit
) : ListAdapter<LocalBookmark, BookmarkViewHolder>(
    object : DiffUtil.ItemCallback<LocalBookmark>() {
        /**
         * The same id means the same row, so an edited bookmark is updated in place instead of
         * being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: LocalBookmark, newItem: LocalBookmark): Boolean =
            oldItem.id == newItem.id

        /**
         * Any difference reported by equals causes the row to be rebound.
         */
        override fun areContentsTheSame(oldItem: LocalBookmark, newItem: LocalBookmark): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            2131558490,
            parent,
            false
        )
        return BookmarkViewHolder(view, onClick, editClickListener, removeClickListener)
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        // Reads from currentList, the list last applied by the differ, so position indexes the
        // same list the rows are built from.
        holder.bindBookmark(currentList[position])
    }
}
