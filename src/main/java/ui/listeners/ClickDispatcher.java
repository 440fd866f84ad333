/*
 * Click listener bound to one CustomDialog: kind 0 runs onShowClick, and any other kind runs
 * onLoggedClick, each with the dialog and the clicked view.
 */
package ui.listeners;

import android.view.View;

import com.garlato.navitia.sdk.engine.design.component.CustomDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final CustomDialog arg0;
    /**
     * Fixed at construction, so each dispatcher serves one of the two handlers for its whole life.
     */
    public final int kind;

    public ClickDispatcher(CustomDialog customDialog, int i) {
        this.kind = i;
        this.arg0 = customDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CustomDialog.onShowClick(this.arg0, view);
                return;
            default:
                CustomDialog.onLoggedClick(this.arg0, view);
                return;
        }
    }
}
