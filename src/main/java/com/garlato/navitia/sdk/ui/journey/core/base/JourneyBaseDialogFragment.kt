/*
 * Gives journey dialogs the module's configuration and colors, read from the JourneyUI singleton
 * on each access.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import com.garlato.navitia.sdk.engine.design.base.BaseDialogFragment
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/*** Dialog of the journey module, themed by the host's configuration. */
abstract class JourneyBaseDialogFragment : BaseDialogFragment() {

    /**
     * Reads the lateinit config of JourneyUI, so it throws until JourneyUI.init has run.
     */
    val config: JourneyConfiguration
        get() = JourneyUI.instance.config

    val colors: JourneyColors
        get() = config.colors
}
