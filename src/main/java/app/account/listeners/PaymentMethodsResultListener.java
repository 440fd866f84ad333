/*
 * Receives activity results for the payment methods list and passes them to
 * BasePaymentMethodsRecyclerFragment's edit or add result handler, depending on the selector.
 */
package app.account.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;

public final class PaymentMethodsResultListener implements ActivityResultCallback {

    public final BasePaymentMethodsRecyclerFragment fragment;
    public final int selector;

    public PaymentMethodsResultListener(BasePaymentMethodsRecyclerFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    /**
     * The callback is raw, so the result arrives as Object and is cast to ActivityResult; a
     * launcher whose contract yields another type would throw ClassCastException here.
     */
    @Override
    public final void onActivityResult(Object obj) {
        // 0 handles an edited method; any other selector handles an added one.
        switch (selector) {
            case 0:
                BasePaymentMethodsRecyclerFragment.onEditMethodResult(fragment, (ActivityResult) obj);
                break;
            default:
                BasePaymentMethodsRecyclerFragment.onAddMethodResult(fragment, (ActivityResult) obj);
                break;
        }

    }
}
