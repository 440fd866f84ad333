/*
 * Passes each activity result for an e-purse top-up fragment to one of two static
 * BaseEPurseTopUpFragment handlers, top-up or payment, chosen by the action code set at
 * construction.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class TopUpActivityResultListener implements ActivityResultCallback {
    public final int action;
    public final BaseEPurseTopUpFragment topUpFragment;

    public TopUpActivityResultListener(BaseEPurseTopUpFragment baseEPurseTopUpFragment, int action) {
        this.action = action;
        this.topUpFragment = baseEPurseTopUpFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.action) {
            case 0:
                BaseEPurseTopUpFragment.handleTopUpResult(this.topUpFragment, (ActivityResult) result);
                return;
            default:
                BaseEPurseTopUpFragment.handlePaymentResult(this.topUpFragment, (ActivityResult) result);
                return;
        }
    }
}
