/*
 * Hands activity results to ModifyPhoneNumberFragment, either to the country selection callback or
 * to the verification callback, as picked by the selector.
 */
package app.account.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment;

public final class PhoneNumberResultListener implements ActivityResultCallback {

    public final ModifyPhoneNumberFragment fragment;
    public final int selector;

    public PhoneNumberResultListener(ModifyPhoneNumberFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    /**
     * The Object result is cast to ActivityResult, so the launcher registered with this listener
     * must produce that type or a ClassCastException is thrown.
     */
    @Override
    public final void onActivityResult(Object obj) {
        // Selector 0 means country selection; every other value means verification.
        switch (selector) {
            case 0:
                ModifyPhoneNumberFragment.onCountrySelectionResultCallback(fragment, (ActivityResult) obj);
                break;
            default:
                ModifyPhoneNumberFragment.onVerificationResultCallback(fragment, (ActivityResult) obj);
                break;
        }

    }
}
