/*
 * Base class for paging lists of events, holding the date, venue and park-facility code that
 * subclasses can read. onCreate reads the venue from the bundle built by createArguments, sets the
 * date to now and takes the facility code either from the build config or from the default city
 * stored in shared preferences. Notification 34, posted by CityPickerForEventsFragment, replaces
 * the code, resets the date and calls refreshData. goToMapWithEvent posts notification 5 with the
 * home destination and map arguments built from the event.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getParkeonSharedPreference
import java.time.OffsetDateTime
import java.time.ZoneId

abstract class  BaseEventList: AbstractPagingRecyclerFragment<Event>() {

    /**
     * Set in onCreate, so reading it earlier throws.
     */
    lateinit var dateForEvents: OffsetDateTime
    var venueId: Int? = null
    var venueName: String? = null
    var parkFacilityCode: String? = null

    override val diffUtilCallback: DiffUtil.ItemCallback<Event> get() = Event.diffUtilCallback

    /**
     * A null event posts nothing.
     */
    fun goToMapWithEvent(event: Event?) {
        event?.let { _event ->
            NotificationCenter.notify(
                5,
                NoTitleActivity.BottomNavData(
                    R.id.home,
                    BaseParkingMapFragment.createArguments(_event)
                ),
            )
        }
    }

    /**
     * Every row uses view type 1.
     */
    override fun getItemViewType(position: Int): Int = 1

    companion object {
        @JvmStatic
        fun createArguments(venueId: Int?, venueName: String?): Bundle {
            // venueId is written only when it is non-null; the keys must match the ones onCreate
            // reads.
            return Bundle().apply {
                if (venueId != null) putInt("venueId", venueId)
                putString("venuNname", venueName)
            }
        }
    }

    override fun getRecyclerBGColor(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 both for a missing key and for a stored 0, so either case becomes
            // null.
            venueId = it.getInt("venueId").let { id -> if (id == 0) null else id }
            venueName = it.getString("venuNname", "")
        }

        dateForEvents = getCurrentTime(ZoneId.systemDefault())

        // A build-time facility takes precedence, and the shared preferences are not read at all.
        val hardcoded = BuildConfig.HARDCODED_PARK_FACILITY

        if (hardcoded != null) {
            parkFacilityCode = hardcoded.toString()
        } else {
            // This is null when the fragment has no context, and that null is passed on to the
            // grabber.
            val defaultCity = context
                ?.getParkeonSharedPreference()
                ?.getString("events_default_city_id", "")

            parkFacilityCode = ParkFacilityIdGrabber(defaultCity).grabParkFacilityIdNumber()
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // The payload is the facility code as a String?; the date is reset so the refreshed list
        // starts from the current time.
        if (id == 34) {
            dateForEvents = getCurrentTime(ZoneId.systemDefault())
            parkFacilityCode = obj as String?
            refreshData.invoke()
        }
    }
}
