/*
 * Routes a click to the primary or secondary button handler of a PaymentGuidingDialog, chosen by
 * the type. Any type other than 0 selects the secondary handler.
 */
package group.flowbird.mpp.dialogs;

import android.view.View;

public final class PaymentGuidingClickListener implements View.OnClickListener {
    // selects which button handler of the dialog is called
    public final int type;

    public final PaymentGuidingDialog dialog;

    public PaymentGuidingClickListener(PaymentGuidingDialog paymentGuidingDialog, int type) {
        this.type = type;
        this.dialog = paymentGuidingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The stored dialog is passed explicitly because the handlers are static.
                PaymentGuidingDialog.onPrimaryButtonClick(this.dialog, view);
                return;
            default:
                PaymentGuidingDialog.onSecondaryButtonClick(this.dialog, view);
                return;
        }
    }
}
