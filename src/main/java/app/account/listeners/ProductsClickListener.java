/*
 * Routes clicks on the products and services screen to ProductsAndServicesFragment's rate plan,
 * parking eligibility or product order handler, according to the selector fixed at construction.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment;

public final class ProductsClickListener implements View.OnClickListener {

    public final ProductsAndServicesFragment fragment;
    public final int selector;

    public ProductsClickListener(ProductsAndServicesFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 and 1 pick rate plan and parking eligibility; any other value, for example 2, picks
        // product order.
        switch (selector) {
            case 0:
                ProductsAndServicesFragment.onRatePlanClick(fragment, v);
                break;
            case 1:
                ProductsAndServicesFragment.onParkingEligibilityClick(fragment, v);
                break;
            default:
                ProductsAndServicesFragment.onProductOrderClick(fragment, v);
                break;
        }

    }
}
