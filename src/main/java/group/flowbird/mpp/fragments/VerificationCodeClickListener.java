/*
 * Dialog button listener that passes the click, with the dialog and the button index, to either
 * the resend-code or the modify-phone handler of the stored BaseVerificationCodeFragment.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

public final class VerificationCodeClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final BaseVerificationCodeFragment fragment;

    public VerificationCodeClickListener(BaseVerificationCodeFragment baseVerificationCodeFragment, int branch) {
        this.branch = branch;
        this.fragment = baseVerificationCodeFragment;
    }

    /**
     * which is the button index supplied by Android and is passed through unchanged for the
     * handler to interpret.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.branch) {
            case 0:
                BaseVerificationCodeFragment.onResendCodeDialogClicked(this.fragment, dialogInterface, which);
                return;
            // Branch 0 resends the code; any other value goes to the modify-phone handler.
            default:
                BaseVerificationCodeFragment.onModifyPhoneDialogClicked(this.fragment, dialogInterface, which);
                return;
        }
    }
}
