/*
 * Forwards a click on an arrive booking row to one of three ArriveViewHolder handlers, each given
 * the same activity, booking and parkings fragment. Which handler runs depends only on which
 * constructor was used, since the three constructors differ just in parameter order.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.model.offstreet.models.BookingModel;

public final class ArriveBookingClickListener implements View.OnClickListener {

    /**
     * Set by the constructor: 0 for the (fragment, booking, activity) order, 1 for (activity,
     * booking, fragment) and 2 for (fragment, activity, booking). Kind 2 reaches onNavitiaClick
     * through the default branch.
     */
    public final int kind;
    public final AbstractActivity activity;
    public final BookingModel booking;
    public final AbstractParkingsFragment parkingsFragment;

    public ArriveBookingClickListener(AbstractActivity activity, BookingModel booking, AbstractParkingsFragment parkingsFragment) {
        kind = 1;
        this.activity = activity;
        this.booking = booking;
        this.parkingsFragment = parkingsFragment;
    }

    public ArriveBookingClickListener(AbstractParkingsFragment parkingsFragment, AbstractActivity activity, BookingModel booking) {
        kind = 2;
        this.parkingsFragment = parkingsFragment;
        this.activity = activity;
        this.booking = booking;
    }

    public ArriveBookingClickListener(AbstractParkingsFragment parkingsFragment, BookingModel booking, AbstractActivity activity) {
        kind = 0;
        this.parkingsFragment = parkingsFragment;
        this.booking = booking;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Arguments go out in one fixed order whichever constructor built this object, so
                // reordering constructor arguments changes the handler, not the values it
                // receives.
                AbstractParkingsFragment.ArriveViewHolder.onQrClick(activity, booking, parkingsFragment, v);
                return;
            case 1:
                AbstractParkingsFragment.ArriveViewHolder.onDirectionsClick(activity, booking, parkingsFragment, v);
                return;
            default:
                AbstractParkingsFragment.ArriveViewHolder.onNavitiaClick(activity, booking, parkingsFragment, v);
        }
    }
}
