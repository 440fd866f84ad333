package com.garlato.navitia.sdk.ui.journey.core

/**
 * Navitia environment the journey module runs against.
 */
enum class JourneyEnvironment {
    PROD,
    CUS,
    SBX
}
