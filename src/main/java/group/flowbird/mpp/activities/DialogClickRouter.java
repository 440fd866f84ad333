/*
 * Sends a dialog button click to one of six static handlers, chosen by kind, after casting the
 * single stored target to whatever that handler expects.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogClickRouter implements DialogInterface.OnClickListener
{

   public final int kind;

   /**
    * The target is not always an activity: kind 2 needs a Function1 and kind 4 a Function0. A
    * target of the wrong type for its kind throws ClassCastException only when the button is
    * clicked.
    */
   public final Object target;

   public DialogClickRouter(Object target, int kind)
   {
      this.kind = kind;
      this.target = target;
   }

    @Override

    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind) {
            case 0:
                AccountSetupActivity.onAccountSetupDialogClick((AccountSetupActivity) target, dialog, which);
                return;
            case 1:
                AlertDialogActivity.abortAndRestartOnClick((AlertDialogActivity) target, dialog, which);
                return;
            case 2:
                AlertDialogActivity.runClickAction((Function1) target, dialog, which);
                return;
            case 3:
                CreditCardRegistrationActivity.onRegistrationDialogClick((CreditCardRegistrationActivity) target, dialog, which);
                return;
            case 4:
                LoginActivity.onContinueClicked((Function0) target, dialog, which);
                return;
            // Any kind above 4, and any negative kind, ends up here.
            default:
                ResultActivity.onStorageRationaleClicked((ResultActivity) target, dialog, which);
        }
    }
}
