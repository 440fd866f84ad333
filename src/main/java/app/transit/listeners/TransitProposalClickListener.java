/*
 * Forwards clicks, with the stored TransitProposalFragment, to one of four static handlers on that
 * class, chosen by the handler id given at construction.
 */
package app.transit.listeners;

import android.view.View;

import group.flowbird.transit.fragment.TransitProposalFragment;

public final class TransitProposalClickListener implements View.OnClickListener {
    public final int handlerId;
    public final TransitProposalFragment fragment;

    public TransitProposalClickListener(TransitProposalFragment transitProposalFragment, int i) {
        this.handlerId = i;
        this.fragment = transitProposalFragment;
    }

    public final void onClick(View view) {
        // Ids 0, 1 and 2 map to the first three handlers; 3 and any other id, negatives included,
        // reach the fourth.
        switch (this.handlerId) {
            case 0:
                TransitProposalFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                TransitProposalFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                TransitProposalFragment.onThirdClick(this.fragment, view);
                return;
            default:
                TransitProposalFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
