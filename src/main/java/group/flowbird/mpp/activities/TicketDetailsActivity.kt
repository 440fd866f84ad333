/*
 * Hosts TicketDetailsFragment through goToFragment, handing it the launching intent's extras, or
 * null when there is no intent.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment

class TicketDetailsActivity : AuthenticatedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        goToFragment(TicketDetailsFragment::class.java.canonicalName, intent?.extras,
                true)
    }
}
