/*
 * Routes a view click to one of three static handlers on AccountCompanyFragment, chosen by the
 * integer selector fixed at construction, so one class can serve several buttons.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.AccountCompanyFragment;

public final class AccountCompanyClickListener implements View.OnClickListener {

    public final AccountCompanyFragment fragment;
    public final int selector;

    public AccountCompanyClickListener(AccountCompanyFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 goes to the phone-number handler and 1 to billing address; any other value, such as 2
        // or -1, goes to shipping address.
        switch (selector) {
            case 0:
                AccountCompanyFragment.onPhoneNumberClick(fragment, v);
                break;
            case 1:
                AccountCompanyFragment.onBillingAddressClick(fragment, v);
                break;
            default:
                AccountCompanyFragment.onShippingAddressClick(fragment, v);
        }

    }
}
