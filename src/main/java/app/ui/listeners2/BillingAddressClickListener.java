/*
 * Passes each click and the stored BillingAddressStepFragment to one of two static click handlers
 * on that class, chosen by handler id.
 */
package app.ui.listeners2;

import android.view.View;

import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;

public final class BillingAddressClickListener implements View.OnClickListener {
    public final int handlerId;
    public final BillingAddressStepFragment fragment;

    public BillingAddressClickListener(BillingAddressStepFragment billingAddressStepFragment, int i) {
        this.handlerId = i;
        this.fragment = billingAddressStepFragment;
    }

    public final void onClick(View view) {
        // Only id 0 reaches the first handler; all other ids reach the second.
        switch (this.handlerId) {
            case 0:
                BillingAddressStepFragment.onFirstClick(this.fragment, view);
                return;
            default:
                BillingAddressStepFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
