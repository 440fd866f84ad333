/*
 * Forwards a dialog button click, with the stored Runnable and activity plus the dialog and button
 * index, to one of two static AlertDialogActivity handlers. Kind 0 picks
 * dismissRunAndNavigateBackOnClick and any other kind picks onDismissAndBack. The Runnable is not
 * run here.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

public final class AlertDialogRunnableClickListener implements DialogInterface.OnClickListener
{

   public final int kind;

   public final Runnable action;

   public final AlertDialogActivity activity;

   public AlertDialogRunnableClickListener(AlertDialogActivity activity, int kind, Runnable action)
   {
      this.kind = kind;
      this.action = action;
      this.activity = activity;
   }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind) {
            case 0:
                AlertDialogActivity.dismissRunAndNavigateBackOnClick(action, activity, dialog, which);
                return;
            default:
                AlertDialogActivity.onDismissAndBack(action, activity, dialog, which);
        }
    }
}
