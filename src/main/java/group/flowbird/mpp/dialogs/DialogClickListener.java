/*
 * Forwards a dialog click to either the navigation-apps handler or the web-POS details handler,
 * chosen by the type. The fragment and argument are cast back to the types that handler expects.
 * The caller must pair the type with a matching fragment and argument.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import group.flowbird.mpp.activities.AbstractActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // 0 selects NavigationAppsDialog, anything else WebPosDetailsDialog
    public final int type;

    /**
     * Must be a NavigationAppsDialog for type 0 and a WebPosDetailsDialog otherwise, or the cast
     * in onClick fails.
     */
    public final DialogFragment fragment;
    /**
     * Must be an Intent for type 0 and an AbstractActivity otherwise; a mismatch throws
     * ClassCastException on click.
     */
    public final Object argument;

    public DialogClickListener(DialogFragment dialogFragment, Object argument, int type) {
        this.type = type;
        this.fragment = dialogFragment;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                NavigationAppsDialog.NavigationAppsAdapter.onNavigationAppClick((NavigationAppsDialog) this.fragment, (Intent) this.argument, dialogInterface, which);
                return;
            default:
                WebPosDetailsDialog.onDialogButtonClick((WebPosDetailsDialog) this.fragment, (AbstractActivity) this.argument, dialogInterface, which);
                return;
        }
    }
}
