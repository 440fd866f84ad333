/*
 * Routes clicks on the minus and plus controls of the e-purse balance picker to static bridge
 * methods on EPurseAutoTopUpFragment. It passes along the fragment and picker binding captured at
 * construction, together with the clicked view.
 */
package group.flowbird.mpp.fragments.epurse;

import android.view.View;

import group.flowbird.mpp.databinding.EpurseBalancePickerBinding;

public final class EPurseAutoTopUpClickListener implements View.OnClickListener {
    public final int action;
    public final EPurseAutoTopUpFragment autoTopUpFragment;
    public final EpurseBalancePickerBinding balancePickerBinding;

    public EPurseAutoTopUpClickListener(EPurseAutoTopUpFragment ePurseAutoTopUpFragment, EpurseBalancePickerBinding epurseBalancePickerBinding, int action) {
        this.action = action;
        this.autoTopUpFragment = ePurseAutoTopUpFragment;
        this.balancePickerBinding = epurseBalancePickerBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 selects the minus handler; every other value, for example 1, selects the plus
        // handler.
        switch (this.action) {
            case 0:
                EPurseAutoTopUpFragment.bridgeMinusClick(this.autoTopUpFragment, this.balancePickerBinding, view);
                return;
            default:
                EPurseAutoTopUpFragment.bridgePlusClick(this.autoTopUpFragment, this.balancePickerBinding, view);
                return;
        }
    }
}
