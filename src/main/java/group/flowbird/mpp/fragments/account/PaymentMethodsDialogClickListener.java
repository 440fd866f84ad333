/*
 * Carries a payment methods fragment and a flag chosen at construction into the static dialog
 * handler. Both values are fixed when the dialog is built, not read when the button is pressed.
 */
package group.flowbird.mpp.fragments.account;

import android.content.DialogInterface;

public final class PaymentMethodsDialogClickListener implements DialogInterface.OnClickListener {
    public final BasePaymentMethodsRecyclerFragment fragment;
    public final boolean isDefault;

    public PaymentMethodsDialogClickListener(BasePaymentMethodsRecyclerFragment basePaymentMethodsRecyclerFragment, boolean isDefault) {
        this.isDefault = isDefault;
        this.fragment = basePaymentMethodsRecyclerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The flag is passed first, ahead of the fragment, the dialog and the pressed button
        // index.
        BasePaymentMethodsRecyclerFragment.PaymentMethodsDataHandler.onDialogClick(this.isDefault, this.fragment, dialogInterface, which);
    }
}
