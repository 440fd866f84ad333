/*
 * Forwards a dialog button click, together with a stored no-argument Kotlin function, to one of
 * four handlers picked by code. The function is passed along rather than called here, so whether
 * and when it runs is up to the handler.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class Function0DialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 function;

    public Function0DialogListener(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                BasePayForParkingFragment.onActionDialogClick(function, dialog, which);
                return;
            case 1:
                LoginFragment.onConfirmDialogClick(function, dialog, which);
                return;
            case 2:
                LoginFragment.onCancelDialogClick(function, dialog, which);
                return;
            // Codes other than 0, 1 and 2, such as 3, reach ParkingMapFragment.
            default:
                ParkingMapFragment.forwardDialogClick(function, dialog, which);
        }
    }
}
