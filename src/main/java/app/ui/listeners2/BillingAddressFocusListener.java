/*
 * Forwards the view and its new focus state, with the stored BillingAddressStepFragment, to one of
 * two static focus handlers chosen by handler id.
 */
package app.ui.listeners2;

import android.view.View;

import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;

public final class BillingAddressFocusListener implements View.OnFocusChangeListener {
    public final int handlerId;
    public final BillingAddressStepFragment fragment;

    public BillingAddressFocusListener(BillingAddressStepFragment billingAddressStepFragment, int i) {
        this.handlerId = i;
        this.fragment = billingAddressStepFragment;
    }

    public final void onFocusChange(View view, boolean z) {
        // The flag is true when the view gains focus and false when it loses focus; id 0 picks the
        // first handler and other ids the second.
        switch (this.handlerId) {
            case 0:
                BillingAddressStepFragment.onFirstFocusChange(this.fragment, view, z);
                return;
            default:
                BillingAddressStepFragment.onSecondFocusChange(this.fragment, view, z);
                return;
        }
    }
}
