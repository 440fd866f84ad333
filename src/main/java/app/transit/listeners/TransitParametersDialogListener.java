/*
 * Passes the dialog, the button index and the stored TransitParametersFragment to one of two
 * static handlers on that fragment class, picked by handler id.
 */
package app.transit.listeners;

import android.content.DialogInterface;

import group.flowbird.transit.fragment.TransitParametersFragment;

public final class TransitParametersDialogListener implements DialogInterface.OnClickListener {
    public final int handlerId;
    public final TransitParametersFragment fragment;

    public TransitParametersDialogListener(TransitParametersFragment transitParametersFragment, int i) {
        this.handlerId = i;
        this.fragment = transitParametersFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Id 0 picks the first dialog handler; all other ids pick the second.
        switch (this.handlerId) {
            case 0:
                TransitParametersFragment.onFirstDialogClick(this.fragment, dialogInterface, i);
                return;
            default:
                TransitParametersFragment.onSecondDialogClick(this.fragment, dialogInterface, i);
                return;
        }
    }
}
