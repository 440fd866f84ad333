package group.flowbird.mpp.viewModel.parkbee

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime

/**
 * The place and the reservation times behind the bottom-sheet controls; picked times are written
 * back into the shared holders of [parkReservationData].
 */
class BottomSheetControlsViewModel(
    private val parkReservationData: ParkReservationData,
    uiParams: UiParams,
) : ViewModel(), TimePikerDialogHelper.OnTimeSelectedListener {

    val posData = MutableLiveData<Pos?>(parkReservationData.pos)

    private val timePicker: TimePikerDialogHelper = OffsetDateTime.now().let { now ->
        val start = parkReservationData.startTimeData.value ?: now
        TimePikerDialogHelper(this, null, start, parkReservationData.endTimeData.value ?: start, uiParams, now)
    }

    fun pickStartTime(fragmentManager: FragmentManager) {
        timePicker.showDateTimePicker(fragmentManager, timePicker.startTime) { timePicker.startTime = it }
    }

    fun pickEndTime(fragmentManager: FragmentManager) {
        timePicker.showDateTimePicker(fragmentManager, timePicker.endTime) { timePicker.endTime = it }
    }

    override fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime) {
        parkReservationData.startTimeData.value = startDateTime
        parkReservationData.endTimeData.value = endDateTime
    }

    // An end at or before the start is refused by the helper; the shown times stay as they were.
    override fun onNoParkingAvailable() {}
}
