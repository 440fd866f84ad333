/*
 * View click listener that lets many ParkingMapFragment controls share one class. The branch
 * chosen at construction maps each click to one of eleven static handlers, and each handler gets
 * the stored fragment and the clicked view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class ParkingMapClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 select their own cases. 10 and every other value, negatives included, fall to
     * dispatchRecenterClick.
     */
    public final int branch;
    public final ParkingMapFragment fragment;

    /**
     * The fragment is held strongly for as long as the view keeps this listener.
     */
    public ParkingMapClickListener(ParkingMapFragment parkingMapFragment, int branch) {
        this.branch = branch;
        this.fragment = parkingMapFragment;
    }

    @Override
    public final void onClick(View view) {
        // Callers store the raw number, so renumbering or reordering cases changes which control
        // triggers which handler.
        switch (this.branch) {
            case 0:
                ParkingMapFragment.dispatchMapButtonClick(this.fragment, view);
                return;
            case 1:
                ParkingMapFragment.dispatchVehicleFieldClick(this.fragment, view);
                return;
            case 2:
                ParkingMapFragment.onVehicleBannerClick(this.fragment, view);
                return;
            case 3:
                ParkingMapFragment.forwardPrimaryClick(this.fragment, view);
                return;
            case 4:
                ParkingMapFragment.dispatchLocationButtonClick(this.fragment, view);
                return;
            case 5:
                ParkingMapFragment.forwardSecondaryClick(this.fragment, view);
                return;
            case 6:
                ParkingMapFragment.onMapActionClick(this.fragment, view);
                return;
            case 7:
                ParkingMapFragment.forwardRefreshClick(this.fragment, view);
                return;
            case 8:
                ParkingMapFragment.dispatchMapControlClick(this.fragment, view);
                return;
            case 9:
                ParkingMapFragment.dispatchMapTapClick(this.fragment, view);
                return;
            // Also catches any unexpected branch value, so a bad number recenters instead of
            // throwing.
            default:
                ParkingMapFragment.dispatchRecenterClick(this.fragment, view);
                return;
        }
    }
}
