/*
 * Routes a touch event to one of nine handlers chosen by kind, casting the shared target to the
 * type each needs; kinds 0 to 7 are matched explicitly and any other value goes to the double-tap
 * handler. Several handlers forward to static helpers on the target's own class, passing the
 * target in. The return value decides whether the event is consumed. The annotator, search view
 * and double-tap handlers always return false, so the view's normal touch handling still runs.
 */
package G8;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import com.google.android.material.search.SearchView;

import group.flowbird.mobile.feedback.sdk.client.view.activity.ScreenshotAnnotatorActivity;
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment;
import group.flowbird.mpp.views.textInput.DatePickerInputField;
import group.flowbird.mpp.views.viewFields.BasePickInputEditText;

import io.obrilia.android.hscardscan.cardscan.CardScanActivity;
import io.obrilia.android.stripecardscan.scanui.SimpleScanActivity;

import ui.RevealAnimationHost;

public final class TouchDispatcher implements View.OnTouchListener {
    // selects which target type and behaviour this listener serves
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch(this.kind) {
            case 0:
                return onAnnotatorTouch((ScreenshotAnnotatorActivity)this.target, view, motionEvent);
            case 1:
                return onDragTouch((DragStartHelper) this.target, view, motionEvent);
            case 2:
                return onDatePickerTouch((DatePickerInputField) this.target, view, motionEvent);
            case 3:
                return onCreditCardTouch((CreditCardFragment) this.target, view, motionEvent);
            case 4:
                return onPickInputTouch((BasePickInputEditText) this.target, view, motionEvent);
            case 5:
                return onSimpleScanTouch((SimpleScanActivity) this.target, view, motionEvent);
            case 6:
                return onSearchViewTouch((SearchView) this.target, view, motionEvent);
            case 7:
                return onCardScanTouch((CardScanActivity) this.target, view, motionEvent);
            default:
                return onDoubleTapTouch((RevealAnimationHost) this.target, view, motionEvent);
        }
    }

    private final boolean onAnnotatorTouch(ScreenshotAnnotatorActivity target, View view, MotionEvent motionEvent) {
        // ACTION_DOWN (0) starts annotating and ACTION_UP (1) stops it; moves and other actions
        // leave the flag as it is.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                target.setAnnotating(false);
            }
        } else {
            target.setAnnotating(true);
        }

        return false;
    }

    private final boolean onDragTouch(DragStartHelper target, View view, MotionEvent motionEvent) {
        // Returns the helper's result, so the event is consumed whenever the helper consumes it.
        return target.onTouch(view, motionEvent);
    }

    private final boolean onSearchViewTouch(SearchView target, View view, MotionEvent motionEvent) {
        // Clears focus and hides the keyboard only when target.a() is true; the touch itself is
        // never consumed.
        if (target.a()) {
            target.clearFocusAndHideKeyboard();
        }
        return false;
    }

    /**
     * Acts only on ACTION_UP (1). If an earlier release went through here, it left doubleTap true,
     * and a release within the window keeps it true for handleTap. For example, a release at 1250
     * ms after one at 1000 ms gives a gap of 250 and keeps it true, while a release at 1400 ms
     * gives 400 and clears it. A negative gap, from the clock moving back, also clears it.
     */
    private final boolean onDoubleTapTouch(RevealAnimationHost target, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            long elapsed = System.currentTimeMillis() - target.lastTapTime;
            // only a release within 300 ms of the previous one counts as a double tap
            if (!(elapsed >= 0L && elapsed <= 300L)) {
                target.doubleTap = false;
            }

            target.handleTap();
            // True is restored after handleTap and the release time is stored, so the next release
            // is measured from this one.
            target.doubleTap = true;
            target.lastTapTime = System.currentTimeMillis();
        }

        return false;
    }

    /**
     * This and the remaining handlers pass the target to a static helper on its class and return
     * that helper's result unchanged.
     */
    private final boolean onDatePickerTouch(DatePickerInputField target, View view, MotionEvent motionEvent) {
        return DatePickerInputField.onFieldTouch(target, view, motionEvent);
    }

    private final boolean onCreditCardTouch(CreditCardFragment target, View view, MotionEvent motionEvent) {
        return CreditCardFragment.onPaymentWebViewTouch(target, view, motionEvent);
    }

    private final boolean onPickInputTouch(BasePickInputEditText target, View view, MotionEvent motionEvent) {
        return BasePickInputEditText.onTouchPicker(target, view, motionEvent);
    }

    private final boolean onSimpleScanTouch(SimpleScanActivity target, View view, MotionEvent motionEvent) {
        return SimpleScanActivity.E(target, view, motionEvent);
    }

    private final boolean onCardScanTouch(CardScanActivity target, View view, MotionEvent motionEvent) {
        return CardScanActivity.F(target, view, motionEvent);
    }
}
