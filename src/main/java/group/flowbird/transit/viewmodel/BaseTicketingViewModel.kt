package group.flowbird.transit.viewmodel

import group.flowbird.mpp.ApplicationParkeon
import lordeno.UI
import javax.inject.Inject

/** A view model that talks to the ticketing server only. */
open class BaseTicketingViewModel : BaseViewModel() {

    @Inject
    lateinit var ticketingProxy: UI

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
