/*
 * A stateless dialog button listener that passes the dialog and button index to a static
 * ResultActivity handler; one instance can serve many dialogs.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

public final class ResultDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ResultActivity$PopupActions.migratedPasswordPopUp$lambda$11(dialogInterface, which);
    }
}
