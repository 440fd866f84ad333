/*
 * Click listener bound to one TimeDialogFragment, routing to its action-button handler for kind 0
 * and to its close-button handler for any other kind.
 */
package ui.listeners;

import android.view.View;

import com.garlato.navitia.sdk.engine.design.component.TimeDialogFragment;

public final class TimeDialogClickDispatcher implements View.OnClickListener {
    public final TimeDialogFragment arg0;
    /**
     * Set once in the constructor; the fragment and the clicked view go to whichever handler it
     * selects.
     */
    public final int kind;

    public TimeDialogClickDispatcher(TimeDialogFragment timeDialogFragment, int i) {
        this.kind = i;
        this.arg0 = timeDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TimeDialogFragment.onActionButtonClick(this.arg0, view);
                return;
            default:
                TimeDialogFragment.onCloseButtonClick(this.arg0, view);
                return;
        }
    }
}
