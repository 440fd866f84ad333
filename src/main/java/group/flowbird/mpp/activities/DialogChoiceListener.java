/*
 * Adapts dialog button clicks to three unrelated static handlers, each given two stored objects
 * plus the dialog and the pressed button index. The two Object fields have no fixed type; their
 * meaning depends on kind, for example SharedPreferences and a PopupWithCheckbox for kind 0, a
 * Context and a String for kind 1. Callers must pass matching types, or the cast throws on click.
 */
package group.flowbird.mpp.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import group.flowbird.mpp.views.PopupWithCheckbox;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogChoiceListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                MainActivity$EmailCheckJob.onPopupPositiveClick$lambda$1((SharedPreferences) this.target, (PopupWithCheckbox) this.extra, dialogInterface, which);
                return;
            case 1:
                AlertDialogActivity.dialPhoneNumberOnClick$lambda$1((Context) this.target, (String) this.extra, dialogInterface, which);
                return;
            // Kind 2 and any other value land here, so target must be a LoginActivity and extra a
            // String.
            default:
                LoginActivity.onMigratedPasswordClicked$lambda$2((LoginActivity) this.target, (String) this.extra, dialogInterface, which);
                return;
        }
    }
}
