/*
 * Routes a click to one of three option handlers of a RegistrationTypeDialog, chosen by the type.
 * Types 0 and 1 pick the first two options, and any other value, negatives included, picks the
 * third.
 */
package group.flowbird.mpp.dialogs;

import android.view.View;

public final class RegistrationTypeClickListener implements View.OnClickListener {
    // selects which option handler of the dialog is called
    public final int type;

    public final RegistrationTypeDialog dialog;

    public RegistrationTypeClickListener(RegistrationTypeDialog registrationTypeDialog, int type) {
        this.type = type;
        this.dialog = registrationTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The handlers are static, so the dialog captured at construction is passed in
                // with the view.
                RegistrationTypeDialog.onPrimaryOptionClick(this.dialog, view);
                return;
            case 1:
                RegistrationTypeDialog.onSecondaryOptionClick(this.dialog, view);
                return;
            default:
                RegistrationTypeDialog.onTertiaryOptionClick(this.dialog, view);
                return;
        }
    }
}
