/*
 * View click listener that calls one of three static ParkingMapFragment dispatchers with the
 * stored MainActivity, the fragment and the clicked view. One constructor takes an explicit
 * branch; the other hardwires branch 2.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.MainActivity;

public final class MainParkingMapClickListener implements View.OnClickListener {
    public final int branch;
    public final MainActivity activity;
    public final ParkingMapFragment fragment;

    /**
     * Branch 2 hits the default case, so every listener built with this constructor reaches
     * dispatchParkingPressureClick.
     */
    public MainParkingMapClickListener(MainActivity mainActivity, ParkingMapFragment parkingMapFragment) {
        this.branch = 2;
        this.activity = mainActivity;
        this.fragment = parkingMapFragment;
    }

    public MainParkingMapClickListener(ParkingMapFragment parkingMapFragment, MainActivity mainActivity, int branch) {
        this.branch = branch;
        this.fragment = parkingMapFragment;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                ParkingMapFragment.dispatchFilterStyleClick(this.activity, this.fragment, view);
                return;
            case 1:
                ParkingMapFragment.dispatchVehicleFlowClick(this.activity, this.fragment, view);
                return;
            // Reached by branch 2 and by any value other than 0 or 1.
            default:
                ParkingMapFragment.dispatchParkingPressureClick(this.activity, this.fragment, view);
                return;
        }
    }
}
