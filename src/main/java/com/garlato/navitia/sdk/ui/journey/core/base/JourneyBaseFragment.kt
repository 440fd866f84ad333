/*
 * Gives journey screens the host's configuration, colors, tracker and navigation listener, each
 * read from the JourneyUI singleton on every access, so a listener or tracker the host sets later
 * is seen.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import com.garlato.navitia.sdk.engine.design.base.BaseFragment
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyTracker
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/*** Screen of the journey module, themed and tracked by the host's settings. */
abstract class JourneyBaseFragment : BaseFragment() {

    /**
     * Throws until JourneyUI.init has stored a configuration, since that property is lateinit.
     */
    val config: JourneyConfiguration
        get() = JourneyUI.instance.config

    val colors: JourneyColors
        get() = config.colors

    /**
     * Null when the host set no tracker, so callers must allow for that.
     */
    val tracker: JourneyTracker?
        get() = JourneyUI.instance.tracker

    val navigationListener: JourneyNavigationListener?
        get() = JourneyUI.instance.navigationListener
}
