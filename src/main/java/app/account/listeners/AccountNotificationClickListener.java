/*
 * Forwards a click to the email, SMS or push notification handler on
 * BaseAccountNotificationFragment, depending on the selector stored at construction.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;

public final class AccountNotificationClickListener implements View.OnClickListener {

    public final BaseAccountNotificationFragment fragment;
    public final int selector;

    public AccountNotificationClickListener(BaseAccountNotificationFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 selects email and 1 selects SMS; any other value, for instance 2, selects push, so an
        // out-of-range selector still runs the push handler.
        switch (selector) {
            case 0:
                BaseAccountNotificationFragment.onEmailNotificationClick(fragment, v);
                break;
            case 1:
                BaseAccountNotificationFragment.onSmsNotificationClick(fragment, v);
                break;
            default:
                BaseAccountNotificationFragment.onPushNotificationClick(fragment, v);
                break;
        }

    }
}
