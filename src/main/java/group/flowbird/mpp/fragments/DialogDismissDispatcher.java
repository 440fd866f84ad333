/*
 * Routes a dialog button click to one of five handlers, each given a stored target plus the dialog
 * and button index. The target is held as Object because its type differs by code: a fragment for
 * codes 0, 2, 3 and the default, and a FragmentActivity for code 1.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class DialogDismissDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Cast only when a click arrives, so a target of the wrong type for its code fails at that
     * moment with ClassCastException.
     */
    public final Object target;

    public DialogDismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                BaseParkingMapFragment$BaseParkingMapClickHandler.onDialogClick((BaseParkingMapFragment) target, dialog, which);
                return;
            case 1:
                BaseCircularPaymentFragment.onActivityDialogClick((FragmentActivity) target, dialog, which);
                return;
            case 2:
                BaseSelectionFragment.onSelectionDialogClick((BaseSelectionFragment) target, dialog, which);
                return;
            case 3:
                NewPasswordFragment.onPasswordDialogClick((NewPasswordFragment) target, dialog, which);
                return;
            default:
                PaymentSummaryFragment.onLegalInfoDialogDismiss((PaymentSummaryFragment) target, dialog, which);
        }
    }
}
