/*
 * Shows a single-choice radio list of ListParamDataItem options and, on confirm, publishes the
 * chosen key with the parameter's identifiers before going back. createLaunchArguments builds the
 * Bundle whose keys onViewCreated reads to fill the list, title, parameter code, canonical name
 * and preselected key. selectedValue is the shared state: row taps and onClickAction write it,
 * updateUI checks the radio whose key equals it, and confirmAndClose sends it. The confirm button
 * starts disabled when no preselected key is passed, and the first row selection enables it.
 */
package group.flowbird.transit.fragment.params

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParamListBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.fragment.adapter.ListOptionDataItemWrapper
import group.flowbird.transit.utils.view.getSupportParcelableArrayList
import group.flowbird.transit.utils.view.setEnableView

class ListParam(
    @StringRes override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ListOptionDataItemWrapper>() {
    private var titleResId: Int? = null

    private lateinit var dataItemList: List<ListParamDataItem>

    private var selectedValue: String? = null
    private var paramCode: String? = null

    private var canonicalName: String? = null

    /**
     * Casts the base class binding, so it is valid only after initViewBinding has created the
     * binding.
     */
    private val listBinding: TransitTicketParamListBinding
        get() = binding as TransitTicketParamListBinding

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = RecyclerItemDecoration(
        startPadding = resources.getDimension(R.dimen.sixteen_dp),
        lineHeight = resources.getDimension(R.dimen.elevation_xsmall),
        lineColor = uiParams.black20
    )

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = TransitTicketParamListBinding.inflate(inflater, container, false)

    inner class ListTypeViewHolder(itemView: View) : ViewHolder(itemView) {
       private val rowLayout: ConstraintLayout = itemView.findViewById(R.id.rl_row_bg)
       private val radioButton: RadioButton = itemView.findViewById(R.id.radio)
       private val titleView: TextView = itemView.findViewById(R.id.title)

        init {
            rowLayout.setOnClickListener { selectItem() }
            radioButton.setOnClickListener { selectItem() }
        }

        override fun updateUI(position: Int) {
            // Reads the item by bindingAdapterPosition rather than the position argument; a
            // missing item or null dataItem leaves the row as it was.
            adapter.getItemByIndex(bindingAdapterPosition)?.dataItem?.let { injectionParamData ->

                titleView.text = injectionParamData.displayName.toString().replace("\"", "")
                // String?.equals on a null selectedValue returns false here, so no row is checked
                // until a key is chosen.
                radioButton.isChecked = selectedValue.equals(injectionParamData.key.toString())
            }
        }

        private fun selectItem() {
            listBinding.btnConfirm.setEnableView(true)

            adapter.getItemByIndex(bindingAdapterPosition)?.dataItem?.let { item ->
                selectedValue = item.key
                radioButton.isChecked = true
                // Rebinds every row so the previously checked radio is compared against the new
                // selectedValue and clears, keeping only one option checked.
                adapter.notifyDataSetChanged()
            }
        }

    }
    /**
     * Only records the key; unlike selectItem, it neither enables the confirm button nor refreshes
     * the rows.
     */
    override val onClickAction: (Int) -> Unit  = { position ->
        adapter.getItemByIndex(position)?.dataItem?.let {
            selectedValue = it.key
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListTypeViewHolder {
        return ListTypeViewHolder(layoutInflater.inflate(R.layout.item_param_list, parent, false))
    }

    /**
     * Every row uses the same view type, so all holders come from item_param_list.
     */
    override fun getItemViewType(position: Int) = -1
/**
 * Any of the three values is null when its launch argument was absent and, for selectedValue, when
 * nothing was chosen.
 */
private fun confirmAndClose() {
    // Publish the selected value, then return to the previous screen
    NotificationCenter.notify(200, Triple( canonicalName, paramCode, selectedValue))
    activity?.onBackPressed()
}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            bundle.getSupportParcelableArrayList("list_items", ListParamDataItem::class.java)?.let { dataItemList = it }
            bundle.getString("param_code")?.let { paramCode = it }
            titleResId = bundle.getInt("title_res_id")
            // A missing or null value argument disables confirm until selectItem enables it.
            bundle.getString("value")?.also { selectedValue = it } ?: run { listBinding.btnConfirm.setEnableView(false) }
            canonicalName = bundle.getString("canonical_name")
        }


        listBinding.btnConfirm.applyColorOnButton(uiParams.primary100)
        listBinding.btnConfirm.text = getTranslatedString(R.string.confirm)
        listBinding.btnConfirm.setOnClickListener { confirmAndClose() }
        listBinding.ticketStep.applyColor(uiParams.textActionColor)
        listBinding.ticketStep.text = titleResId?.let { getTranslatedString(it) }
        // Guards the lateinit list: without a list_items argument it stays unset and the adapter
        // keeps no items, instead of throwing on access.
        if (::dataItemList.isInitialized) {
            adapter.setItems(dataItemList.map { ListOptionDataItemWrapper(it) })
        }
    }


    companion object {

        /**
         * These keys must match the ones onViewCreated reads; defaultValueKey becomes the
         * preselected selectedValue.
         */
        fun createLaunchArguments(
            @StringRes title: Int? = null,
            paramCode: String?,
            list: List<ListParamDataItem>?,
            defaultValueKey: String? = null,
            canonicalName: String? = null
        ): Bundle = bundleOf(
            "title_res_id" to title,
            "param_code" to paramCode,
            "list_items" to list,
            "value" to defaultValueKey,
            "canonical_name" to canonicalName
        )
    }
}
