package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import java.time.OffsetDateTime
import java.time.ZoneId

class ParkingMapFragment :
    BaseParkingMapFragment(),
    JourneyInjectableViewDelegate,
    JourneyRoadmapDelegate {

    private var captionText: TextView? = null
    private var labelText: TextView? = null
    private var priceView: TextView? = null
    private var durationView: TextView? = null
    private var arrowIcon: ImageView? = null
    private var bottomPanel: ViewGroup? = null
    private var iconImage: ImageView? = null
    private var headerTitleView: TextView? = null

    private var containerView: ViewGroup? = null

    /**
     * The favourite vehicle wins over the default one. The result is null when neither exists.
     */
    private suspend fun loadIdentifiedVehicle(): IdentifiedVehicle? =
        flowbirdDBRepository.vehicleDao.let { vehicleDao ->
            (
                vehicleDao.getFavorite()
                    ?: vehicleDao.getDefault()
                )?.toIdentifiedVehicle()
        }

    private fun navigateBackFromMap() {
        (activity as? MainActivity)?.let { mainActivity ->
            if (isStateSaved) { // check is onSaveInstanceState is called by android os (then dont navigate back here)
                // The state is already saved, so popping the back stack is not possible. The
                // fragment registered under this tag is swapped back into the content container
                // instead, and the commit tolerates state loss.
                mainActivity.supportFragmentManager.findFragmentByTag(ParkingMapFragment::class.java.canonicalName)?.let {
                    val transaction = mainActivity.supportFragmentManager.beginTransaction()
                    transaction.replace(AbstractActivity.CONTENT_FRAGMENT_CONTAINER, it, ParkingMapFragment::class.java.canonicalName)
                    mainActivity.supportFragmentManager.fragments.remove(it)
                    transaction.commitAllowingStateLoss()
                }
            } else {
                // Normal back navigation is used only while the state has not been saved.
                mainActivity.onBackFragmentPressed()
            }
        }
    }

    /**
     * The selected parking must be a Pos or the cast throws. The timezone is read only when the
     * event start time parses. A ticket without a duration passes 0.
     */
    fun goToOffStreetPayment(order: OrderConfirmationJson) {
        (activity as AbstractActivity).goToFragment(
            OffStreetPayForParkingFragment::class.java.canonicalName,
            OffStreetPayForParkingFragment.createArguments(
                currentlySelectedParking as Pos,
                event,
                getDateFromString(event?.startTime)?.utcToOffset(ZoneId.of(event?.timezone)),
                order.parkingTicket?.duration?.toLong() ?: 0
            ),
            false
        )
    }

    private fun onZoneEnterClicked(view: View) {
        val eventTag = getString(R.string.EventTagNavigation)
        val bundle = Bundle()
        bundle.putString(getString(R.string.EventCategoryTagName), getString(R.string.EventLabelMapZoneEnter))
        trackEvent(eventTag, bundle)
        binding.bottomSheet.setState(CustomBottomSheet.BottomSheetState.Hidden)

        // The checks run in order, so an enabled zone list skips the guide account check even for
        // post-payment.
        when {
            uiParams.isZoneEnterListEnabled -> goToTariffAreaCodes()
            isPostPayment && !MigrationUtils.isGuideAccountSetupCompleted(flowbirdRepository.accountRepository.getCurrentCustomer()) -> goToGASWarningActivity()
            else -> gotoManualZoneEnter()
        }
    }

    // Plans a journey to the event venue, or opens the journey planner when there is no event.
    private fun onVenueJourneyClicked(activity: AbstractActivity, view: View) {
        event?.let {
            // Longitude comes first, separated by a semicolon.
            val destination = "${it.venue.longitude};${it.venue.latitude}"
            navitiaJourneyPlanner
                ?.launchJourneysRequest(
                    activity,
                    locationHelper?.lastLocation,
                    destination,
                    it.venue.name,
                    it.localizedStartTime,
                )
        }
            ?: navitiaJourneyPlanner?.launchJourneyPlanner(activity)
    }

    private fun bindEventDetails() {
        // This does nothing when there is no event or the fragment is detached.
        val currentEvent = event ?: return
        val hostActivity = activity ?: return

        val infoLayout = view?.findViewById<ViewGroup>(R.id.eventInfoPanelLayout)
        val infoIcon = view?.findViewById<ImageView>(R.id.infoIcon)
        val detailButton = view?.findViewById<ImageView>(R.id.detailButton)
        val eventName = view?.findViewById<TextView>(R.id.eventName)
        val eventDetails = view?.findViewById<TextView>(R.id.eventDetails)

        // Filters are cleared first so that only off-street parkings stay enabled for the event.
        resetFilters()
        changeFilters(
            listOf(Pair(MapFilter.OFF_STREET, true))
        )

        infoLayout?.visibility = View.VISIBLE

        infoIcon?.applyColor(uiParams.secondary100)

        eventName?.let {
            it.applyColor(uiParams.secondary100)
            it.text = currentEvent.name
        }

        eventDetails?.let {
            it.applyColor(uiParams.black50)
            val stringBuilder = StringBuilder()
            val startTime = getDateFromString(currentEvent.startTime)?.utcToOffset(ZoneId.of(currentEvent.timezone))
            // The separator is added only with a parsed start time. This gives "<date> | <venue>"
            // or just "<venue>".
            startTime?.let { startAt ->
                stringBuilder.append(startAt.getCustomDateTypeFive(context = hostActivity))
                stringBuilder.append(" | ")
            }
            stringBuilder.append(currentEvent.venue.name)
            it.text = stringBuilder
        }

        // The detail button reloads the map rather than opening details.
        detailButton?.setOnClickListener { onRefreshClicked(it) }
    }

    private fun onRefreshClicked(view: View) {
        refreshParkingMap()
    }

    private fun setupDateTimePickers() {
        val zoneId = ZoneId.systemDefault()
        val now = getCurrentTime(zoneId)

        // Without an event end time, fall back to the current time and the default duration.
        event?.let { currentEvent ->
            currentEvent.localizedStartTime?.let {
                viewModel.startTime.value = it.minusHours(1)
            }
            currentEvent.localizedEndTime?.let {
                viewModel.endTime.value = it.plusHours(1)
            }
        } ?: run {
            viewModel.startTime.value = now
            // The current time is read again here, so the end may be slightly later than now plus
            // the duration.
            viewModel.endTime.value = getCurrentTime(zoneId).plusHours(uiParams.reservationDefaultDuration)
        }

        // The helper is built once. Later calls only push the current times into it.
        if (timePikerDialogHelper == null) {
            timePikerDialogHelper =
                TimePikerDialogHelper(
                    object : TimePikerDialogHelper.OnTimeSelectedListener {
                        override fun onTimeChanged(
                            startDateTime: OffsetDateTime,
                            endDateTime: OffsetDateTime
                        ) {
                            viewModel.startTime.value = startDateTime
                            viewModel.endTime.value = endDateTime
                        }

                        override fun onNoParkingAvailable() {
                            showNoParkingMessage()
                        }
                    },
                    event,
                    viewModel.startTime.value!!,
                    viewModel.endTime.value!!,
                    uiParams,
                    now
                )
        }

        timePikerDialogHelper?.setStartTime(viewModel.startTime.value!!)
        timePikerDialogHelper?.setEndTime(viewModel.endTime.value!!)

        // The price view opens the start picker and the duration view opens the end picker.
        priceView?.setOnClickListener { onStartTimeClicked(it) }
        durationView?.setOnClickListener { onEndTimeClicked(it) }
    }

    private fun onStartTimeClicked(view: View) {
        timePikerDialogHelper?.showDateTimePicker(parentFragmentManager, viewModel.startTime.value!!, TimePickerCallback())
    }

    private fun onEndTimeClicked(view: View) {
        timePikerDialogHelper?.showDateTimePicker(parentFragmentManager, viewModel.endTime.value!!, EndTimePickerCallback())
    }

    @SuppressLint("InflateParams")
    private fun inflateMapChoosers(activity: MainActivity) {
        binding.mapChoosersContainer.also {
            // Old choosers are removed so that repeated calls do not stack layouts.
            it.removeAllViews()
            // The simplified layout is used when reservations are available. Views missing from
            // the chosen layout leave their fields null.
            val mapChoosersContainer = if (activity.isReservationAvailable) {
                LayoutInflater.from(activity).inflate(R.layout.layout_map_choosers_simplified, it, false)
            } else {
                LayoutInflater.from(activity).inflate(R.layout.layout_map_choosers, it, false)
            }
            it.addView(mapChoosersContainer)

            captionText = mapChoosersContainer?.findViewById(R.id.captionText)
            bottomPanel = mapChoosersContainer?.findViewById(R.id.bottomPanel)
            labelText = mapChoosersContainer?.findViewById(R.id.labelText)
            arrowIcon = mapChoosersContainer?.findViewById(R.id.arrowIcon)
            containerView = mapChoosersContainer?.findViewById(R.id.container)
            priceView = mapChoosersContainer?.findViewById(R.id.price)
            durationView = mapChoosersContainer?.findViewById(R.id.duration)
            headerTitleView = mapChoosersContainer?.findViewById(R.id.headerTitle)
            iconImage = mapChoosersContainer?.findViewById(R.id.iconImage)
        }
    }
}
