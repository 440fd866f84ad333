package com.garlato.navitia.sdk.ui.journey.core.util.extension

import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

/*** The same instant in the coverage's time zone. */
fun DateTime.timezoned(): DateTime = withZone(DateTimeZone.forID(JourneyUI.instance.config.timezone))

/*** True when this time falls within the current minute. */
fun DateTime.isNow(): Boolean = Minutes.minutesBetween(this, DateTime.now()).minutes == 0
