/*
 * Keeps a list of items and a selected id, and draws every cell from them. refreshItem picks each
 * cell's icon and colour from whether its id is the selected one. Taps go through selectItem,
 * which asks the listener, then stores the id and redraws all cells. The colour setters also
 * redraw all cells, so they can be called before or after items are added.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat

/**
 * The main screen's tab bar: one equal-width cell per item (icon, title and a count badge).
 * Each item holds two icons, the selected one first; both are tinted with the selected or
 * unselected colour.
 */
class CustomBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnItemClickListener {
        /** Returns true when the item may become the selected one. */
        fun onItemClicked(item: Item): Boolean
    }

    /**
     * drawableId holds the selected icon at index 0 and an optional unselected one at index 1;
     * layout is the item's cell in the bar.
     */
    class Item(
        val id: Int,
        val drawableId: IntArray,
        val title: String,
        val isSelectable: Boolean,
        val layout: ItemLayout,
    )

    /**
     * Inner so that it can use the bar's dp conversion.
     */
    inner class ItemLayout(context: Context) : LinearLayout(context) {
        private val icon = ImageView(context)
        private val titleView = TextView(context)
        private val badge = TextView(context)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, dp(6), 0, dp(6))
            val iconFrame = FrameLayout(context)
            iconFrame.addView(icon, FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER))
            badge.apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                gravity = Gravity.CENTER
                minWidth = dp(16)
                setPadding(dp(4), 0, dp(4), 0)
                visibility = View.GONE
            }
            // Pinned to the top end corner of the icon frame, 16 dp high.
            iconFrame.addView(badge, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP or Gravity.END))
            addView(iconFrame, LayoutParams(dp(40), dp(28)))
            titleView.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                gravity = Gravity.CENTER
                maxLines = 1
            }
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        /**
         * Called only from refreshItem, which chooses the icon and the colour for the current
         * selection.
         */
        internal fun bind(title: String, drawableId: Int, color: Int) {
            titleView.text = title
            titleView.setTextColor(color)
            icon.setImageResource(drawableId)
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
        }

        /** A count of 0 or less hides the badge. */
        fun setBadge(count: Int, color: Int) {
            badge.visibility = if (count > 0) View.VISIBLE else View.GONE
            badge.text = count.toString()
            // 8 dp corners on a 16 dp high badge make its ends fully round; minWidth keeps a
            // one-digit count at least as wide as it is high.
            badge.background = GradientDrawable().apply {
                cornerRadius = dp(8).toFloat()
                setColor(color)
            }
        }
    }

    private val items = ArrayList<Item>()
    private var selectedColor = Color.BLACK
    private var unselectedColor = Color.GRAY
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Stays set through clearItems, so an item added again under the same id is drawn selected.
     */
    var selectedItemId: Int? = null
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        refreshItems()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        refreshItems()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun clearItems() {
        items.clear()
        removeAllViews()
    }

    /** A static item (tutorial pictures of the bar) ignores taps. */
    fun addItem(itemId: Int, drawableId: IntArray, title: String, isSelectable: Boolean, isStatic: Boolean = false) {
        val item = Item(itemId, drawableId, title, isSelectable, ItemLayout(context))
        items.add(item)
        // Width 0 with weight 1 splits the bar equally between the items.
        addView(item.layout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Static items get no click listener, so they can only change through selectItem calls
        // from code.
        if (!isStatic) item.layout.setOnClickListener { selectItem(itemId) }
        // Drawn at once with the current selection and colours.
        refreshItem(item)
    }

    /**
     * With notify the listener runs first and decides; without it only the bar's state changes.
     * An unknown id does nothing.
     */
    fun selectItem(itemId: Int, notify: Boolean = true) {
        val item = items.firstOrNull { it.id == itemId } ?: return
        // With no listener set, the selection is accepted.
        val accepted = if (notify) onItemClickListener?.onItemClicked(item) ?: true else true
        // A non-selectable item still reaches the listener, which can act on the tap, but it never
        // becomes the selected one.
        if (accepted && item.isSelectable) {
            selectedItemId = itemId
            refreshItems()
        }
    }

    /**
     * Returns null for an index out of range.
     */
    fun getItemByIndex(index: Int): Item? = items.getOrNull(index)

    fun getItemLayoutById(itemId: Int): ItemLayout? = items.firstOrNull { it.id == itemId }?.layout

    private fun refreshItems() = items.forEach { refreshItem(it) }

    private fun refreshItem(item: Item) {
        val selected = item.id == selectedItemId
        // An item with a single icon uses it in both states.
        val drawable = if (selected) item.drawableId[0] else item.drawableId.getOrElse(1) { item.drawableId[0] }
        item.layout.bind(item.title, drawable, if (selected) selectedColor else unselectedColor)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
