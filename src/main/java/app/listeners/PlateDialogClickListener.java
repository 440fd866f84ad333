/*
 * Small dialog listener for UpdatePlateVehicleListFragment that forwards each click, with dialog
 * and which, to one of two static handlers.
 */
package app.listeners;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;

public final class PlateDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the force-update handler; any other value selects the plate-error dismissal.
     */
    public final int kind;
    /**
     * Typed as the fragment itself, so unlike the generic dispatchers no cast is needed.
     */
    public final UpdatePlateVehicleListFragment fragment;

    public PlateDialogClickListener(UpdatePlateVehicleListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                UpdatePlateVehicleListFragment.onForceUpdateClick(fragment, dialog, which);
                return;
            default:
                UpdatePlateVehicleListFragment.onPlateErrorDismiss(fragment, dialog, which);
                return;
        }
    }
}
