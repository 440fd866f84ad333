/*
 * Forwards clicks on the All, Parking and Top-up choices of the operation type dialog to static
 * OperationTypeDialog handlers. Each handler receives the dialog and the EPurseActivity captured
 * at construction, plus the clicked view.
 */
package group.flowbird.mpp.fragments.epurse;

import android.view.View;

import group.flowbird.mpp.activities.EPurseActivity;

public final class OperationTypeActivityClickListener implements View.OnClickListener {
    public final int action;
    public final EPurseActivity activity;
    public final OperationTypeDialog dialog;

    /**
     * The constructor takes the dialog before the activity, while the fields declare the activity
     * first; only the constructor order matters to callers.
     */
    public OperationTypeActivityClickListener(OperationTypeDialog operationTypeDialog, EPurseActivity ePurseActivity, int action) {
        this.action = action;
        this.dialog = operationTypeDialog;
        this.activity = ePurseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentAction = this.action;
        OperationTypeDialog operationTypeDialog = this.dialog;
        EPurseActivity ePurseActivity = this.activity;
        // 0 picks All and 1 picks Parking; any other code, such as 2, falls to Top-up.
        switch (currentAction) {
            case 0:
                OperationTypeDialog.onAllClicked(operationTypeDialog, ePurseActivity, view);
                return;
            case 1:
                OperationTypeDialog.onParkingClicked(operationTypeDialog, ePurseActivity, view);
                return;
            default:
                OperationTypeDialog.onTopUpClicked(operationTypeDialog, ePurseActivity, view);
                return;
        }
    }
}
