/*
 * Binds one fragment and one TicketToBuy item. Each click passes both, plus the view, to one of
 * three static TicketToBuy handlers picked by handler id.
 */
package app.transit.listeners;

import android.view.View;

import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

public final class TicketToBuyClickListener implements View.OnClickListener {
    public final int handlerId;
    public final TransitTicketBuyPassCartFragment fragment;
    /**
     * Fixed at construction, so a click always reaches the handler with the item this listener was
     * made for.
     */
    public final TransitTicketBuyPassCartFragment.TicketToBuy ticket;

    public TicketToBuyClickListener(TransitTicketBuyPassCartFragment transitTicketBuyPassCartFragment, TransitTicketBuyPassCartFragment.TicketToBuy ticketToBuy, int i) {
        this.handlerId = i;
        this.fragment = transitTicketBuyPassCartFragment;
        this.ticket = ticketToBuy;
    }

    public final void onClick(View view) {
        // Ids 0 and 1 pick the first and second handlers; any other id picks the third.
        switch (this.handlerId) {
            case 0:
                TransitTicketBuyPassCartFragment.TicketToBuy.onFirstClick(this.fragment, this.ticket, view);
                return;
            case 1:
                TransitTicketBuyPassCartFragment.TicketToBuy.onSecondClick(this.fragment, this.ticket, view);
                return;
            default:
                TransitTicketBuyPassCartFragment.TicketToBuy.onThirdClick(this.fragment, this.ticket, view);
                return;
        }
    }
}
