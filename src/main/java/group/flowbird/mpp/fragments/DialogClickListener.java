/*
 * One DialogInterface.OnClickListener class that sends a dialog button click to one of seven
 * static handlers spread over several fragments. The handler is picked by the branch number given
 * at construction. target and argument are stored as Object and cast only inside onClick, so their
 * runtime types must match the branch or the click throws ClassCastException.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import group.flowbird.mpp.activities.MessageSentActivity;
import group.flowbird.mpp.holders.CountryHolder;
import group.flowbird.mpp.views.Popup;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 5 pick a named handler. Any other value, negatives included, falls to the
     * default VerificationCodeFragment case.
     */
    public final int branch;
    /**
     * For branch 1 this is a kotlin Function0 rather than a fragment, and for branch 5 a
     * MessageSentActivity.
     */
    public final Object target;
    /**
     * A Popup for branches 0, 1 and the default, a FragmentActivity for 2 and 4, a CountryHolder
     * for 3 and a String for 5.
     */
    public final Object argument;

    public DialogClickListener(int branch, Object target, Object argument) {
        this.branch = branch;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.branch) {
            case 0:
                ParkingMapFragment.ReservationConflictPopup.onConfirmClicked((ParkingMapFragment) this.target, (Popup) this.argument, dialogInterface, which);
                return;
            case 1:
                AbstractFragment.invokeAndDismiss((Function0) this.target, (Popup) this.argument, dialogInterface, which);
                return;
            case 2:
                BaseArriveDataFragment.onDialogButtonClicked((BaseArriveDataFragment) this.target, (FragmentActivity) this.argument, dialogInterface, which);
                return;
            case 3:
                BaseSelectionFragment.onConfirmClicked((BaseSelectionFragment) this.target, (CountryHolder) this.argument, dialogInterface, which);
                return;
            case 4:
                BaseVerificationCodeFragment.onBackPressedDialogClicked((BaseVerificationCodeFragment) this.target, (FragmentActivity) this.argument, dialogInterface, which);
                return;
            case 5:
                MessageSentFragment.onDialogButtonClick((MessageSentActivity) this.target, (String) this.argument, dialogInterface, which);
                return;
            default:
                VerificationCodeFragment.onConfirmationClick((VerificationCodeFragment) this.target, (Popup) this.argument, dialogInterface, which);
                return;
        }
    }
}
