/*
 * Forwards each emitted value to one of two static handlers on the stored fragment, chosen by the
 * action code: a Boolean status for code 0 and profile info for any other code.
 */
package group.flowbird.transit.fragment.details;

import androidx.lifecycle.Observer;

import lordeno.response.model.ProfileInfo;

public final class TransfolioActiveDetailsObserver implements Observer<Object> {

    public final TransfolioActiveDetailsTicketFragment fragment;
    public final int action;

    public TransfolioActiveDetailsObserver(TransfolioActiveDetailsTicketFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (action) {
            case 0:
                TransfolioActiveDetailsTicketFragment.onStatusChanged(fragment, (Boolean) it);
                break;
            // Every nonzero code expects a ProfileInfo value.
            default:     //case 1
                TransfolioActiveDetailsTicketFragment.onProfileInfoChanged(fragment, (ProfileInfo) it);
                break;
        }
    }
}
