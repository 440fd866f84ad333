package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

/*** The host activity of the journey screens, when it holds a drawer menu. */
interface JourneyActivity {
    /*** Shows or hides the drawer menu; [lock] keeps it from being swiped open. */
    fun showHideDraw(show: Boolean, lock: Boolean)
}
