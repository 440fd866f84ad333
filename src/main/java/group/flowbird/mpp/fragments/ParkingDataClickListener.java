/*
 * Binds a click on an active-parking row to the fragment and that row's OngoingParkingViewData, so
 * the handler knows which parking was tapped. Code 0 sends the click to onParkingClick and any
 * other code to onParkingActionClick.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;

public final class ParkingDataClickListener implements View.OnClickListener {
    public final int kind;
    public final ActiveParkingListFragment fragment;
    public final OngoingParkingViewData data;

    public ParkingDataClickListener(ActiveParkingListFragment fragment, OngoingParkingViewData data, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ActiveParkingListFragment.ParkingViewHolder.onParkingClick(fragment, data, v);
                return;
            default:
                ActiveParkingListFragment.ParkingViewHolder.onParkingActionClick(fragment, data, v);
        }
    }
}
