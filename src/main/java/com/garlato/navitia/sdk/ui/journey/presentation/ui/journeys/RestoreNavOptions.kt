package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import androidx.navigation.NavOptions

/*** Navigation options that keep the state of the screen left behind, to restore it on return. */
object RestoreNavOptions {
    fun build(restoreState: Boolean): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(restoreState)
        .build()
}
