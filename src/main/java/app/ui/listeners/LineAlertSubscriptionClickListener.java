/*
 * Forwards a view click to one of two static LineAlertSubscriptionDialog methods, selected by the
 * integer stored at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.LineAlertSubscriptionDialog;

public final class LineAlertSubscriptionClickListener implements View.OnClickListener {

    public final LineAlertSubscriptionDialog dialog;
    public final int selector;

    public LineAlertSubscriptionClickListener(LineAlertSubscriptionDialog dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Selector 0 calls b; any other value calls a, each with the dialog and the clicked view.
        switch (selector) {
            case 0:
                LineAlertSubscriptionDialog.b(dialog, v);
                break;
            default:
                LineAlertSubscriptionDialog.a(dialog, v);
                break;
        }

    }
}
