/*
 * Ticket data in which hasProblem defaults to false; omitting it needs named arguments.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class TicketDomain(
    val currency: String,
    val hasProblem: Boolean = false,
    val id: String,
    val name: String,
    val price: Float,
    val productId: String
)
