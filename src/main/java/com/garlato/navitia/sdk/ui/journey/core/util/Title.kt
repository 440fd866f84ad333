package com.garlato.navitia.sdk.ui.journey.core.util

import androidx.annotation.StringRes
import com.garlato.navitia.sdk.ui.journey.R

/*** The screen titles of the journey module. */
enum class Title(@StringRes val res: Int) {
    JOURNEYS(R.string.navitia_journey_planner_label_resource)
}
