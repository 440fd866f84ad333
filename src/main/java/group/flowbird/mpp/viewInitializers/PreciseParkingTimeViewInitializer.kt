/*
 * Controls the precise start-time field, which is shown only when the tariff info has end-time
 * expert mode active. The expert-mode maximum end time is parsed from UTC into the tariff's time
 * zone. It sets the picker type and an upper bound that a picked start must stay strictly below.
 * updateData swaps in new tariff info, moves the lower bound forward and recomputes that maximum
 * before refreshing visibility.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager

import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMostRecentDateTime
import group.flowbird.mpp.utils.isToday
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.time.OffsetDateTime
import java.time.ZoneId

class PreciseParkingTimeViewInitializer(
    parentView: View,
    fragmentManger: FragmentManager,
    override var minDateTime: OffsetDateTime, // Pay by advance max time or current time...etc
    uiParams: UiParams,
    listener: BaseParkingDateTimePicker.ParkingDateTimePickerListener?,
    tariffList: TariffGeneralInfo? = null
) :
    BaseParkingDateTimePicker(
        parentView,
        R.id.tilPreciseStartTime,
        fragmentManger,
        uiParams,
        minDateTime,
        listener
    ) {

    private var tariffGeneralInfo: TariffGeneralInfo? = tariffList
    /**
     * Declared after tariffGeneralInfo, so that field already holds the constructor argument when
     * its time zone is read; the zone is only looked up once the date string yields a value.
     */
    private var expertModeEndTime: OffsetDateTime? =
        tariffList?.endTimeExpertModeMax.getDateFromString()
            ?.utcToOffset(ZoneId.of(tariffGeneralInfo?.timeZone))

    override fun initUI() {
        labelView?.hint = DynamicViewUtils.getTranslatedText(
            layout?.context,
            R.string.parkingTime_preciseStartTimeTitle
        )

        dateTimeView?.hint = DynamicViewUtils.getTranslatedText(
            layout?.context,
            R.string.preciseStartTime_preciseStartTimeFixedLabel
        )
        updateUI()
    }

    override fun getPickerType(): DateTimePickerDialog.PickerType {
        // Time-only when the expert-mode maximum falls today; otherwise, or when there is none,
        // full date and time.
        expertModeEndTime?.let {
            return if (it.isToday()) {
                DateTimePickerDialog.PickerType.TimeOnly
            } else {
                DateTimePickerDialog.PickerType.Full
            }
        } ?: return DateTimePickerDialog.PickerType.Full
    }

    override fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        val isValid = super.isValidDate(offsetDateTime)
        if (!isValid) {
            showError(R.string.dateTimePicker_invalidTime)
            return false
        }

        expertModeEndTime?.let {
            // Unlike the pay-by-advance check, a start equal to the maximum is rejected as well.
            if (offsetDateTime >= it) {
                showError(R.string.dateTimePicker_maxTimeExceeded)
                return false
            }
        }

        return true
    }

    fun updateData(
        tariffList: TariffGeneralInfo,
        payByAdvanceDate: OffsetDateTime?,
        paidEndTime: OffsetDateTime?
    ) {
        tariffGeneralInfo = tariffList
        // The new lower bound is the most recent of the pay-by-advance date, the paid end time and
        // one minute past the current bound. With a bound of 10:00, a paid end of 10:30 and no
        // pay-by-advance date, it becomes 10:30; with both null, it becomes 10:01.
        minDateTime = getMostRecentDateTime(
            listOf(
                getMostRecentDateTime(listOf(payByAdvanceDate, paidEndTime)),
                minDateTime.plusMinutes(1)
            )
        ) ?: minDateTime

        // Recomputed from the new tariff so that the picker type and upper bound follow it; a null
        // result clears the maximum and lifts the upper bound.
        expertModeEndTime = tariffList.endTimeExpertModeMax.getDateFromString()
            ?.utcToOffset(ZoneId.of(tariffList.timeZone))
        updateUI()
    }

    override fun updateUI() {
        // Missing tariff info counts as inactive, which hides the field.
        val isEndTimeExpertModeActive = tariffGeneralInfo?.isEndTimeExpertModeActive ?: false
        layout?.visibility =
            if (isEndTimeExpertModeActive)
                View.VISIBLE
            else View.GONE
    }
}
