/*
 * Applies each value emitted to this observer to the parking details fragment: code 0 binds it as
 * MppParkingSpecificParams, and any other code starts the stop-ticket actions with it as
 * StopTicketActionsData.
 */
package group.flowbird.transit.fragment.details;

import androidx.lifecycle.Observer;

import lordeno.response.model.datablock.options.MppParkingSpecificParams;

import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData;

public final class ParkingDetailsObserver implements Observer<Object> {

    public final ParkingDetailsTicketFragment fragment;
    public final int action;

    public ParkingDetailsObserver(ParkingDetailsTicketFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (action) {
            case 0:
                ParkingDetailsTicketFragment.bindSpecificParams(fragment, (MppParkingSpecificParams) it);
                break;
            // Every nonzero code treats the value as StopTicketActionsData; a value of another
            // type throws ClassCastException.
            default:     //case 1
                ParkingDetailsTicketFragment.startStopTicketActions(fragment, (StopTicketActionsData) it);
                break;
        }
    }
}
