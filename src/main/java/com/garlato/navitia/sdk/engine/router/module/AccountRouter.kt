package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment

/*** Router of the account module. */
interface AccountRouter {

    interface Data

    interface UI {
        fun onBackPressed(currentFragment: Fragment)
    }
}
