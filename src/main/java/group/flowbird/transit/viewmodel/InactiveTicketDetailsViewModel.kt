/*
 * Basket and media handling for an inactive ticket's details screen.
 */
package group.flowbird.transit.viewmodel

import group.flowbird.mpp.ApplicationParkeon

class InactiveTicketDetailsViewModel : CreateBasketViewModel() {

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
