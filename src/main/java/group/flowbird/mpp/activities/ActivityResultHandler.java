/*
 * Receives an activity result and hands it to one of three static ResultActivity handlers, picked
 * by the kind given at construction; the result is cast to ActivityResult, so it must be
 * registered with a contract that yields that type.
 */
package group.flowbird.mpp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    // Selects which handler onActivityResult forwards to.
    public final int kind;

    public ActivityResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                ResultActivity.mpayActivityResultLauncher$lambda$1((ActivityResult) result);
                return;
            case 1:
                ResultActivity.responsePaymentStatusResult$lambda$4((ActivityResult) result);
                return;
            // Kind 2 and every other value outside 0 and 1 reach the save-result handler.
            default:
                ResultActivity.onPaymentSaveResult$lambda$7((ActivityResult) result);
                return;
        }
    }
}
