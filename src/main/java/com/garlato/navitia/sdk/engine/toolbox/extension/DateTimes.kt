package com.garlato.navitia.sdk.engine.toolbox.extension

import org.joda.time.DateTime
import org.joda.time.Minutes

/*** Formats with a Joda pattern, e.g. "HH:mm". */
fun DateTime.format(pattern: String): String = toString(pattern)

/*** Whole minutes from [from] to this time; negative when this time is earlier. */
fun DateTime.intervalInMinutes(from: DateTime): Int = Minutes.minutesBetween(from, this).minutes
