/*
 * Forwards dialog button clicks to one of two static handlers picked by mode, passing the dialog
 * and the pressed button index. It holds no fragment reference.
 */
package group.flowbird.mpp.fragments.registration;

import android.content.DialogInterface;

/** Dialog click listener for registration screens; {@code mode} selects the handler. */
public final class RegistrationDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public RegistrationDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                BasePrivateRegistrationFragment$DialogHelper$ClickHandler.dismissDialog(dialog, which);
                return;
            // Every mode except 0 goes to the social registration dialog handler.
            default:
                AbstractSocialRegistrationFragment.onDialogClick(dialog, which);
        }
    }
}
