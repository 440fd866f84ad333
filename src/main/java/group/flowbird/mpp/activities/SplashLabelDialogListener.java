/*
 * Forwards a dialog button press to one of two static SplashActivity handlers, chosen by kind,
 * passing the label string and the activity stored at construction together with the dialog and
 * the pressed button index.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

public final class SplashLabelDialogListener implements DialogInterface.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    public final SplashActivity activity;
    public final String label;

    public SplashLabelDialogListener(String label, SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.label = label;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                SplashActivity.onLabelDialogClick(this.label, this.activity, dialogInterface, which);
                return;
            // Every kind except 0 reaches the alternate label handler.
            default:
                SplashActivity.onLabelDialogAltClick(this.label, this.activity, dialogInterface, which);
                return;
        }
    }
}
