package com.garlato.navitia.sdk.ui.journey.core.util.extension

import android.content.res.Resources
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat

/*** The same instant in the coverage's time zone. */
fun DateTime.timezoned(): DateTime = withZone(DateTimeZone.forID(JourneyUI.instance.config.timezone))

/*** True when this time falls within the current minute. */
fun DateTime.isNow(): Boolean = Minutes.minutesBetween(this, DateTime.now()).minutes == 0

/*** A Navitia date-time ("yyyyMMdd'T'HHmmss") as a time of the user's clock; any other text as it is. */
fun String.navitiaTime(resources: Resources): String =
    runCatching { DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").parseLocalDateTime(this).toString(DateTimePattern.time(resources)) }
        .getOrDefault(this)
