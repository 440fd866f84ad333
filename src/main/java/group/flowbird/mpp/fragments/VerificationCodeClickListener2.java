/*
 * Sends clicks from a verification code fragment to its primary or secondary button handler,
 * chosen by an integer given at construction, and passes along the clicked view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class VerificationCodeClickListener2 implements View.OnClickListener {
    public final int clickType;
    public final BaseVerificationCodeFragment fragment;

    public VerificationCodeClickListener2(BaseVerificationCodeFragment baseVerificationCodeFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = baseVerificationCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                BaseVerificationCodeFragment.onPrimaryButtonClick(this.fragment, view);
                return;
            // Every value other than 0, not just 1, ends up in the secondary handler.
            default:
                BaseVerificationCodeFragment.onSecondaryButtonClick(this.fragment, view);
                return;
        }
    }
}
