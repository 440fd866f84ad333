/*
 * Dispatches clicks on the email login screen to six BaseEmailLoginFragment handlers, each
 * receiving the stored fragment and the clicked view. One listener class can thus be set on
 * several buttons, each with its own code.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class EmailLoginClickListener implements View.OnClickListener {
    /**
     * 0 is the login hint, 1 back, 2 ok, 3 register and 4 forgot; any other value runs
     * onTutorialClicked.
     */
    public final int kind;
    public final BaseEmailLoginFragment fragment;

    public EmailLoginClickListener(BaseEmailLoginFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseEmailLoginFragment.onLoginHintClicked(fragment, v);
                return;
            case 1:
                BaseEmailLoginFragment.onBackButtonClicked(fragment, v);
                return;
            case 2:
                BaseEmailLoginFragment.onOkClicked(fragment, v);
                return;
            case 3:
                BaseEmailLoginFragment.onRegisterClicked(fragment, v);
                return;
            case 4:
                BaseEmailLoginFragment.onForgotButtonClicked(fragment, v);
                return;
            default:
                BaseEmailLoginFragment.onTutorialClicked(fragment, v);
        }
    }
}
