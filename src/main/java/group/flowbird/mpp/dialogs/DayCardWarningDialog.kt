/*
 * Builds a warning popup whose custom title area is one inflated layout holding a heading and two
 * message lines, all set up once during construction. The heading and the first message use the
 * black100 color from uiParams, and the second message uses warning100 so it stands apart. Any of
 * the three views missing from the layout is skipped rather than causing a failure.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

@StabilityInferred(parameters = 0)
class DayCardWarningDialog(
    context: Context,
    val uiParams: UiParams,
    private val message: String,
    private val secondMessage: String
) : Popup(context, uiParams) {

    init {
        setupViews()
    }

    private fun setupViews() {
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_price_year_calendar_warning, null)

        val title: TextView? = layout.findViewById(R.id.dialog_price_year_calendar_warning_title)
        title?.let {
            applyTextColor(it, uiParams.black100)
        }

        val text: TextView? = layout.findViewById(R.id.dialog_price_year_calendar_warning_text)
        text?.let {
            applyTextColor(it, uiParams.black100)
            it.text = message
        }

        val secondText: TextView? = layout.findViewById(R.id.dialog_price_year_calendar_warning_text_2)
        secondText?.let {
            applyTextColor(it, uiParams.warning100)
            it.text = secondMessage
        }

        setCustomTitle(layout)
    }
}
