/*
 * Routes a click on a tutorial overlay button to one of three static OverlayTutorialActivity
 * handlers, chosen by kind, passing the stored activity and the clicked view.
 */
package group.flowbird.mpp.activities;

import android.view.View;

public final class OverlayButtonListener implements View.OnClickListener {
    // Selects which handler onClick forwards to.
    public final int kind;
    public final OverlayTutorialActivity activity;

    public OverlayButtonListener(OverlayTutorialActivity overlayTutorialActivity, int kind) {
        this.kind = kind;
        this.activity = overlayTutorialActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OverlayTutorialActivity.onValidateTokenButtonClick$lambda$2(this.activity, view);
                return;
            case 1:
                OverlayTutorialActivity.onCloseClick$lambda$0(this.activity, view);
                return;
            // Kind 2 and any other value outside 0 and 1 reach the validate-token handler.
            default:
                OverlayTutorialActivity.onValidateTokenClick$lambda$1(this.activity, view);
                return;
        }
    }
}
