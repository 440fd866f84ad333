/*
 * Shows a list of park facilities grouped under letter headers, lets the user filter it with a
 * search query, and reports the tapped facility before leaving the screen. After the view is
 * created, reloadList fetches facilities off the main thread. It keeps a name-sorted copy in
 * facilities and gives the adapter a flat list where each group starts with a placeholder facility
 * named by its letter. Each search query from the menu goes through the search delegate, and its
 * result is filtered from facilities and regrouped the same way. getItemViewType tells headers
 * from facilities by a one-character name, and onCreateViewHolder maps that layout id to a holder.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CountryPickerFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.searchDelegate.SearchDelegate
import group.flowbird.mpp.searchDelegate.SearchDelegateImpl
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnStrokeInDrawableForHeaderTextList
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The country filter comes from the arguments bundle built by getArguments, not from the
 * constructor.
 */
class CityPickerFragment(override val trackScreenNameResId: Int? = null) :
    AbstractRecyclerViewFragment<ParkFacility>(), SearchDelegate<List<ParkFacility>> {
    private val searchDelegate: SearchDelegateImpl<List<ParkFacility>> = SearchDelegateImpl(500L)

    private val pickerBinding: CountryPickerFragmentBinding
        get() = binding as CountryPickerFragmentBinding

    /**
     * Name-sorted facilities for the current country filter; search results are filtered from it,
     * so it stays empty until the first load finishes, or for good if that load fails.
     */
    private var facilities: List<ParkFacility> = emptyList()

    private fun reloadList() {
        // The load runs only while the fragment is at least started, and the launched job is
        // handed to ProgressBarJobUtils.
        ProgressBarJobUtils.manageProgressbarVisibility(
            lifecycleScope.launchWhenStarted {
                val list = withContext(Dispatchers.IO) {
                    // requireArguments throws if the fragment has no bundle; a missing key gives
                    // null, which means no country filter.
                    loadParkFacilitiesWithHeaders(requireArguments().getString(FILTER_BY_COUNTRY_CODE))
                }
                // After withContext returns, this runs on the lifecycle scope's main dispatcher,
                // so the adapter is not touched from the IO thread.
                adapter.setItems(list)
            }
        )
    }

    private suspend fun loadParkFacilitiesWithHeaders(countryCode: String?): List<ParkFacility> {
        // The provider is asked first; the network is called only when it returns null or an empty
        // list.
        var ppList: List<ParkFacility>? = parkFacilityProvider.readParkFacilityList()

        if (ppList.isNullOrEmpty()) {
            BaseRepository.safeApiCall { Rest.getParkFacilities() }.apply {
                when (this) {
                    is HttpResult.Success<List<ParkFacility>> -> ppList = this.data
                    is HttpResult.Error -> {
                        // The error is reported on the UI thread because this code runs in the IO
                        // context; ppList keeps its null or empty value, so the screen ends up
                        // with an empty list.
                        activity?.runOnUiThread {
                            super.onUnSuccessResponse(parkeonApiError)
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        // Country codes match case-insensitively, e.g. "fr" keeps a facility whose country is
        // "FR"; a null country never matches a non-null code.
        ppList = ppList?.let {
            if (countryCode == null)
                it
            else
                it.filter { pp -> pp.country.equals(countryCode, true) }
        }

        // Only this copy is sorted; the list returned below keeps the filtered order, so the first
        // display orders letter groups by source order, while search results come from the sorted
        // copy.
        facilities = ppList?.sortedWith(compareBy { it.name }) ?: emptyList()

        return createListWithHeaders(ppList)
    }

    private fun observeSearchResults() {
        // An empty query restores every facility; otherwise names match by case-insensitive
        // substring, e.g. "gare" matches "Gare du Nord", and the result is regrouped with headers.
        subscribeOnSearchResult { query ->
            val list = if (query.isEmpty()) facilities
            else facilities.filter { ppl -> ppl.name.contains(query, true) }

            createListWithHeaders(list)
        }.onEach {
            adapter.setItems(it)
        }.observeInLifecycle(viewLifecycleOwner)
    }


    @SuppressLint("NewApi")
    fun createListWithHeaders(list: List<ParkFacility>?): List<ParkFacility> {
        // group by first letter with diacritics stripped
        val separated = list?.groupByTo(
            linkedMapOf(),
            {
                // Only the first character is decomposed and its combining marks are removed, so
                // "Évry" and "Eaux" share the header "E"; case is kept, so "a" and "A" form
                // separate groups.
                Normalizer.normalize(it.name.substring(0, 1), Normalizer.Form.NFD)
                    .replace(Regex("\\p{InCOMBINING_DIACRITICAL_MARKS}+"), "")
            })

        // Groups follow the order in which each letter first appears, because the map is a
        // LinkedHashMap; a null list gives an empty result.
        return createListForAdapter(separated)
    }

    private fun createListForAdapter(separated: Map<String, List<ParkFacility>>?): ArrayList<ParkFacility> {
        val adapterList = ArrayList<ParkFacility>()

        // Each group yields one header followed by its facilities, e.g. A:[Arras, Agen] and
        // B:[Brest] become A, Arras, Agen, B, Brest; only the header's name is read, and the other
        // fields are fixed placeholders.
        separated?.forEach { (s, u) ->
            // header entry: a placeholder facility whose name is the group letter
            adapterList.add(
                ParkFacility(
                    img = "",
                    logo = null,
                    companyColor = "",
                    description = "",
                    name = s,
                    latitude = 1.0,
                    longitude = 1.0,
                    parkFacilityId = 1.0,
                    country = null,
                    zipCode = null
                )
            )
            adapterList.addAll(u)
        }

        return adapterList
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position) as ParkFacility

        // A one-character name marks a header row, which is how the placeholders from
        // createListForAdapter are recognized; the layout id doubles as the view type.
        return if (item.name.length == 1) R.layout.list_item_country_header
        else R.layout.list_item_country
    }

    override val onClickAction: (Int) -> Unit
        get() = {

            val item = adapter.getItemByIndex(it) as ParkFacility

            NotificationCenter.notify(68, item)

            activity?.onBackPressed()
        }

    /**
     * Inflates from the fragment context without the container, so the inflater and container
     * arguments are unused.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CountryPickerFragmentBinding.inflate(LayoutInflater.from(context))

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu, menu)

        setUpSearchAction(menu, { query ->
            lifecycleScope.launch {
                // A null query from the search action is sent as an empty one, which restores the
                // full list.
                emitQuery(query.orEmpty())
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout id returned by getItemViewType, so it is inflated directly.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.list_item_country_header -> HeaderViewHolder(itemView)
            else -> ParkFacilityViewHolder(itemView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AbstractActivity).setDefaultToolbar(pickerBinding.toolbar.root, true)

        // Loading starts before the search subscription; a search made before the load ends
        // filters the still-empty facilities.
        reloadList()
        observeSearchResults()
    }

    //search -------------------------------------------------------------------------------------
    override suspend fun emitQuery(query: String) = searchDelegate.emitQuery(query)
    override fun subscribeOnSearchResult(transformLatest: suspend (String) -> List<ParkFacility>) =
        searchDelegate.subscribeOnSearchResult(transformLatest)

    inner class ParkFacilityViewHolder(itemView: View) : ViewHolder(itemView) {

        private val nameTextView: TextView

        private val cityTextView: TextView

        init {
            nameTextView = itemView.findViewById(R.id.name)!!
            cityTextView = itemView.findViewById(R.id.city)!!
        }

        override fun updateUI(position: Int) {

            // Reads bindingAdapterPosition rather than the position argument; a null item leaves
            // the row unchanged.
            val item = adapter.getItemByIndex(bindingAdapterPosition) as ParkFacility?
            item?.run {
                nameTextView.text = name
                cityTextView.isVisible = true
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {

        private val cityTextView: TextView

        init {
            cityTextView =
                itemView.findViewById<View>(R.id.separator) as TextView
            cityTextView.applyColorOnStrokeInDrawableForHeaderTextList(uiParams.primary100)
            // Clears any click listener set on the row so far, so tapping a header letter does not
            // select it as a facility.
            itemView.setOnClickListener(null)
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(position) as ParkFacility?
            item?.run {
                cityTextView.text = name
            }
        }
    }

    companion object {
        /**
         * Key under which getArguments stores the country code that reloadList reads.
         */
        const val FILTER_BY_COUNTRY_CODE = "com.parkeon-mpp.country_code_filter"

        fun getArguments(currentCountryCode: String?): Bundle {
            return bundleOf(FILTER_BY_COUNTRY_CODE to currentCountryCode)
        }
    }
}
