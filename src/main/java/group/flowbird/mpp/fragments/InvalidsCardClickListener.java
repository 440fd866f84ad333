/*
 * View click listener that passes the stored fragment and the clicked view to one of three static
 * InvalidsCardFragment handlers, chosen by the branch fixed at construction.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class InvalidsCardClickListener implements View.OnClickListener {
    public final int branch;
    public final InvalidsCardFragment fragment;

    public InvalidsCardClickListener(InvalidsCardFragment invalidsCardFragment, int branch) {
        this.branch = branch;
        this.fragment = invalidsCardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                InvalidsCardFragment.onPrimaryViewClick(this.fragment, view);
                return;
            case 1:
                InvalidsCardFragment.onSecondaryViewClick(this.fragment, view);
                return;
            // Any branch other than 0 or 1 goes to the tertiary handler.
            default:
                InvalidsCardFragment.onTertiaryViewClick(this.fragment, view);
                return;
        }
    }
}
