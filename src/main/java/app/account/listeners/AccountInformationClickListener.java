/*
 * Dispatches clicks from the account information screen to seven static handlers on
 * AccountInformationFragment. The selector chosen at construction decides which handler every
 * click from that view reaches, and the clicked view is passed along unchanged.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.AccountInformationFragment;

public final class AccountInformationClickListener implements View.OnClickListener {

    /**
     * Held only so it can be handed to the static handler as its first argument.
     */
    public final AccountInformationFragment fragment;
    public final int selector;

    public AccountInformationClickListener(AccountInformationFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Selectors 0 through 5 map in order to personal data, phone number, email, password,
        // notifications and logout; any other value, including 6, ends in the delete-account
        // handler.
        switch (selector) {
            case 0:
                AccountInformationFragment.onPersonalDataClick(fragment, v);
                break;
            case 1:
                AccountInformationFragment.onPhoneNumberClick(fragment, v);
                break;
            case 2:
                AccountInformationFragment.onEmailClick(fragment, v);
                break;
            case 3:
                AccountInformationFragment.onPasswordClick(fragment, v);
                break;
            case 4:
                AccountInformationFragment.onNotificationsClick(fragment, v);
                break;
            case 5:
                AccountInformationFragment.onLogoutClick(fragment, v);
                break;
            default:
                AccountInformationFragment.onDeleteAccountClick(fragment, v);
                break;
        }

    }
}
