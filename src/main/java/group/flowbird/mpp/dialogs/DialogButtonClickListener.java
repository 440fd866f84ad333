/*
 * Sends a dialog button press to one of six static handlers in several dialogs, chosen by the type
 * fixed at construction. The DialogInterface and the button index are forwarded unchanged, so one
 * class serves every dialog that needs a plain button handler.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    // selects which dialog's handler receives the click
    public final int type;

    public DialogButtonClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Types 0 to 4 map to the cases below: 0 and 4 go to the two navigation-app handlers, 1
        // and 2 to the date-time picker, 3 to the duplicate-ticket dialog.
        switch (this.type) {
            case 0:
                NavigationAppsDialog.NavigationAppsAdapter.onDialogButtonClick(dialogInterface, which);
                return;
            case 1:
                DateTimePickerDialog.onConfirmClick(dialogInterface, which);
                return;
            case 2:
                DateTimePickerDialog.confirmPicked(dialogInterface, which);
                return;
            case 3:
                DuplicateTicketDialog.onDialogButtonClick(dialogInterface, which);
                return;
            case 4:
                NavigationAppsDialog.onDialogButtonClick(dialogInterface, which);
                return;
            // Every value outside 0 to 4, including negatives, reaches the dismiss handler.
            default:
                WebPosDetailsDialog.onDismissButtonClick(dialogInterface, which);
                return;
        }
    }
}
