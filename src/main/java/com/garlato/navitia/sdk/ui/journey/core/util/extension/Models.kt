package com.garlato.navitia.sdk.ui.journey.core.util.extension

import android.content.Context
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.intervalInMinutes
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel

/**
 * Returns a string representing the next departures, in minutes below one hour or as a time
 * otherwise; departures above one hour are only kept if [showAboveHour] is true
 * @param context current context
 * @param showAboveHour defines whether departures above one hour should be returned or not
 *
 * @return a string representing the next departures
 */
fun DeparturesModel.nextDepartures(context : Context, showAboveHour : Boolean = false) : String {
    // Departures 60 minutes or more away are dropped unless showAboveHour is set; the shadowing
    // list is the one formatted below.
    val nextDepartures = nextDepartures.filter { showAboveHour || it.intervalInMinutes(currentDateTime) < 60 }
    val units = context.getString(R.string.units_minutes_short)
    // Once any departure is shown as a time, minute values each carry their own unit, e.g. 5 and
    // 75 minutes give "5 min, <time>", while 3 and 12 give "3, 12 min".
    val hasNextDepartureAboveHour = nextDepartures.containsWhere { it.intervalInMinutes(currentDateTime) >= 60 }

    return nextDepartures.joinToString(postfix = if (hasNextDepartureAboveHour) "" else " $units") { nextDeparture ->
        val nextDepartureInMinutes = nextDeparture.intervalInMinutes(currentDateTime)
        when {
            nextDepartureInMinutes < 60 -> "$nextDepartureInMinutes${if (hasNextDepartureAboveHour) " $units" else ""}"
            else -> nextDeparture.format(DateTimePattern.time(context.resources))
        }
    }
}
