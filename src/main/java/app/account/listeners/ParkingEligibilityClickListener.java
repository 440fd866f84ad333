/*
 * Dispatches clicks on the parking eligibility screen to four static ParkingEligibilityFragment
 * handlers. The selector passed to the constructor decides which one, and the clicked view is
 * handed through unchanged.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;

public final class ParkingEligibilityClickListener implements View.OnClickListener {

    public final ParkingEligibilityFragment fragment;
    public final int selector;

    public ParkingEligibilityClickListener(ParkingEligibilityFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 is the floating button, 1 edit and 2 decrease; any other value, such as 3, runs the
        // increase handler.
        switch (selector) {
            case 0:
                ParkingEligibilityFragment.onFloatingButtonClick(fragment, v);
                break;
            case 1:
                ParkingEligibilityFragment.onEditClick(fragment, v);
                break;
            case 2:
                ParkingEligibilityFragment.onDecreaseClick(fragment, v);
                break;
            default:
                ParkingEligibilityFragment.onIncreaseClick(fragment, v);
                break;
        }

    }
}
