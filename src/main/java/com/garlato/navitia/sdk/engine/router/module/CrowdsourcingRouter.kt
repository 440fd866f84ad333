package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment

/*** Router of the crowdsourcing module. */
interface CrowdsourcingRouter {

    interface Data

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
    }
}
