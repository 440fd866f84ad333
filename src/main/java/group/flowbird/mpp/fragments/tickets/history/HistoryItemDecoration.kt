/*
 * Draws the section headers as an item decoration rather than as list rows. getItemOffsets
 * reserves header space above each section row and bottom space under rows not flagged by
 * isNeworkSection. onDrawOver then paints headers over those gaps. Both paths use one cached
 * header binding, which bind fills, measures and lays out again for every header, so each draw
 * overwrites the texts of the last.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.databinding.HistoryElementHeaderBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Draws a date header (history_element_header) above each row that starts a section. With
 * [sticky], the header of the section at the top stays pinned until the next one pushes it away.
 */
class HistoryItemDecoration(
    private val uiParams: UiParams,
    private val headerOffset: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback,
    private val bottomSpace: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Answers per adapter position. Rows that isNeworkSection flags get no bottom space and never
     * draw a header.
     */
    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun isNeworkSection(position: Int): Boolean
        fun getSectionHeader(position: Int): String
        fun getSectionTotalFaresHeader(position: Int): String
    }

    /**
     * Inflated on first use and reused for measuring and for drawing every header.
     */
    private var header: HistoryElementHeaderBinding? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows being removed report NO_POSITION and get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // For example, an empty header measuring 40 px with a headerOffset of 16 reserves 40 + 16
        // / 2 = 48 px.
        if (sectionCallback.isSection(position)) outRect.top = headerHeight(parent)
        if (!sectionCallback.isNeworkSection(position)) outRect.bottom = bottomSpace
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Remembers the last title drawn, so a later row under the same title that does not start
        // a section draws no second header.
        var previousHeader = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || sectionCallback.isNeworkSection(position)) continue
            val title = sectionCallback.getSectionHeader(position)
            if (title.isEmpty() || (title == previousHeader && !sectionCallback.isSection(position))) continue
            // This reads as (i == 0 && sticky) || isSection. In sticky mode the top visible row
            // draws its section's header even in mid-section.
            if (i == 0 && sticky || sectionCallback.isSection(position)) {
                val view = bind(parent, title, sectionCallback.getSectionTotalFaresHeader(position))
                // Sticky headers are clamped to the top: a child at top 30 with a 48 px header
                // gives -18, drawn at 0. Without sticky it is drawn at -18, partly off screen.
                val top = if (sticky) maxOf(0, child.top - view.height) else child.top - view.height
                // Saving and restoring the canvas keeps this translation from shifting later
                // headers.
                canvas.save()
                canvas.translate(0f, top.toFloat())
                view.draw(canvas)
                canvas.restore()
                previousHeader = title
            }
        }
    }

    /**
     * Measured with empty texts, so every section row reserves the same height whatever its title.
     */
    private fun headerHeight(parent: RecyclerView): Int = bind(parent, "", "").height + headerOffset / 2

    private fun bind(parent: RecyclerView, title: String, fares: String): View {
        val binding = header ?: HistoryElementHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .also { header = it }
        binding.header.text = title
        binding.header.setTextColor(uiParams.black50)
        binding.historyElementTotalFares.text = fares
        binding.historyElementTotalFares.setTextColor(uiParams.black100)
        val view = binding.root
        // The header takes the recycler's exact width and has an unbounded height, so it wraps its
        // content.
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // headerOffset sets the header's left and right padding; its top and bottom padding are
        // kept.
        view.setPadding(headerOffset, view.paddingTop, headerOffset, view.paddingBottom)
        view.measure(
            ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, ViewGroup.LayoutParams.MATCH_PARENT),
            ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Laid out at the origin; onDrawOver moves it into place with canvas.translate.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
