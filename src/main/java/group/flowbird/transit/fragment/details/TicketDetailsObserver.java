/*
 * One observer class shared by five ticket details fragment types: the action code picks a static
 * handler, and both the stored fragment and the emitted value are downcast to what that handler
 * takes. Code 0 expects an ExpiredProduct, 1 an ErrorType, 2 a List, 3 a Boolean and any other
 * code a BoughtProduct.
 */
package group.flowbird.transit.fragment.details;

import androidx.lifecycle.Observer;

import lordeno.response.model.datablock.BoughtProduct;

import group.flowbird.mpp.fragments.TicketActionFragment;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.model.ExpiredProduct;

import java.util.List;

public final class TicketDetailsObserver implements Observer<Object> {

    /**
     * Declared as the common base type; the action code must match the fragment's real subclass or
     * the cast throws ClassCastException.
     */
    public final TicketActionFragment fragment;
    public final int action;

    public TicketDetailsObserver(TicketActionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (action) {
            case 0:
                AbstractExpiredDetailsTicketFragment.onExpiredProductChanged(
                        (AbstractExpiredDetailsTicketFragment) fragment, (ExpiredProduct) it);
                break;
            case 1:
                AbstractOngoingUnlockDetailsTicketFragment.onErrorEvent(
                        (AbstractOngoingUnlockDetailsTicketFragment) fragment, (ErrorType) it);
                break;
            case 2:
                AdditionalDetailsTicketFragment.onItemsChanged(
                        (AdditionalDetailsTicketFragment) fragment, (List) it);
                break;
            case 3:
                OngoingActiveDetailsTicketFragment.onExtendTimeUpdated(
                        (OngoingActiveDetailsTicketFragment) fragment, (Boolean) it);
                break;
            // Codes above 3 and negative codes all land here.
            default:     //case 4
                UnlockActiveDetailsTicketFragment.onBoughtProductChanged(
                        (UnlockActiveDetailsTicketFragment) fragment, (BoughtProduct) it);
                break;
        }
    }
}
