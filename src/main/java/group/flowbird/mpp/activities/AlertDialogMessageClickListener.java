/*
 * Forwards a dialog button click, with the stored activity and message string, to one of two
 * static AlertDialogActivity handlers. Kind 0 picks onPlayMarketConfirmClick and every other kind
 * picks sendMailOnClick; the dialog and button index pass through unchanged.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

public final class AlertDialogMessageClickListener implements DialogInterface.OnClickListener
{

   public final int kind;

   public final AlertDialogActivity activity;

   public final String message;

   public AlertDialogMessageClickListener(AlertDialogActivity activity, String message, int kind)
   {
      this.kind = kind;
      this.activity = activity;
      this.message = message;
   }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind) {
            case 0:
                AlertDialogActivity.onPlayMarketConfirmClick(activity, message, dialog, which);
                return;
            default:
                AlertDialogActivity.sendMailOnClick(activity, message, dialog, which);
        }
    }
}
