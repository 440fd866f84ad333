/*
 * Shows invoice settings as a static list. initList fills items with a filler entry at index 0,
 * then adds four rows that each open an invoice sub-screen through screenManager. getItemViewType
 * gives index 0 the divider_item layout id as its type, and onCreateViewHolder turns that type
 * into a HeaderViewHolder. Every other type gets a DividerViewHolder inflated from
 * static_list_item. Row separators come from each DividerViewHolder's own line rather than an item
 * decoration, and the toolbar menu is emptied once the view exists.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.AccountCompanyBillingAddressFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceSettingsFragment(override val trackScreenNameResId: Int? = null) : BaseStaticListFragment() {
    /**
     * Shared state: initList appends to this list and returns it, and DividerViewHolder reads its
     * size to find the last row.
     */
    val items: ArrayList<ListItemModel> = arrayListOf()
    override val headerStringResId = R.string.InvoiceTranslationMap_invoice_invoice_settings

    /**
     * Looked up on first access and then reused; it is read in onViewCreated, after the fragment's
     * view exists.
     */
    private val placeholderView: View? by lazy { view?.findViewById(R.id.placeholder) }

    /**
     * Unlike the other three rows, this one passes null and false as extra arguments to
     * goToFragment.
     */
    private fun createBillingAddressItem(): ListItemModel {
        return StaticListItemModel(
                icon = R.drawable.invoice_billing_address,
                text = R.string.InvoiceSettingsTranslationMap_invoice_billing_address,
                function = {
                    screenManager?.goToFragment(AccountCompanyBillingAddressFragment::class.java.canonicalName, null, false)
                },
                logoResId = uiParams.primaryIcon100)
    }

    /**
     * Each create*Item row navigates by the target fragment's canonical class name. A click does
     * nothing while screenManager is null.
     */
    private fun createFaoItem(): ListItemModel {
        return StaticListItemModel(
                icon = R.drawable.invoice_fao,
                text = R.string.InvoiceSettingsTranslationMap_invoice_fao,
                function = {
                    screenManager?.goToFragment(InvoiceFAOFragment::class.java.canonicalName)
                },
                logoResId = uiParams.primaryIcon100)
    }

    private fun createAnnotationItem(): ListItemModel {
        return StaticListItemModel(
                icon = R.drawable.invoice_annotation,
                text = R.string.InvoiceSettingsTranslationMap_invoice_annotation,
                function = {
                    screenManager?.goToFragment(InvoiceAnnotationFragment::class.java.canonicalName)
                },
                logoResId = uiParams.primaryIcon100)
    }

    private fun createEmailItem(): ListItemModel {
        return StaticListItemModel(
                icon = R.drawable.invoice_email,
                text = R.string.InvoiceSettingsTranslationMap_invoice_invoice_email,
                function = {
                    screenManager?.goToFragment(InvoiceEmailFragment::class.java.canonicalName)
                },
                logoResId = uiParams.primaryIcon100)
    }

    /**
     * The layout resource id itself serves as the view type, so onCreateViewHolder can branch on
     * it. Only position 0 gets it; every other position keeps the base type and falls into the
     * else branch there.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> R.layout.divider_item
        else -> super.getItemViewType(position)
    }

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        with(items) {
            // Filler that only occupies position 0. HeaderViewHolder never reads the model and
            // sets its own translated label instead.
            add(StaticListItemModel(-1, 0, null, 0, false))
            add(createFaoItem())
            add(createAnnotationItem())
            add(createEmailItem())
            // Added last, so this row sits at position 4 of the five entries, the one whose
            // divider DividerViewHolder stretches to the left edge.
            add(createBillingAddressItem())
        }

        return items
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the base call drops whatever the base inflated, leaving the toolbar with
        // no actions on this screen.
        menu.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.divider_item -> HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.divider_item, parent, false))
            else -> DividerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.static_list_item, parent, false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this, onCreateOptionsMenu would not be called and the menu would not be cleared.
        setHasOptionsMenu(true)
        placeholderView?.visibility = View.INVISIBLE
    }

    /**
     * No decoration is used, because the separators are drawn by DividerViewHolder making its
     * divider_line visible.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.divider_text)
        private val backgroundView = itemView.findViewById<View>(R.id.divider_background)!!

        init {
            backgroundView.setBackgroundColor(uiParams.white100)
            titleView.applyTextColor(uiParams.warning100)
            // This assumes the title's background is a GradientDrawable; any other drawable makes
            // the cast throw when the holder is created. The stroke uses the same warning color as
            // the text.
            with(titleView.background as GradientDrawable) {
                setStroke(titleView.resources.getDimensionPixelSize(R.dimen.dim_2_5), uiParams.warning100)
            }
        }

        override fun updateUI(position: Int) {
            titleView.text = getTranslatedString(R.string.InvoiceSettingsTranslationMap_invoice_parameter_label)
        }
    }

    inner class DividerViewHolder(itemView: View) : ListViewHolder(itemView) {
        private val dividerView: View = itemView.findViewById(R.id.divider_line)

        init {
            dividerView.visibility = View.VISIBLE
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)

            // Example: with five items, position 4 (billing address) has its line moved to the
            // left edge, while earlier rows keep the margin from the layout.
            if (position == items.size - 1) {
                (dividerView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
            }
        }
    }
}
