/*
 * Converts the stored LocalBookmark into a Bookmark once per bind and hands that same object to
 * all three callbacks. The shown label falls back to the place label when the bookmark's own label
 * is null or blank. The popup menu is rebuilt on each tap of the more icon, with item id 0 for
 * edit and 1 for delete.
 */
package group.flowbird.mpp.adapters.bookmarks.viewHolder

import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BookmarkListItemLayoutBinding
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

/** A bookmark row: a tap starts an order from it, the "more" icon offers edit and delete. */
class BookmarkViewHolder(
    view: View,
    private val onClick: (Bookmark) -> Unit,
    private val editClickListener: (Bookmark) -> Unit,
    private val removeClickListener: (Bookmark) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val binding = BookmarkListItemLayoutBinding.bind(view)

    fun bindBookmark(local: LocalBookmark) {
        val bookmark = local.toBookmark()
        binding.labelTextView.text = local.label?.ifBlank { null } ?: local.posLabel
        itemView.setOnClickListener { onClick(bookmark) }
        binding.moreIcon.setOnClickListener { anchor ->
            PopupMenu(anchor.context, anchor).apply {
                menu.add(0, 0, 0, R.string.edit)
                menu.add(0, 1, 1, R.string.delete)
                setOnMenuItemClickListener {
                    // Any id other than 0 counts as delete, so new menu items need their own
                    // branch here.
                    if (it.itemId == 0) editClickListener(bookmark) else removeClickListener(bookmark)
                    true
                }
            }.show()
        }
    }

    /**
     * Fields a stored bookmark has no value for become null (ticketId, position); the numeric id
     * becomes text and a missing reminder delay an empty value.
     */
    private fun LocalBookmark.toBookmark() = Bookmark(
        id = id.toString(), login = login, ticketId = null, position = null, label = label, type = type,
        userTypeLabel = userTypeLabel, vehicle = vehicle, posNumber = posNumber, posLabel = posLabel,
        alternateName = alternateName, city = city, paymentAccountUid = paymentAccountUid,
        duration = duration, reminderDelay = reminderDelay.orEmpty(),
    )
}
