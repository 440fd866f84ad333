/*
 * Sends a view click to one of two static AccountFacebookFragment handlers, picked by the selector
 * given when the listener is built.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.AccountFacebookFragment;

public final class AccountFacebookClickListener implements View.OnClickListener {

    public final AccountFacebookFragment fragment;
    public final int selector;

    public AccountFacebookClickListener(AccountFacebookFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 reaches the disconnect handler; every other selector value falls to the login
        // handler.
        switch (selector) {
            case 0:
                AccountFacebookFragment.onDisconnectButtonClick(fragment, v);
                break;
            default:
                AccountFacebookFragment.onLoginButtonClick(fragment, v);
                break;
        }

    }
}
