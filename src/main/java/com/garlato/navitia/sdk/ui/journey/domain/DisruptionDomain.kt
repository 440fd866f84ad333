/*
 * Immutable disruption record with its id, effect, level, title, message and active periods.
 */
package com.garlato.navitia.sdk.ui.journey.domain

internal data class DisruptionDomain(
    val effect: String,
    val id: String,
    val level: Int,
    val message: String,
    val periods: List<PeriodDomain>,
    val title: String,
)
