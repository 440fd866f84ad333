/*
 * Carries a Popup and a message string into a dialog button click and hands them, with the dialog
 * and button index, to one of two handlers. Code 0 goes to
 * ParkingMapFragment$BlockedUserAlertHandler and any other code to
 * VerificationCodeFragment$onViewCreated$4.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.views.Popup;

public final class PopupDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Popup popup;
    public final String message;

    public PopupDialogClickListener(Popup popup, String message, int kind) {
        this.kind = kind;
        this.popup = popup;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ParkingMapFragment$BlockedUserAlertHandler.onPopupDialogClick(popup, message, dialog, which);
                return;
            default:
                VerificationCodeFragment$onViewCreated$4.onPopupDialogClick(popup, message, dialog, which);
                return;
        }
    }
}
