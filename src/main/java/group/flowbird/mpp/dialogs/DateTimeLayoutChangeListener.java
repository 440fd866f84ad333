/*
 * Passes a view's layout changes to one of two dialogs' themeEditTexts handlers, chosen by the
 * type given at construction. The activity and all eight bound values are forwarded unchanged. One
 * listener class serves both dialogs, so the type is fixed for the listener's lifetime.
 */
package group.flowbird.mpp.dialogs;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.transit.fragment.dialog.DateTimePickerWithCallbackDialog;

public final class DateTimeLayoutChangeListener implements View.OnLayoutChangeListener {
    // 0 selects DateTimePickerDialog, anything else DateTimePickerWithCallbackDialog
    public final int type;

    /**
     * Passed to whichever handler runs; it is held for as long as the listener stays attached.
     */
    public final AbstractActivity activity;

    public DateTimeLayoutChangeListener(AbstractActivity abstractActivity, int type) {
        this.type = type;
        this.activity = abstractActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                DateTimePickerDialog.themeEditTexts(this.activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            // Any type other than 0, including negatives, lands here and uses the callback
            // dialog's handler.
            default:
                DateTimePickerWithCallbackDialog.themeEditTexts(this.activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
