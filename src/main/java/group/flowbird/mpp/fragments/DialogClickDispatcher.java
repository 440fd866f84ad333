/*
 * Routes DialogInterface button clicks to one of twenty-one static handlers selected by an integer
 * code. It keeps no reference besides the code, so every handler receives only the dialog and the
 * button index that Android supplies. Each call site is reduced to a constructor call with a
 * number, but the numbers carry no meaning of their own. A new handler therefore needs a new case,
 * and the creating site must pass exactly that number.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Codes 0 to 19 each have a case; any other value, such as 20 or a negative number, reaches
     * ParkingMapFragment.dispatchDialogOptionClick.
     */
    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the value Android reports for the pressed button, such as
        // DialogInterface.BUTTON_POSITIVE, or a list index for item dialogs; it is passed on
        // unread here.
        switch (kind) {
            case 0:
                AbstractSummaryFragment$showAvsErrorDialog$1.onDismissClick(dialog, which);
                return;
            case 1:
                BaseArriveDataFragment$BaseArriveDataClickHandler.onDialogButtonClick(dialog, which);
                return;
            case 2:
                ParkingMapFragment$BlockedUserAlertHandler.onDismissClick(dialog, which);
                return;
            case 3:
                VerificationCodeFragment$onViewCreated$4.onDismissClick(dialog, which);
                return;
            case 4:
                AbstractFragment.dismissOnClick(dialog, which);
                return;
            case 5:
                AbstractFragment.dismissOnCancel(dialog, which);
                return;
            case 6:
                AbstractFragment.dismissOnPositive(dialog, which);
                return;
            case 7:
                AbstractFragment.dismissOnNegative(dialog, which);
                return;
            case 8:
                AbstractParkingsFragment.ArriveViewHolder.onDialogDismiss(dialog, which);
                return;
            case 9:
                BaseArriveDataFragment.onDialogClick(dialog, which);
                return;
            case 10:
                BaseArriveDataFragment.onConfirmationDialogClick(dialog, which);
                return;
            case 11:
                BaseEmailLoginFragment.onDismissDialogClicked(dialog, which);
                return;
            case 12:
                BaseEmailLoginFragment.onNoOpPositiveClicked(dialog, which);
                return;
            case 13:
                BasePayForParkingFragment.onInfoDialogClick(dialog, which);
                return;
            case 14:
                BasePayForParkingFragment.onWarningDialogClick(dialog, which);
                return;
            case 15:
                BasePayForParkingFragment.onErrorDialogClick(dialog, which);
                return;
            case 16:
                BasePayForParkingFragment.onNoticeDialogClick(dialog, which);
                return;
            case 17:
                HoursDaysPickerDialog.onCancelClicked(dialog, which);
                return;
            case 18:
                HoursMinutesPickerDialog.onNegativeClick(dialog, which);
                return;
            case 19:
                MinutesPickerDialog.onNegativeClick(dialog, which);
                return;
            default:
                ParkingMapFragment.dispatchDialogOptionClick(dialog, which);
        }
    }
}
