package com.garlato.navitia.sdk.engine.toolbox.util

import android.content.res.Resources
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench

/*** Joda date-time patterns for the user's language. */
object DateTimePattern {

    /*** 24-hour clock in French, 12-hour clock otherwise. */
    @JvmStatic
    fun time(resources: Resources): String = if (resources.isFrench) "HH:mm" else "h:mm a"
}
