/*
 * Forwards each click, with the stored PurchaseCategoryFragment, to one of two static handlers on
 * that class, chosen by the handler id.
 */
package app.transit.listeners;

import android.view.View;

import group.flowbird.transit.fragment.PurchaseCategoryFragment;

public final class PurchaseCategoryClickListener implements View.OnClickListener {
    public final int handlerId;
    public final PurchaseCategoryFragment fragment;

    public PurchaseCategoryClickListener(PurchaseCategoryFragment purchaseCategoryFragment, int i) {
        this.handlerId = i;
        this.fragment = purchaseCategoryFragment;
    }

    public final void onClick(View view) {
        // Id 0 selects the first handler; any other value, negatives included, selects the second.
        switch (this.handlerId) {
            case 0:
                PurchaseCategoryFragment.onFirstClick(this.fragment, view);
                return;
            default:
                PurchaseCategoryFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
