/*
 * Forwards a click on the pass cart screen to one of two static handlers, picked by the action
 * code, passing along the stored fragment and the clicked view.
 */
package group.flowbird.transit.fragment;

import android.view.View;

public final class TransitPassCartClickListener implements View.OnClickListener {

    public final TransitTicketBuyPassCartFragment fragment;
    public final int action;

    public TransitPassCartClickListener(TransitTicketBuyPassCartFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CartModeObserver.onCartClick(fragment, view);
                break;
            // Every code except 0 takes this branch.
            default:    //case 1
                PaymentWithoutCardObserver.onPaymentWithoutCardClick(fragment, view);
                break;
        }
    }
}
