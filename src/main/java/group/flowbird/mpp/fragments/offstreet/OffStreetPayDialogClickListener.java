package group.flowbird.mpp.fragments.offstreet;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards clicks to the pay-for-parking fragment's dialog handler.
 */
public final class OffStreetPayDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Holds no state; the dialog and button index are passed through unchanged.
        OffStreetPayForParkingFragment$DialogActions.onDialogOk(dialog, which);
    }
}
