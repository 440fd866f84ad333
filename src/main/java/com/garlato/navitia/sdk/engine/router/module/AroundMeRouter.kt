package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment

/*** Router of the around-me module. */
interface AroundMeRouter {

    interface Data

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
    }
}
