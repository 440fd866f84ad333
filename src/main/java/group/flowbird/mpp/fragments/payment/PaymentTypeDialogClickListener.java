package group.flowbird.mpp.fragments.payment;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards clicks to the payment type list's dialog handler.
 */
public final class PaymentTypeDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Holds no state; every dialog click, whatever the button, goes to the same handler.
        BasePaymentTypeListFragment$onViewCreated$2$1.onDialogClick(dialog, which);
    }
}
