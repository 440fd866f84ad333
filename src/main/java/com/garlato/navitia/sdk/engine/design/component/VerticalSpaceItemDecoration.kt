/*
 * Adds a bottom offset to each RecyclerView item except the last, so gaps appear only between
 * items. The offset is space converted to pixels.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.design.extension.toPx

/**
 * Leaves [space] below every item but the last.
 */
class VerticalSpaceItemDecoration(private val space: Dp) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers views being removed. With 5 items, positions 0 to 3 get the space and
        // position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = space.toPx
        }
    }
}
