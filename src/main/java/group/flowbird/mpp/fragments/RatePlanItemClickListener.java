/*
 * Handles clicks on a rate plan row by passing the fragment, the row's RatePlanItem and the
 * clicked view to one of two static handlers on the fragment's ItemViewHolder.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.model.rateplan.RatePlanItem;

public final class RatePlanItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: the fragment-first constructor stores 0 and the item-first
     * constructor stores 1. No other value can occur.
     */
    public final int clickType;
    public final BaseRatePlanFragment fragment;
    public final RatePlanItem ratePlanItem;

    /**
     * Argument order alone decides the behaviour. Fragment first gives the primary item click.
     */
    public RatePlanItemClickListener(BaseRatePlanFragment baseRatePlanFragment, RatePlanItem ratePlanItem2) {
        this.clickType = 0;
        this.fragment = baseRatePlanFragment;
        this.ratePlanItem = ratePlanItem2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                BaseRatePlanFragment.ItemViewHolder.onItemClick(this.fragment, this.ratePlanItem, view);
                return;
            // Only clickType 1 reaches this branch, so only the item-first constructor leads to
            // the secondary handler.
            default:
                RatePlanItem ratePlanItem2 = this.ratePlanItem;
                BaseRatePlanFragment.ItemViewHolder.onItemSecondaryClick(this.fragment, ratePlanItem2, view);
                return;
        }
    }

    /**
     * Item first, the reverse of the other constructor, produces the secondary click.
     */
    public RatePlanItemClickListener(RatePlanItem ratePlanItem2, BaseRatePlanFragment baseRatePlanFragment) {
        this.clickType = 1;
        this.ratePlanItem = ratePlanItem2;
        this.fragment = baseRatePlanFragment;
    }
}
