package group.flowbird.mpp.fragments

import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.holders.CountryHolder

/**
 * Offers only the brand's top countries, then an "other" row that opens the full country list
 * with the same arguments.
 */
class LimitedCountrySelectionFragment : FullCountrySelectionFragment() {

    private val otherLabel get() = getString(R.string.LOC_KEYWORD_OTHER)

    override fun initList() {
        val topCountries = uiParams.topCountriesSelectorList.mapNotNull { getCountry(it) }
        countryHolders = topCountries
        adapter.setItems(topCountries + CountryHolder().apply { customName = otherLabel })
    }

    override fun getItemViewType(position: Int): Int =
        if ((adapter.getItemByIndex(position) as CountryHolder).name == otherLabel) R.layout.country_other
        else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == R.layout.country_other) ButtonOtherViewHolder(getView(parent, viewType))
        else super.onCreateViewHolder(parent, viewType)

    inner class ButtonOtherViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            // Replaces the row click set by the base holder, which would return this row as a
            // picked country.
            itemView.setOnClickListener { onOtherButtonClick(this@LimitedCountrySelectionFragment, it) }
        }

        override fun updateUI(position: Int) {
        }
    }

    companion object {
        fun onOtherButtonClick(fragment: LimitedCountrySelectionFragment, view: View) {
            (fragment.activity as? AbstractActivity)?.goToFragment(
                FullCountrySelectionFragment::class.java.canonicalName,
                fragment.arguments,
                false
            )
        }
    }
}
