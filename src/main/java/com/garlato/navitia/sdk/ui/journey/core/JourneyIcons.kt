package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

/**
 * Icons the host replaces; -1 keeps the module's own.
 */
data class JourneyIcons(
    @DrawableRes val autocompleteIcon: Int = -1,
    @DrawableRes val saveIcon: Int = -1
)
