/*
 * View click listener that passes the stored MainActivity and SnowEmergency to one of two
 * ParkingMapFragment dispatchers, chosen by the branch fixed at construction.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.model.snow.SnowEmergency;

public final class SnowEmergencyClickListener implements View.OnClickListener {
    public final int branch;
    public final SnowEmergency emergency;
    public final MainActivity activity;

    /**
     * Takes the activity before the emergency, the reverse of the field order.
     */
    public SnowEmergencyClickListener(MainActivity mainActivity, SnowEmergency snowEmergency, int branch) {
        this.branch = branch;
        this.activity = mainActivity;
        this.emergency = snowEmergency;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                ParkingMapFragment.dispatchSnowEmergencyClick(this.activity, this.emergency, view);
                return;
            // Every branch other than 0 goes to the action handler.
            default:
                ParkingMapFragment.dispatchSnowEmergencyActionClick(this.activity, this.emergency, view);
                return;
        }
    }
}
