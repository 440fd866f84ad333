/*
 * Dialog click listener that passes the activity, its stored text, the dialog and the clicked
 * button index to a ParkeonUtils handler picked by mode.
 */
package app.callbacks;

import android.content.DialogInterface;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.utils.ParkeonUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final AbstractActivity activity;

    public final String text;

    public DialogClickListener(AbstractActivity activity, String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 calls onDialogClick; any other mode calls onDialogClickAlternate with identical
        // arguments.
        switch (mode) {
            case 0:
                ParkeonUtils.onDialogClick(activity, text, dialogInterface, i);
                break;
            default:
                ParkeonUtils.onDialogClickAlternate(activity, text, dialogInterface, i);
                break;
        }
    }
}
