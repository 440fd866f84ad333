package group.flowbird.transit.customview

import android.view.View
import android.widget.ImageView
import lordeno.response.model.TypeIconParameter
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/** Shows the parameter's icon in the primary colour; a parameter without a known icon shows none. */
fun ImageView.setIcon(uiParams: UiParams, icon: TypeIconParameter) {
    val resId = when (icon) {
        TypeIconParameter.CALENDAR -> R.drawable.ic_calendar
        TypeIconParameter.CLOCK -> R.drawable.ic_time_clock
        TypeIconParameter.LOCATION -> R.drawable.ic_location_outlined
        TypeIconParameter.PERSON -> R.drawable.ic_user_profile
        TypeIconParameter.UNDEFINED -> null
    }
    visibility = if (resId == null) View.GONE else View.VISIBLE
    resId?.let {
        setImageResource(it)
        applyTintColorOnImageView(uiParams.primary100)
    }
}
