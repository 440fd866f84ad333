/*
 * Forwards each click, with the stored GASWarningFragment, to one of four static handlers on that
 * class, picked by the handler id fixed at construction.
 */
package app.ui.listeners2;

import android.view.View;

import group.flowbird.mpp.fragments.account_setup.GASWarningFragment;

public final class GasWarningClickListener implements View.OnClickListener {
    public final int handlerId;
    public final GASWarningFragment fragment;

    public GasWarningClickListener(GASWarningFragment gASWarningFragment, int i) {
        this.handlerId = i;
        this.fragment = gASWarningFragment;
    }

    public final void onClick(View view) {
        // Ids 0 to 2 select the first three handlers; 3 and any other id fall to the fourth.
        switch (this.handlerId) {
            case 0:
                GASWarningFragment.onFirstClick(this.fragment, view);
                return;
            case 1:
                GASWarningFragment.onSecondClick(this.fragment, view);
                return;
            case 2:
                GASWarningFragment.onThirdClick(this.fragment, view);
                return;
            default:
                GASWarningFragment.onFourthClick(this.fragment, view);
                return;
        }
    }
}
