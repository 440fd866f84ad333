/*
 * Draws a filled divider of lineHeight below each list row except the last. getItemOffsets
 * reserves that space under the row and onDraw paints into it. Both skip views that have no
 * adapter position.
 */
package group.flowbird.mpp.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * List divider: a [lineHeight] line in [lineColor] under every row but the last, inset by
 * [startPadding] and [endPadding].
 */
class RecyclerItemDecoration(
    private val startPadding: Float = 0f,
    private val endPadding: Float = 0f,
    private val lineHeight: Float,
    @ColorInt lineColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = lineColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get space below them; a lineHeight of 2.5 reserves 2
        // pixels, since toInt truncates.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = lineHeight.toInt()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line starts after the list's left padding plus startPadding and ends before its
        // right padding and endPadding, e.g. from 36 to 1044 in a 1080-wide list with 16 padding
        // on each side and 20 inset on each end.
        val left = parent.paddingLeft + startPadding
        val right = parent.width - parent.paddingRight - endPadding
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // translationY is added so the line moves with a row while it animates.
            val top = child.bottom + child.translationY
            canvas.drawRect(left, top, right, top + lineHeight, paint)
        }
    }
}
