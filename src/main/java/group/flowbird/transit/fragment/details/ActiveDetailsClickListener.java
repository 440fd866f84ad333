/*
 * Sends a details-screen click to one of two static handlers chosen by the action code, with the
 * stored fragment and the clicked view.
 */
package group.flowbird.transit.fragment.details;

import android.view.View;

public final class ActiveDetailsClickListener implements View.OnClickListener {

    public final ActiveDetailsTicketFragment fragment;
    public final int action;

    public ActiveDetailsClickListener(ActiveDetailsTicketFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ActiveDetailsTicketFragment.onEnlargeQrClicked(fragment, view);
                break;
            // Any nonzero code downcasts the fragment, so it is only valid when the fragment is
            // that subclass.
            default:     //case 1
                TransfolioActiveDetailsTicketFragment.onDetailsClick((TransfolioActiveDetailsTicketFragment) fragment,
                        view);
                break;
        }
    }
}
