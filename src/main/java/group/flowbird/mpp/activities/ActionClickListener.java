/*
 * Routes a view click to one of five static handlers, chosen by the integer given at construction,
 * and passes the stored target cast to the type that handler expects. The caller must pair each
 * kind with a target of the matching type, otherwise the cast throws ClassCastException when the
 * click arrives, not when the listener is built.
 */
package group.flowbird.mpp.activities;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import group.flowbird.mpp.databinding.ActivityTutorialOverlayBinding;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    /**
     * Receiver handed to the chosen handler; typed as Object so one listener class can serve
     * handlers whose receivers differ.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseOverlayTutorialActivity$onCreate$1.onPreviousClick$lambda$4((ActivityTutorialOverlayBinding) this.target, view);
                return;
            case 1:
                AbstractActivity.Companion.onNavigationIconClick$lambda$1((AppCompatActivity) this.target, view);
                return;
            case 2:
                AccountSetupActivity.onSetupViewClick((AccountSetupActivity) this.target, view);
                return;
            case 3:
                BaseOnboardingActivity.forwardCloseClick$lambda$0((BaseOnboardingActivity) this.target, view);
                return;
            default:
                // Any kind outside 0 to 3 lands here, so the target must then be an AlertDialog.
                NoTitleActivity.dismissDialogListener$lambda$0((AlertDialog) this.target, view);
                return;
        }
    }
}
