/*
 * Dispatches dialog button presses to one of four static handlers on account-related fragments. No
 * fragment reference is kept, so each handler gets only the dialog and the index of the pressed
 * button.
 */
package group.flowbird.mpp.fragments.account;

import android.content.DialogInterface;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
    public final int clickType;

    /**
     * 0, 1 and 2 select the first three handlers; every other value selects the payment methods
     * error handler.
     */
    public AccountDialogClickListener(int clickType) {
        this.clickType = clickType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.clickType) {
            case 0:
                AccountInformationFragment.AccountInfoDialogClickListener.onDialogClick(dialogInterface, which);
                return;
            case 1:
                AccountListFragment.OpenExternalLinkAction.onDialogClick(dialogInterface, which);
                return;
            case 2:
                BasePaymentMethodsRecyclerFragment.ShowErrorDialogTask.onDialogClick(dialogInterface, which);
                return;
            // A code outside 0 to 2 arrives here, so a new code needs its own case above.
            default:
                BasePaymentMethodsRecyclerFragment.PaymentMethodsErrorHandler.onDialogClick(dialogInterface, which);
                return;
        }
    }
}
