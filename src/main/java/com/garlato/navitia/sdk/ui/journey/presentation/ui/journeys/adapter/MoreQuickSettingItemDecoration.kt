/*
 * Adds a right-hand gap of margin px after each item except the last; with four items, positions 0
 * to 2 get the gap and 3 gets none.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*** Puts the given gap, in px, after every item but the last. */
class MoreQuickSettingItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION or a missing adapter (count 0) leaves the offsets untouched.
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.right = margin
    }
}
