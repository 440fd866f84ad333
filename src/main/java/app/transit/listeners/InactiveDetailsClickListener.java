/*
 * Passes the clicked view and the stored InactiveDetailsTicketFragment to one of two static
 * handlers on that fragment class, chosen by the handler id fixed at construction.
 */
package app.transit.listeners;

import android.view.View;

import group.flowbird.transit.fragment.InactiveDetailsTicketFragment;

public final class InactiveDetailsClickListener implements View.OnClickListener {
    public final int handlerId;
    public final InactiveDetailsTicketFragment fragment;

    public InactiveDetailsClickListener(InactiveDetailsTicketFragment inactiveDetailsTicketFragment, int i) {
        this.handlerId = i;
        this.fragment = inactiveDetailsTicketFragment;
    }

    public final void onClick(View view) {
        // Only id 0 selects the first handler; every other id goes to the second.
        switch (this.handlerId) {
            case 0:
                InactiveDetailsTicketFragment.onFirstClick(this.fragment, view);
                return;
            default:
                InactiveDetailsTicketFragment.onSecondClick(this.fragment, view);
                return;
        }
    }
}
