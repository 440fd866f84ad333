/*
 * Shows rows built by initList once the customer's country has loaded in lifecycleScope, dropping
 * null entries. Every row uses base_list_item and ListViewHolder. Only StaticListItemModel rows
 * are filled in and respond to taps.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BaseListItemBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch

/**
 * A fixed list of rows built by [initList] from the customer's country. A tap on a
 * [StaticListItemModel] row runs its function.
 */
abstract class BaseStaticListFragment : AbstractRecyclerViewFragment<ListItemModel>() {

    /**
     * Null entries are allowed and filtered out later, so a subclass can leave a conditional row
     * as null.
     */
    abstract fun initList(country: Country?): ArrayList<out ListItemModel?>

    /**
     * A row that is not a StaticListItemModel, or that has no function, does nothing on tap.
     */
    override val onClickAction: ((position: Int) -> Unit)? = { position ->
        (adapter.getItemByIndex(position) as? StaticListItemModel)?.function?.invoke()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.static_list_fragment, container, false)
        // The inflated view is wrapped in a ViewBinding lambda, whose getRoot returns it, since no
        // generated binding is used here.
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // getCountry may return null, and that null is what initList receives.
            val country = countryRepository.getCountry()
            adapter.setItems(initList(country).filterNotNull())
        }
    }

    /**
     * The list has a single view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.base_list_item

    /**
     * No item decoration is added. Dividers come from each row's hasBottomDivider.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_list_item, parent, false))

    open inner class ListViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun updateUI(position: Int) {
            // Only StaticListItemModel rows are bound here, and other row types leave the row as
            // it was.
            val item = adapter.getItemByIndex(position) as? StaticListItemModel ?: return
            // bind only wraps the existing views, so calling it on every update inflates nothing.
            val row = BaseListItemBinding.bind(itemView)
            row.icon.setImageResource(item.icon)
            // When logoResId is set, its value is applied as a colour filter on the icon.
            item.logoResId?.let { row.icon.setColorFilter(it) }
            row.timeFromLabel.text = getTranslatedString(item.text)
            row.timeFromLabel.applyTextColor(uiParams.black100)
            row.timeFromLabel.setTypeface(null, if (item.isBold) Typeface.BOLD else Typeface.NORMAL)
            // The chevron marks tappable rows, those that have a function.
            row.chevron.isVisible = item.function != null
            row.dividerBaseItemBottom.isVisible = item.hasBottomDivider
        }
    }
}
