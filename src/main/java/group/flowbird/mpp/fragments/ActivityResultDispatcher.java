/*
 * Routes an activity result to one of ten fragment handlers, picked by an integer code fixed at
 * construction. One callback class thus serves every fragment that registers for a result. The
 * caller passes the fragment and the code, and onActivityResult later casts both the fragment and
 * the result to the types that handler expects. The code and the fragment's real class must match,
 * because a mismatch fails with ClassCastException only when a result arrives, not when the
 * dispatcher is built.
 */
package group.flowbird.mpp.fragments;

public final class ActivityResultDispatcher implements androidx.activity.result.ActivityResultCallback {
    /**
     * Selects the handler: codes 0 to 8 have fixed cases, and any other value, such as 9 or -1,
     * falls to the ParkingMapFragment handler.
     */
    public final int kind;
    public final ScreenTrackAbstractFragment fragment;

    public ActivityResultDispatcher(ScreenTrackAbstractFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is cast to ActivityResult in every branch, so this callback only fits
        // launchers whose contract yields that type.
        switch (kind) {
            case 0:
                AbstractSummaryFragment.onActivityResultReceived((AbstractSummaryFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 1:
                BaseArriveDataFragment.onArriveActivityResult((BaseArriveDataFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 2:
                BaseEmailLoginFragment.onForgotPasswordResult((BaseEmailLoginFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 3:
                BaseParkingMapFragment.onTutorialResultReceived((BaseParkingMapFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 4:
                BasePaymentSummaryFragment.forwardPaymentMethodResult((BasePaymentSummaryFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 5:
                BaseVerificationCodeFragment.onSmsConsentActivityResult((BaseVerificationCodeFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 6:
                EvCircularPaymentFragment.onPaymentActivityResult((EvCircularPaymentFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 7:
                InputPhoneNumberFragment.onPhoneNumberActivityResult((InputPhoneNumberFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            case 8:
                LoginFragment.onSignInResultCallback((LoginFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
            default:
                ParkingMapFragment.forwardActivityResult((ParkingMapFragment) fragment, (androidx.activity.result.ActivityResult) result);
                return;
        }
    }
}
