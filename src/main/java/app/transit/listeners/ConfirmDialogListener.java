/*
 * Forwards a dialog button click to one of five static handlers on dialog and fragment classes.
 * The handler is chosen by the id given at construction, and the stored Function1 callback is
 * passed along with the dialog and the button index.
 */
package app.transit.listeners;

import android.content.DialogInterface;

import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation;
import group.flowbird.transit.fragment.dialog.ConfirmationPopup;

import kotlin.jvm.functions.Function1;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int handlerId;
    public final Function1 callback;

    public ConfirmDialogListener(Function1 function1, int i) {
        this.handlerId = i;
        this.callback = function1;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Ids 0 to 3 each pick one handler; any other id, such as 4 or a negative number, falls to
        // the default ConfirmationPopup second-dialog handler.
        switch (this.handlerId) {
            case 0:
                TransitTicketBuyPassCartFragment.onDialogClick(this.callback, dialogInterface, i);
                return;
            case 1:
                ConfirmTicketActivation.onFirstDialogClick(this.callback, dialogInterface, i);
                return;
            case 2:
                ConfirmTicketActivation.onSecondDialogClick(this.callback, dialogInterface, i);
                return;
            case 3:
                ConfirmationPopup.onFirstDialogClick(this.callback, dialogInterface, i);
                return;
            default:
                ConfirmationPopup.onSecondDialogClick(this.callback, dialogInterface, i);
                return;
        }
    }
}
