/*
 * Routes each ActivityResult, with the stored TransitTicketBuyPassCartFragment, to one of that
 * class's two static result handlers, picked by handler id.
 */
package app.transit.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

public final class TransitTicketBuyResultCallback implements ActivityResultCallback {
    public final int handlerId;
    public final TransitTicketBuyPassCartFragment fragment;

    public TransitTicketBuyResultCallback(TransitTicketBuyPassCartFragment transitTicketBuyPassCartFragment, int i) {
        this.handlerId = i;
        this.fragment = transitTicketBuyPassCartFragment;
    }

    public final void onActivityResult(Object obj) {
        // Id 0 goes to the first handler and every other id to the second; a result that is not an
        // ActivityResult throws ClassCastException.
        switch (this.handlerId) {
            case 0:
                TransitTicketBuyPassCartFragment.onFirstActivityResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                TransitTicketBuyPassCartFragment.onSecondActivityResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
