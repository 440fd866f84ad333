/*
 * Forwards a dialog button click to one of three static confirmation handlers, passing three
 * stored objects whose types are fixed by kind, plus the dialog and the pressed button index.
 * Nothing checks the types at construction; a mismatch surfaces as a ClassCastException only when
 * the button is pressed.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.views.Popup;

import kotlin.jvm.functions.Function0;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    /**
     * The meaning depends on kind: for kind 0, first, second and third are a Popup, a
     * ResultActivity and a Function0; for kind 1, an EPurseTopUpFragment, an OrderConfirmationJson
     * and an EPurseActivity.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogConfirmListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ResultActivity.showEwalletNotificationPopup$lambda$1((Popup) this.first, (ResultActivity) this.second, (Function0) this.third, dialogInterface, which);
                return;
            case 1:
                EPurseTopUpFragment.onSavePaymentConfirmed$lambda$32((EPurseTopUpFragment) this.first, (OrderConfirmationJson) this.second, (EPurseActivity) this.third, dialogInterface, which);
                return;
            // Kind 2 and any other value land here, needing a Popup, a TicketDetailsFragment and
            // an OrderConfirmationJson in that order.
            default:
                TicketDetailsFragment.onCancelConfirmClick$lambda$4((Popup) this.first, (TicketDetailsFragment) this.second, (OrderConfirmationJson) this.third, dialogInterface, which);
                return;
        }
    }
}
