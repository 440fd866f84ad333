/*
 * Routes clicks on the circular payment screen to one of five static handlers on
 * BaseCircularPaymentFragment, each receiving the stored fragment and the clicked view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class CircularPaymentClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 3 pick pay, cancel, terms and amount; any other value, for example 4, runs
     * onCloseClick.
     */
    public final int kind;
    public final BaseCircularPaymentFragment fragment;

    public CircularPaymentClickListener(BaseCircularPaymentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                BaseCircularPaymentFragment.onPayClick(fragment, v);
                return;
            case 1:
                BaseCircularPaymentFragment.onCancelClick(fragment, v);
                return;
            case 2:
                BaseCircularPaymentFragment.onTermsClick(fragment, v);
                return;
            case 3:
                BaseCircularPaymentFragment.onAmountClick(fragment, v);
                return;
            default:
                BaseCircularPaymentFragment.onCloseClick(fragment, v);
        }
    }
}
