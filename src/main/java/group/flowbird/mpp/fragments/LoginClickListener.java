/*
 * View click listener that sends a click to the register, Facebook or Google button handler of
 * LoginFragment. It passes along the fragment and the LoginActivity captured at construction.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int branch;
    public final LoginActivity activity;
    public final LoginFragment fragment;

    /**
     * Parameters come in the order fragment, activity, branch, which differs from the field order.
     */
    public LoginClickListener(LoginFragment loginFragment, LoginActivity loginActivity, int branch) {
        this.branch = branch;
        this.fragment = loginFragment;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                LoginFragment.onRegisterButtonClick(this.fragment, this.activity, view);
                return;
            case 1:
                LoginFragment.onFacebookButtonClick(this.fragment, this.activity, view);
                return;
            // Every branch besides 0 and 1 is treated as the Google button.
            default:
                LoginFragment.onGoogleButtonClick(this.fragment, this.activity, view);
                return;
        }
    }
}
