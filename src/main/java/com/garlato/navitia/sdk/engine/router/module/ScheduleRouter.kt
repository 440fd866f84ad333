package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment

/*** Router of the schedule module. */
interface ScheduleRouter {

    interface Data

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
    }
}
