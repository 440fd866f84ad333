/*
 * Forwards activity results for an AbstractRegistrationFragment to one of three static handlers.
 * The mode set at construction picks the handler, and the stored fragment and the result are
 * passed straight through.
 */
package group.flowbird.mpp.fragments.registration;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Activity result callback for the registration fragment; {@code mode} selects the handler. */
public final class RegistrationActivityResultCallback implements ActivityResultCallback {
    public final int mode;
    public final AbstractRegistrationFragment fragment;

    public RegistrationActivityResultCallback(AbstractRegistrationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // Mode 0 goes to country selection and 1 to the EULA document. Every other value goes to
        // the DPP document handler. In each case the raw result is cast to ActivityResult before
        // dispatch.
        switch (mode) {
            case 0:
                AbstractRegistrationFragment.onCountrySelectionResult(fragment, (ActivityResult) result);
                return;
            case 1:
                AbstractRegistrationFragment.onEulaDocumentResult(fragment, (ActivityResult) result);
                return;
            default:
                AbstractRegistrationFragment.onDppDocumentResult(fragment, (ActivityResult) result);
        }
    }
}
