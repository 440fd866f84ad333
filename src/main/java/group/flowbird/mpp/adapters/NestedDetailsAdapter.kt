/*
 * Shows a list of detail rows in a RecyclerView, each row a DetailField built in code and filled
 * from a DetailDataModel. Callers swap the whole list through update, which makes every visible
 * row rebind. Both getItem and onBindViewHolder ignore positions outside the list. Binding resets
 * the background, icon tint, click listener and right image each time, so a recycled row does not
 * keep values from an earlier item.
 */
package group.flowbird.mpp.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class NestedDetailsAdapter(
    private var items: ArrayList<DetailDataModel>,
    val uiParams: UiParams? = null
) :
    RecyclerView.Adapter<NestedDetailsAdapter.ViewHolder>() {

    fun getItems(): ArrayList<DetailDataModel> = items

    /**
     * Returns the first item marked for full primary text, or null when there is none.
     */
    fun getFullPrimaryItem(): DetailDataModel? = items.firstOrNull { it.isShowFullPrimary }

    /**
     * With three items, positions 0 to 2 return an item, while -1 or 3 return null.
     */
    fun getItem(position: Int): DetailDataModel? =
        if (position in 0..<itemCount) items[position] else null

    override fun getItemCount() = items.size

    fun update(items: ArrayList<DetailDataModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DetailField(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position !in 0..<itemCount) {
            return
        }
        val item = items[position]

        val itemView = holder.itemView as DetailField
        // Three cases: null clears the background, 0 paints the uiParams white or Color.WHITE, and
        // any other value is loaded as a resource.
        if (item.backgroundResId != null) {
            if (item.backgroundResId != 0) {
                itemView.setBackgroundResource(item.backgroundResId)
            } else {
                itemView.setBackgroundColor(uiParams?.white100 ?: Color.WHITE)
            }
        } else {
            itemView.background = null
        }

        // Only the last row has no divider. With four items, position 3 has none.
        itemView.setDividerVisibility(position != itemCount - 1)

        // Full-primary rows parse primaryText as legacy-mode HTML, while other rows set the raw
        // string.
        if (item.isShowFullPrimary) {
            itemView.showFullPrimaryText()
            item.primaryText?.let {
                itemView.setText(HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        } else {
            itemView.setText(item.primaryText)
        }
        itemView.setLeftImage(item.iconDrawable)
        item.iconColor?.let { itemView.leftImageView.applyTintColorOnImageView(it) }
            ?: ImageViewCompat.setImageTintList(itemView.leftImageView, null) //reset the color
        // A missing secondary text hides the line a recycled row may still show.
        itemView.setSecondLineText(item.secondaryText)
        item.actionLayoutId?.let { itemView.setActionInclude(it) }
        // The lambda passes the position captured at bind time. A row without an action gets its
        // listener cleared, so it cannot fire an earlier item's action.
        item.onClickAction?.let { action ->
            itemView.setOnClickListener { action(position) }
        } ?: itemView.setOnClickListener(null)

        // 0 hides the right image a recycled row may still show.
        itemView.setRightImage(item.rightImageId ?: 0)

        item.secondaryTextColor?.let { itemView.setSecondLineTextColor(it) }

        // Optional text and its colour are used only when the action view is a TextView. Otherwise
        // they are skipped.
        item.optionalText?.let {(itemView.actionView as? TextView)?.text = it}

        item.optionalTextColor?.let {color ->
            (itemView.actionView as? TextView)?.applyTextColor(color)

        }

        item.primaryTextColor?.let { itemView.setTextColor(it) }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * backgroundResId defaults to 0, so a row built with defaults gets the white background, not
     * an empty one.
     */
    data class DetailDataModel(
        var primaryText: String? = null,
        val primaryTextColor: Int? = null,
        val secondaryText: String? = null,
        val secondaryTextColor: Int? = null,
        var iconDrawable: Drawable? = null,
        val actionLayoutId: Int? = null,
        val rightImageId: Int? = null,
        val onClickAction: ((position: Int) -> Unit)? = null,
        val backgroundResId: Int? = 0,
        var iconColor: Int? = null,
        var optionalText: String? = null,
        val optionalTextColor: Int? = null,
        val isShowFullPrimary: Boolean = false
    )
}
