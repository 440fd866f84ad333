/*
 * Routes each click, with the stored PaymentStepFragment, to one of two static handlers on that
 * class, chosen by handler id.
 */
package app.ui.listeners2;

import android.view.View;

import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment;

public final class PaymentStepClickListener implements View.OnClickListener {
    public final int handlerId;
    public final PaymentStepFragment fragment;

    public PaymentStepClickListener(PaymentStepFragment paymentStepFragment, int i) {
        this.handlerId = i;
        this.fragment = paymentStepFragment;
    }

    public final void onClick(View view) {
        // Id 0 reaches the first handler; every other id reaches the second.
        switch (this.handlerId) {
            case 0:
                PaymentStepFragment.onFirstClick(this.fragment, view);
                return;
            default:
                PaymentStepFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
