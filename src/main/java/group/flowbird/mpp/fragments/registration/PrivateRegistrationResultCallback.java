/*
 * Forwards activity results from private registration screens to a static handler chosen by the
 * mode fixed at construction. Each result is cast to ActivityResult first, so any other result
 * type throws ClassCastException.
 */
package group.flowbird.mpp.fragments.registration;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Activity result callback for private registration; {@code mode} selects the handler. */
public final class PrivateRegistrationResultCallback implements ActivityResultCallback {
    public final int mode;
    public final BasePrivateRegistrationFragment fragment;

    public PrivateRegistrationResultCallback(BasePrivateRegistrationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 0:
                BasePrivateRegistrationFragment.dispatchLanguageResult(fragment, (ActivityResult) result);
                return;
            // Every nonzero mode downcasts the stored fragment to
            // PrivateSecondStepRegistrationFragment, so such a callback must be built with an
            // instance of that subclass.
            default:
                PrivateSecondStepRegistrationFragment.onSecondStepActivityResult((PrivateSecondStepRegistrationFragment) fragment, (ActivityResult) result);
        }
    }
}
