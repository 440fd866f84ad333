/*
 * Forwards a splash dialog button press to one of two static SplashActivity handlers, chosen by
 * kind, passing the stored activity, the dialog and the pressed button index.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                SplashActivity.onSplashDialogClick(this.activity, dialogInterface, which);
                return;
            // Every kind except 0 reaches the alternate handler.
            default:
                SplashActivity.onSplashDialogAltClick(this.activity, dialogInterface, which);
                return;
        }
    }
}
