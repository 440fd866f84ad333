/*
 * Connects dialog buttons to handlers that work on a stored AbstractSummaryFragment. Code 0 goes
 * to onRetryClick in AbstractSummaryFragment$showAvsErrorDialog$1, 1 to onResetDialogClick, and
 * any other value to onAddPaymentDialogClick. Each call gets the fragment, the dialog and the
 * button index.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

public final class SummaryDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AbstractSummaryFragment fragment;

    public SummaryDialogClickListener(AbstractSummaryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AbstractSummaryFragment$showAvsErrorDialog$1.onRetryClick(fragment, dialog, which);
                return;
            case 1:
                AbstractSummaryFragment.onResetDialogClick(fragment, dialog, which);
                return;
            default:
                AbstractSummaryFragment.onAddPaymentDialogClick(fragment, dialog, which);
                return;
        }
    }
}
