/*
 * Lists the kinds of order that can be searched, each pairing a label string resource with a fixed
 * reqVal string.
 */
package group.flowbird.mpp.ticketSearch

import androidx.annotation.StringRes

enum class OrderKind(@StringRes val nameResId: Int, val reqVal: String) {
  TICKET(2131953455, "parkingTicket"),
  TICKET_BY_POS(2131955402, "meter"),
  TICKET_BY_APP(2131955401, "digital"),
  FINE(2131953550, "fine")
}
