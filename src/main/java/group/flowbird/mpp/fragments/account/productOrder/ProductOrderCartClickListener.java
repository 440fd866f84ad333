/*
 * Routes clicks inside a product order cart row to one of two static handlers on the row's view
 * holder. The holder, the row position and the order model are captured when the listener is
 * created and passed along with the clicked view.
 */
package group.flowbird.mpp.fragments.account.productOrder;

import android.view.View;

import group.flowbird.mpp.model.productOrder.ProductOrderModel;

public final class ProductOrderCartClickListener implements View.OnClickListener {
    /**
     * 0 selects the primary action; any other value selects the secondary one.
     */
    public final int clickType;
    public final AccountProductOrderCartFragment.ProductOrderCartViewHolder holder;
    public final ProductOrderModel model;
    /**
     * This is the adapter position at creation time and is not looked up again on click. If rows
     * move without being rebound, the handler receives the old position together with the captured
     * model.
     */
    public final int position;

    public ProductOrderCartClickListener(AccountProductOrderCartFragment.ProductOrderCartViewHolder productOrderCartViewHolder, int position, ProductOrderModel productOrderModel, int clickType) {
        this.clickType = clickType;
        this.holder = productOrderCartViewHolder;
        this.position = position;
        this.model = productOrderModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AccountProductOrderCartFragment.ProductOrderCartViewHolder.onPrimaryActionClick(this.holder, this.position, this.model, view);
                return;
            // Gets the same holder, position and model as the primary branch. Only the handler
            // differs.
            default:
                AccountProductOrderCartFragment.ProductOrderCartViewHolder.onSecondaryActionClick(this.holder, this.position, this.model, view);
                return;
        }
    }
}
