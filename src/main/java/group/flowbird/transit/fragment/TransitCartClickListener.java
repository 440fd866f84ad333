/*
 * Routes a view click to one of three static handlers, chosen by the action code fixed at
 * construction, after casting the stored fragment and argument to the types that handler takes.
 */
package group.flowbird.transit.fragment;

import android.view.View;

import group.flowbird.mpp.databinding.TransitCheckoutBinding;
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment;

public final class TransitCartClickListener implements View.OnClickListener {

    public final AbstractRecyclerViewFragment fragment;
    /**
     * Kept as Object so one listener type can carry either holder kind or the checkout binding;
     * its runtime type must match the action code.
     */
    public final Object argument;
    public final int action;

    public TransitCartClickListener(AbstractRecyclerViewFragment fragment, Object argument, int action) {
        this.action = action;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                AddonsFragment.AddonCheckBoxHolder.onAddonClick(
                        (AddonsFragment) fragment, (AddonsFragment.AddonCheckBoxHolder) argument, view);
                break;
            case 1:
                AddonsFragment.VehicleSizeHolder.onVehicleSizeClick(
                        (AddonsFragment) fragment, (AddonsFragment.VehicleSizeHolder) argument, view);
                break;
            // Every code other than 0 and 1 lands here.
            default:    //case 2
                CartModeObserver.onCheckoutClick(
                        (TransitTicketBuyPassCartFragment) fragment, (TransitCheckoutBinding) argument, view);
                break;
        }
    }
}
