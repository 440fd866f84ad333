package com.garlato.navitia.sdk.ui.journey.core.util.extension

import android.content.Context
import android.widget.ImageView
import com.garlato.navitia.sdk.ui.journey.R

/*** Shows a quick setting as on (opaque, selected) or off (faded). */
fun ImageView.toggleQuickSetting(isOn: Boolean) {
    isSelected = isOn
    alpha = if (isOn) 1f else 0.4f
}

/*** A duration in seconds as "25 min" below an hour, else as "1h05". */
fun Context.duration(seconds: Int): String {
    val minutes = (seconds + 59) / 60
    return if (minutes < 60) "$minutes ${getString(R.string.units_minutes_short)}"
    else "%dh%02d".format(minutes / 60, minutes % 60)
}
