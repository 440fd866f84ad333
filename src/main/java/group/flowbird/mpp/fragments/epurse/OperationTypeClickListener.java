/*
 * Sends clicks on the operation type dialog's close and confirm controls to the matching static
 * OperationTypeDialog handler, keyed by the action code given at construction.
 */
package group.flowbird.mpp.fragments.epurse;

import android.view.View;

public final class OperationTypeClickListener implements View.OnClickListener {
    public final int action;
    public final OperationTypeDialog dialog;

    public OperationTypeClickListener(OperationTypeDialog operationTypeDialog, int action) {
        this.action = action;
        this.dialog = operationTypeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 means close; every other code confirms.
        switch (this.action) {
            case 0:
                OperationTypeDialog.onCloseClicked(this.dialog, view);
                return;
            default:
                OperationTypeDialog.onConfirmClicked(this.dialog, view);
                return;
        }
    }
}
