/*
 * Passes each value emitted to this observer to one of two static handlers on the ongoing unlock
 * details fragment, chosen by the action code, casting the value to Boolean for code 0 and to
 * BoughtProduct otherwise.
 */
package group.flowbird.transit.fragment.details;

import androidx.lifecycle.Observer;

import lordeno.response.model.datablock.BoughtProduct;

public final class OngoingUnlockActiveDetailsObserver implements Observer<Object> {

    public final OngoingUnlockActiveDetailsTicketFragment fragment;
    public final int action;

    public OngoingUnlockActiveDetailsObserver(OngoingUnlockActiveDetailsTicketFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it){
        switch (action) {
            case 0:
                OngoingUnlockActiveDetailsTicketFragment.onExtendTimeUpdated(
                        fragment, (Boolean) it);
                break;
            // Every nonzero code takes this branch.
            default:     //case 1
                OngoingUnlockActiveDetailsTicketFragment.onGoToQrScanner(
                        fragment, (BoughtProduct) it);
                break;

        }
    }
}
