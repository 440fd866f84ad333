/*
 * Routes a view click to one of three static handlers on the cart fragment, chosen by the action
 * code fixed at construction: 0 for cart, 1 for order, anything else for product.
 */
package fragment.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final AccountProductOrderCartFragment fragment;
    public final int action;

    public FragmentClickListener(AccountProductOrderCartFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                AccountProductOrderCartFragment.onCartClick(fragment, view);
                break;
            case 1:
                AccountProductOrderCartFragment.onOrderClick(fragment, view);
                break;
            // Any code other than 0 or 1, negatives included, lands here rather than failing.
            default:
                AccountProductOrderCartFragment.onProductClick(fragment, view);
                break;
        }
    }
}
