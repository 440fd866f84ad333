/*
 * Loads every point of sale of the default park facility when the view is created and on each
 * pull-to-refresh, and keeps them sorted in zones. It shows the subset that matches the search
 * field. Typing only filters the list already loaded and makes no new request. A tapped zone
 * closes the screen and is posted through NotificationCenter.
 */
package group.flowbird.mpp.fragments.zone_code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingTariffAreaCodesBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.launch

/**
 * The tariff areas (zones) of the customer's park facility, filtered by the search field; the zone
 * picked is handed to the map (notification 33), which opens its details.
 */
class TariffAreaCodesFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    private val areaBinding: ParkingTariffAreaCodesBinding
        get() = binding as ParkingTariffAreaCodesBinding

    /**
     * Holds the last successful load, sorted by posNumber; an error keeps the previous list.
     */
    private var zones: List<Pos> = emptyList()
    /**
     * Created with the fragment, before any view exists; showZones replaces its items.
     */
    private val adapter = ZoneAdapter()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ParkingTariffAreaCodesBinding =
        ParkingTariffAreaCodesBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early only when there is no activity; any activity type other than
        // NoTitleActivity fails the cast.
        val activity = activity as NoTitleActivity? ?: return
        with(areaBinding) {
            activity.setDefaultToolbar(toolbar.root, true)
            headerTextView.headerTextView.text = getTranslatedString(R.string.ID_ZONE)
            searchIcon.applyTintColorOnImageView(uiParams.black50)
            searchEditText.applyTextColor(uiParams.black100)
            searchEditText.setHintTextColor(uiParams.black50)
            searchEditText.doAfterTextChanged { showZones() }
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            swipeRefresh.setOnRefreshListener { loadZones() }
        }
        loadZones()
    }

    private fun loadZones() {
        val ctx = context ?: return
        // The spinner is turned on at the start and off after the call, whether the call succeeded
        // or failed.
        areaBinding.swipeRefresh.isRefreshing = true
        lifecycleScope.launch {
            // A missing facility, or an id that is not an integer, falls back to
            // BuildConfig.HARDCODED_PARK_FACILITY.
            val parkFacilityId = parkFacilityRepository.getDefaultParkFacility()?.id?.toIntOrNull()
                ?: BuildConfig.HARDCODED_PARK_FACILITY
            // A null zone code asks for all points of sale of the facility. On success, posNumber
            // is compared as text with nulls first, so "10" comes before "9". Errors go to
            // onUnSuccessResponse.
            when (val result = BaseRepository.safeApiCall {
                Rest.getPos(parkFacilityId, null, (ctx.applicationContext as ApplicationParkeon).language)
            }) {
                is HttpResult.Success -> zones = result.data?.poses.orEmpty().sortedBy { it.posNumber }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
            areaBinding.swipeRefresh.isRefreshing = false
            // Applies the current search text again to the new list.
            showZones()
        }
    }

    /** The zones whose number, name or label contains the search text. */
    private fun showZones() {
        // Whitespace around the search text is ignored, and an empty query shows every zone.
        val query = areaBinding.searchEditText.text?.toString()?.trim().orEmpty()
        // A zone matches when any of posNumber, alternateName, name or label contains the query,
        // ignoring case. For example, "ab" matches a label "Tabor" or a name "ABC".
        adapter.items = if (query.isEmpty()) zones else zones.filter { zone ->
            listOf(zone.posNumber, zone.alternateName, zone.name, zone.label).any { it?.contains(query, ignoreCase = true) == true }
        }
    }

    private fun onZonePicked(zone: Pos) {
        hideSoftKeyboard()
        // Pops the screen before posting the zone.
        activity?.onBackPressed()
        NotificationCenter.notify(33, zone)
    }

    private inner class ZoneAdapter : RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {
        var items: List<Pos> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Reuses the recently-list row layout and looks up its two text views once per holder.
         */
        inner class ZoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.recently_item_title)
            val subTitle: TextView = view.findViewById(R.id.recently_item_sub_title)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder =
            ZoneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_recently_list_item, parent, false))

        override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
            val zone = items[position]
            // The title uses alternateName before posNumber, and the subtitle uses label before
            // name.
            holder.title.text = zone.alternateName ?: zone.posNumber
            holder.title.applyTextColor(uiParams.black100)
            holder.subTitle.text = zone.label ?: zone.name
            holder.subTitle.applyTextColor(uiParams.black50)
            holder.itemView.setOnClickListener { onZonePicked(zone) }
        }
    }
}
