/*
 * Dispatches a click on the ongoing unlock details screen by action code: codes 0 and 1 go to the
 * static location-availability callbacks, and 2 and 3 go to the fragment class's own static button
 * handlers, each receiving the stored fragment and the clicked view.
 */
package group.flowbird.transit.fragment.details;

import android.view.View;

public final class OngoingUnlockDetailsClickListener implements View.OnClickListener {

    public final AbstractOngoingUnlockDetailsTicketFragment fragment;
    public final int action;

    public OngoingUnlockDetailsClickListener(AbstractOngoingUnlockDetailsTicketFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action is final, so an instance always runs the same handler.
        switch (action){
            case 0:
                AbstractOngoingUnlockDetailsTicketFragment.LocationAvailabilityCallback
                        .onShowWarningClick(fragment, view);
                break;
            case 1:
                AbstractOngoingUnlockDetailsTicketFragment.LocationAvailabilityCallback
                        .onGoToStationClick(fragment, view);
                break;
            case 2:
                AbstractOngoingUnlockDetailsTicketFragment.onStartNewRideButtonClick(fragment, view);
                break;
            // Any code above 2, and any negative code, lands here.
            default:    //case 3
                AbstractOngoingUnlockDetailsTicketFragment.onGoToStationButtonClick(
                        fragment, view);
                break;
        }

    }
}
