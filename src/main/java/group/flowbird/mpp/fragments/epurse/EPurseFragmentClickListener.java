/*
 * Dispatches clicks on the e-purse screen to one of three static EPurseFragment handlers, for
 * filter, history or operation, using the action code and fragment captured at construction.
 */
package group.flowbird.mpp.fragments.epurse;

import android.view.View;

public final class EPurseFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final EPurseFragment fragment;

    public EPurseFragmentClickListener(EPurseFragment ePurseFragment, int action) {
        this.action = action;
        this.fragment = ePurseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentAction = this.action;
        EPurseFragment ePurseFragment = this.fragment;
        // 0 maps to filter and 1 to history; any other value, such as 2 or -1, falls through to
        // the operation handler.
        switch (currentAction) {
            case 0:
                EPurseFragment.onFilterClicked(ePurseFragment, view);
                return;
            case 1:
                EPurseFragment.onHistoryClicked(ePurseFragment, view);
                return;
            default:
                EPurseFragment.onOperationClicked(ePurseFragment, view);
                return;
        }
    }
}
