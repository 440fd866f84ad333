/*
 * Applies each emitted value to the fragment according to the action code: 0 feeds it to the
 * progress view as a Triple, and any other code binds it as a BoughtProduct.
 */
package group.flowbird.transit.fragment.details;

import androidx.lifecycle.Observer;

import lordeno.response.model.datablock.BoughtProduct;

import kotlin.Triple;

public final class CommonActiveTicketDetailsObserver implements Observer<Object> {

    public final CommonActiveTicketDetailsFragment fragment;
    public final int action;

    public CommonActiveTicketDetailsObserver(CommonActiveTicketDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        // A value whose type does not fit the code throws ClassCastException.
        switch (action) {
            case 0:
                fragment.initProgressView((Triple) it);
                break;
            default:     //case 1
                fragment.bindProductDetails((BoughtProduct) it);
                break;
        }
    }
}
