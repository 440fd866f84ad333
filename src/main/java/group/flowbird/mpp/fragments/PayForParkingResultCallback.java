/*
 * Receives activity results for a pay-for-parking fragment and sends each to one of three static
 * handlers. The choice rests on an integer fixed when the callback is built, so a fragment needs a
 * separate instance per launcher that shares this class.
 */
package group.flowbird.mpp.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PayForParkingResultCallback implements ActivityResultCallback {
    /**
     * 0 selects the first handler and 1 the second; any other value, negative ones included,
     * selects the third.
     */
    public final int callbackType;
    public final BasePayForParkingFragment fragment;

    public PayForParkingResultCallback(BasePayForParkingFragment basePayForParkingFragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = basePayForParkingFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.callbackType) {
            case 0:
                BasePayForParkingFragment.handleActivityResult(this.fragment, (ActivityResult) result);
                return;
            case 1:
                BasePayForParkingFragment.handleSecondActivityResult(this.fragment, (ActivityResult) result);
                return;
            default:
                BasePayForParkingFragment.handleThirdActivityResult(this.fragment, (ActivityResult) result);
                return;
        }
    }
}
