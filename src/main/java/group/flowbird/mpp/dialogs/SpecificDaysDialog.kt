/*
 * Popup that names the free or reduced period that applies and when it ends, with a single Close
 * button that calls onClose.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime

/** Tells the customer that a free or reduced period ([specificPeriodApplied]) applies until [endTime]. */
class SpecificDaysDialog(
    context: Context,
    specificPeriodApplied: String,
    endTime: OffsetDateTime,
    onClose: DialogInterface.OnClickListener,
    uiParams: UiParams,
) : Popup(context, uiParams) {

    init {
        // An id that SpecificPeriod does not know is shown as the raw string instead of a
        // translated name.
        val period = OrderDetails.SpecificPeriod.getById(specificPeriodApplied)?.let { getTranslatedString(it.messageId) }
        // The first line is the period, and the second is the end as a medium date followed by a
        // short time.
        setMessage("${period ?: specificPeriodApplied}\n${endTime.getMediumDate(context)} ${endTime.getShortTime(context)}")
        setPositiveButton(R.string.close, onClose)
    }
}
