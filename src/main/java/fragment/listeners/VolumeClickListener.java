/*
 * Sends a click on the order-volume screen to one of five static handlers on the fragment, chosen
 * by the action code stored at construction: 0 description, 1 plus, 2 volume, 3 add to cart,
 * anything else checkout.
 */
package fragment.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;

public final class VolumeClickListener implements View.OnClickListener {
    public final SelectOrderVolumeFragment fragment;
    public final int action;

    public VolumeClickListener(SelectOrderVolumeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                SelectOrderVolumeFragment.onDescriptionClick(fragment, view);
                break;
            case 1:
                SelectOrderVolumeFragment.onPlusClick(fragment, view);
                break;
            case 2:
                SelectOrderVolumeFragment.onVolumeClick(fragment, view);
                break;
            case 3:
                SelectOrderVolumeFragment.onAddToCartClick(fragment, view);
                break;
            // Every code outside 0 to 3 opens the checkout handler.
            default:
                SelectOrderVolumeFragment.onCheckOutClick(fragment, view);
                break;
        }
    }
}
