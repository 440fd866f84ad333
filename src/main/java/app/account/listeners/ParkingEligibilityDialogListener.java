/*
 * Handles dialog button presses for ParkingEligibilityFragment, sending them to the confirm or
 * cancel edit handler according to the selector chosen at construction.
 */
package app.account.listeners;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;

public final class ParkingEligibilityDialogListener implements DialogInterface.OnClickListener {

    public final ParkingEligibilityFragment fragment;
    public final int selector;

    public ParkingEligibilityDialogListener(ParkingEligibilityFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only selector 0 confirms; any other value cancels.
        switch (selector) {
            case 0:
                ParkingEligibilityFragment.onConfirmEditDialogClick(fragment, dialog, which);
                break;
            default:
                ParkingEligibilityFragment.onCancelEditDialogClick(fragment, dialog, which);
                break;
        }
    }
}
