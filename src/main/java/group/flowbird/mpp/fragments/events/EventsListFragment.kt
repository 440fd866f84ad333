/*
 * Lists events page by page for a park facility, optionally narrowed to one venue, for the date
 * held in dateForEvents. The base class drives the recycler and paging. initPagedListBuilder
 * builds a data source factory from parkFacilityCode, venueId and dateForEvents, and its refresh
 * lambda pushes the current values back into that factory. The date label opens a picker dialog; a
 * LocalDateTime arriving through onNotification with id 75 becomes the new dateForEvents, and
 * refreshData then reloads the list. Each row shows time and name, shows the venue only when no
 * venue is fixed, and gets a date header wherever the day changes from the row before.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventListFragmentBinding
import group.flowbird.mpp.databinding.HorizontalScrollMapListItemBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.events.paging.EventDataSourceFactory
import group.flowbird.mpp.fragments.events.paging.EventPagedDataSource
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getFullDate
import group.flowbird.mpp.utils.getLongDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Open so a subclass can inflate another layout by overriding initViewBinding together with
 * dateView and searchBar, which must then point into that layout.
 */
open class EventsListFragment(override val trackScreenNameResId: Int? = null) : BaseEventList() {

    /**
     * Read only by the default dateView and searchBar getters, so a subclass that overrides both
     * never reaches this cast.
     */
    private val fragmentBinding: EventListFragmentBinding
        get() = binding as EventListFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return EventListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * All wiring below is skipped when the host is not a NoTitleActivity, leaving the search bar,
     * layout manager and date label unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.let { activity ->
            searchBar.apply {
                icon.apply {
                    setImageDrawable(
                        AppCompatResources.getDrawable(activity, R.drawable.ic_search_icon)
                            ?.applyTintColorOnDrawable(uiParams.secondary100)
                    )
                }
                // Set text for search text view
                titleDescription.apply {
                    text = getTranslatedString(R.string.searchEvents)
                    applyTextColor(uiParams.black50)
                }
                // Tapping anywhere on the bar opens the search screen for this fragment's venue id
                // and name.
                root.setOnClickListener {
                    onSearchBarClick(activity, this@EventsListFragment, it)
                }
            }
            // Set layout manager
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // The label starts at dateForEvents in long form, and tapping it opens the picker
            // through the companion's onDateViewClick.
            dateView.apply {
                text = dateForEvents.getLongDate(context = activity)
                applyTextColor(uiParams.primary100)
                setOnClickListener {
                    onDateViewClick(this@EventsListFragment, it)
                }
            }
        }
    }

    /**
     * dateForEvents is assigned before refreshData is invoked, so any reload that reads it, such
     * as the refresh lambda in initPagedListBuilder, sees the new date.
     */
    private fun showDate(startDateTime: OffsetDateTime, context: Context) {
        dateView.text = startDateTime.getLongDate(context = context)
        // save date, changing the public field and call this for refreshing.
        dateForEvents = startDateTime
        refreshData.invoke()
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        context?.let { context ->
            when (id) {
                // Id 75 carries a nullable LocalDateTime. Null leaves the date unchanged, and an
                // object of another type throws ClassCastException at the cast.
                75 -> {
                    val time = obj as LocalDateTime?
                    if (null != time) {
                        // The time is converted with utcToZoned into the zone taken from the
                        // current dateForEvents, so the new date keeps that zone.
                        showDate(time.utcToZoned(getZone(dateForEvents)).toOffsetDateTime(), context)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The factory captures the filter values when it is built, and no name filter is ever applied
     * in this list.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<Event> {
        // Each call creates its own CoroutineScope on Dispatchers.IO for the data sources to load
        // on.
        val sourceFactory = EventDataSourceFactory(
            parkFacilityId = parkFacilityCode,
            venueId = venueId,
            date = dateForEvents,
            nameFilter = null,
            scope = CoroutineScope(Dispatchers.IO)
        )
        val livePagedListBuilder: LiveData<PagedList<Event>> = LivePagedListBuilder(
            sourceFactory, config
        ).build()

        // switchMap resubscribes whenever vehicleLiveDataSource emits a new EventPagedDataSource,
        // so network and initial-load states always come from the current source.
        return Listing(
            livePagedListBuilder,
            networkState = sourceFactory.vehicleLiveDataSource.switchMap(EventPagedDataSource::networkState),
            refreshState = sourceFactory.vehicleLiveDataSource.switchMap(EventPagedDataSource::initialLoad),
            refresh = {
                sourceFactory.setNewData(
                    parkFacilityId = parkFacilityCode,
                    venueId = venueId,
                    date = dateForEvents,
                    nameFilter = null
                )
            },
            retry = {
                sourceFactory.vehicleLiveDataSource.value?.apply {
                    // Retry does nothing until the factory has published a data source, because
                    // value is null before then.
                    retryAllFailed()
                }
            }
        )
    }

    /**
     * Draws a bottom line under each row, using the padding from getItemDecorationPadding and the
     * dimen recyclerViewBottomLineHeight.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return RecyclerItemDecoration(
            getItemDecorationPadding(),
            lineHeight = resources.getDimension(R.dimen.recyclerViewBottomLineHeight),
            lineColor = uiParams.black20
        )
    }

    /**
     * Every view type gets the same EventHolder, since viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return EventHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.event_item_fragment, parent, false)
        )
    }

    /**
     * dateView and searchBar are open so layouts that nest the list elsewhere can point the base
     * wiring at their own views.
     */
    open val dateView: TextView
        get() = fragmentBinding.date

    open val searchBar: HorizontalScrollMapListItemBinding
        get() = fragmentBinding.horizontalScrollMapListItem

    /**
     * Declared inner so rows can read the fragment's venueId, activity and uiParams.
     */
    inner class EventHolder(view: View) : ViewHolder(view) {
        /**
         * Each lookup is asserted non-null, so a row layout missing any of these ids fails as soon
         * as the holder is created.
         */
        private val timeView = view.findViewById<MTextView>(R.id.evenTime)!!
        private val nameView = view.findViewById<MTextView>(R.id.eventName)!!
        private val placeView = view.findViewById<MTextView>(R.id.eventPlace)!!
        private val headerView = view.findViewById<MTextView>(R.id.headerText)!!

        private val headerLayout = view.findViewById<LinearLayout>(R.id.eventDateLayout)!!
        private val eventLayout = view.findViewById<LinearLayout>(R.id.eventLayout)!!
        private val chevronView = view.findViewById<ImageView>(R.id.chevron)!!
        private val topDivider = view.findViewById<View>(R.id.top_divider)!!
        private val bottomDivider = view.findViewById<View>(R.id.bottom_divider)!!

        init {
            timeView.applyTextColor(uiParams.black100)
            nameView.applyTextColor(uiParams.black100)
            placeView.applyTextColor(uiParams.black50)
            headerView.applyTextColor(uiParams.black50)

            chevronView.applyTintColorOnImageView(uiParams.black50)
            topDivider.setBackgroundColor(uiParams.black20)
            bottomDivider.setBackgroundColor(uiParams.black20)
        }

        /**
         * A null item leaves the row's previous contents in place. prevItem is used only to decide
         * whether the date header appears.
         */
        override fun updateUI(prevItem: Event?, item: Event?) {
            item?.let { event ->
                eventLayout.setOnClickListener {
                    onItemClick(this@EventsListFragment, event, it)
                }
                bindDateHeader(prevItem, event)
                nameView.text = event.name
                // The venue is hidden when the list is fixed to one venue, because every row would
                // show the same name.
                if (this@EventsListFragment.venueId == null) {
                    placeView.visibility = View.VISIBLE
                    placeView.text = event.venue.name
                } else {
                    placeView.visibility = View.GONE
                }
            }
        }

        /**
         * Row clicks go through the listener set in updateUI, not through onClickAction.
         */
        override val onClickAction: ((Event?) -> Unit)? = null

        private fun onItemClick(fragment: EventsListFragment, event: Event, view: View) {
            event.apply {
                openMapForEvent(fragment, this, view)
            }
        }

        /**
         * Sets the row time and toggles the day header, which shows on the first row and whenever
         * this event's full date text differs from the previous event's. Each date is computed in
         * its own event's timezone. For example, events at 21:00 and 23:30 on one day share a
         * header, and a third at 00:15 the next day gets a new one.
         */
        private fun bindDateHeader(prevItem: Event?, item: Event) {
            // ZoneId.of throws if timezone is not a valid zone id. If getDateFromString yields
            // null, the time and header text are empty.
            val currentDate = getDateFromString(item.startTime)?.utcToOffset(ZoneId.of(item.timezone))
            val activity = this@EventsListFragment.activity
            // Nothing is bound while the fragment has no activity, so a recycled row keeps its old
            // time and header.
            activity?.let {
                val time = currentDate?.getShortTime(context = it) ?: ""
                timeView.text = time
                val date = currentDate?.getFullDate(context = it)

                if (prevItem == null) {
                    headerLayout.visibility = View.VISIBLE
                    headerView.text = date ?: ""
                } else {
                    val prevDate = getDateFromString(prevItem.startTime)?.utcToOffset(ZoneId.of(prevItem.timezone))?.getFullDate(context = it)
                    // Two null dates compare equal, so consecutive events with unparseable times
                    // show the header only once.
                    if (date == prevDate) {
                        headerLayout.visibility = View.GONE
                    } else {
                        headerLayout.visibility = View.VISIBLE
                        headerView.text = date ?: ""
                    }
                }
            }
        }

        private fun openMapForEvent(fragment: EventsListFragment, event: Event, view: View) {
            fragment.goToMapWithEvent(event)
        }
    }

    /**
     * The click entry points take the fragment as a parameter instead of capturing it.
     */
    companion object {
        private fun openSearchScreen(activity: NoTitleActivity, fragment: EventsListFragment, view: View) {
            // The search screen is opened by class name, with the venue id and name packed by
            // BaseEventList.createArguments.
            activity.goToFragment(
                EventsSearchFragment::class.java.canonicalName,
                BaseEventList.createArguments(fragment.venueId, fragment.venueName),
                false
            )
        }

        private fun handleDateClick(fragment: EventsListFragment, view: View) {
            fragment.showDatePicker()
        }

        @JvmStatic
        fun onSearchBarClick(activity: NoTitleActivity, fragment: EventsListFragment, view: View) {
            openSearchScreen(activity, fragment, view)
        }

        @JvmStatic
        fun onDateViewClick(fragment: EventsListFragment, view: View) {
            handleDateClick(fragment, view)
        }
    }

    private fun showDatePicker() {
        // The picker is not shown when the fragment is detached from its activity.
        val fragmentActivity = (activity) ?: return
        // now, taken in the zone of dateForEvents, serves as both the earliest date (events are
        // upcoming, with no latest) and the preselected value.
        val now = getCurrentTime(getZone(dateForEvents))
        // The dialog is shown on the activity's fragment manager, tagged with its class name.
        DateTimePickerDialog()
            .apply {
                val args = DateTimePickerDialog.PickerArgs(
                    minDateTime = now,
                    selectedDate = now
                )
                arguments = DateTimePickerDialog.getArguments(args)
            }
            .show(fragmentActivity.supportFragmentManager, DateTimePickerDialog::class.java.name)
    }
}
