/*
 * Builds one CityItem per name in the argument list and binds each in a CityViewHolder. A tap
 * looks up the item by adapter position and hands its name to the parent fragment manager as a
 * result. It then pops this screen off the back stack.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.CityPickerForEventItemBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel

/**
 * The cities ("filter_transit_city") whose proposals can be bought; the picked one goes back to
 * the purchase screen as the [PurchaseCategoryViewModel] city, under the "transit_city" result.
 */
class CityTransitFragment(override val trackScreenNameResId: Int? = null) :
    AbstractRecyclerViewFragment<CityTransitFragment.CityItem>() {

    data class CityItem(val name: String) : RecyclerItemEntity {
        /**
         * Data-class equality compares only the name, so two rows with the same city count as the
         * same content.
         */
        override fun <T> contentsTheSame(newItem: T): Boolean = newItem == this
    }

    override val onClickAction: ((position: Int) -> Unit)? = { position ->
        adapter.getItemByIndex(position)?.let { chooseCity(it.name) }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.static_list_fragment, container, false)
        // The layout is inflated directly and wrapped in a ViewBinding whose root is that view.
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(view.findViewById(R.id.toolbar))
        // A missing argument gives an empty list, not an error.
        adapter.setItems(arguments?.getStringArrayList("filter_transit_city").orEmpty().map(::CityItem))
    }

    private fun chooseCity(city: String) {
        // The result is set before popBackStack, so the previous screen's listener gets it once
        // that screen is started again.
        parentFragmentManager.setFragmentResult("transit_city", bundleOf("city" to city))
        parentFragmentManager.popBackStack()
    }

    override fun getItemViewType(position: Int): Int = R.layout.city_picker_for_event_item

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        CityViewHolder(CityPickerForEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class CityViewHolder(private val row: CityPickerForEventItemBinding) : ViewHolder(row.root) {
        override fun updateUI(position: Int) {
            row.timeFromLabel.text = adapter.getItemByIndex(position)?.name
            row.timeFromLabel.applyTextColor(uiParams.black100)
        }
    }
}
