/*
 * A list of park facilities from which the user chooses the default city for events. Items come
 * from the host's parkFacilityProvider. When the build config hardcodes a facility and one matches
 * it, only that facility is shown; otherwise only facilities with event reservation active are
 * listed. Tapping a row stores the facility id in shared preferences under events_default_city_id,
 * posts notification 34 with the number the grabber derives from that id, and goes back.
 * BaseEventList reads the same preference key in onCreate and listens for 34, so a new list and a
 * list that is already open end up with the same code.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * trackScreenNameResId defaults to null.
 */
class CityPickerForEventsFragment(
    override val trackScreenNameResId: Int? = null
): AbstractRecyclerViewFragment<ParkFacility>() {

    override val headerStringResId: Int? = R.string.settings_row_title_choose_default_city

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HeaderRecyclerViewBinding {
        return HeaderRecyclerViewBinding.inflate(inflater, container, false)
    }

    /**
     * All rows share view type -1, and onCreateViewHolder ignores the view type.
     */
    override fun getItemViewType(position: Int): Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityPickerHolder {
        return CityPickerHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.setting_show_value_row, parent, false)
        )
    }

    /**
     * When the adapter returns null for the position, the tap does nothing.
     */
    override val onClickAction: ((Int) -> Unit)? = { position ->
        (adapter.getItemByIndex(position) as ParkFacility?)?.let { parkFacility ->
            saveDefaultCity(parkFacility)
        }
    }

    /**
     * The preference keeps the full id while the notification carries the grabbed number;
     * BaseEventList applies the same grabber to the stored id, so both paths give it the same form
     * of code.
     */
    private fun saveDefaultCity(parkFacility: ParkFacility) {
        val defaultCity = ParkFacilityIdGrabber(parkFacility.id)

        context?.getParkeonSharedPreference()
            ?.edit()
            ?.putString("events_default_city_id", parkFacility.id)
            ?.apply()

        NotificationCenter.notify(
            34,
            defaultCity.grabParkFacilityIdNumber()
        )

        // Leaves the picker only after the choice is stored and broadcast.
        activity?.onBackPressed()
    }

    private fun headerBinding() = binding as HeaderRecyclerViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is switched off because the list is filled only once, in
        // populateCityList.
        swipeRefresh?.isEnabled = false

        (activity as? NoTitleActivity)?.let { activity ->
            activity.setDefaultToolbar(headerBinding().toolbar.root)
        }

        populateCityList()
    }

    /**
     * A null provider or facility list leaves the adapter untouched; a host that is not an
     * AuthenticatedActivity makes the cast throw.
     */
    private fun populateCityList() {
        (activity as AuthenticatedActivity?)?.parkFacilityProvider?.let { provider ->
            provider.readParkFacilityList()?.let { parkFacilities ->
                val hardcoded = BuildConfig.HARDCODED_PARK_FACILITY

                val match = if (hardcoded != null) {
                    parkFacilities.firstOrNull { parkFacility ->
                        ParkFacilityIdGrabber(parkFacility.id).grabParkFacilityIdNumber() == hardcoded.toString()
                    }
                } else null

                // For example, with a hardcoded value of 42, the first facility whose grabbed
                // number is "42" becomes the only row; with no match, the list falls back to the
                // event-reservation filter.
                if (match != null) {
                    adapter.setItems(listOf(match))
                } else {
                    // Comparing with == true also drops facilities whose flag is null.
                    adapter.setItems(parkFacilities.filter { parkFacility ->
                        parkFacility.isEventReservationActive == true
                    })
                }
            }
        }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration =
        RecyclerItemDecoration(
            startPadding = getItemDecorationPadding(),
            endPadding = resources.getDimension(R.dimen.frameMargin6),
            lineHeight = resources.getDimension(R.dimen.recyclerViewBottomLineHeight),
            lineColor = uiParams.black20
        )

    /**
     * It is an inner class so that it can reach the fragment's uiParams and adapter.
     */
    inner class CityPickerHolder(view: View) : AbstractRecyclerViewFragment<ParkFacility>.ViewHolder(view) {
        private val title: MTextView
        private val chevron: ImageView

        init {
            title = view.findViewById(R.id.title)
            chevron = view.findViewById(R.id.chevron)
            title.applyTextColor(uiParams.black100)
            chevron.applyTintColorOnImageView(uiParams.black50)
        }

        // Negative positions are ignored; the background is set on each bind, so recycled rows
        // also get white100.
        override fun updateUI(position: Int) {
            if (position < 0) return

            (adapter.getItemByIndex(position) as ParkFacility?)?.let { parkFacility ->
                itemView.setBackgroundColor(uiParams.white100)
                // A facility named "Lyon" with country "FR" shows as "Lyon FR".
                title.text = "%s %s".format(parkFacility.name, parkFacility.country)
            }
        }
    }
}
