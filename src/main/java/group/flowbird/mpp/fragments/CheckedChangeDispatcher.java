/*
 * Sends a CompoundButton's checked-state change to one of four fragment handlers chosen by an
 * integer code, passing the button and its new state through unchanged. The fragment is stored as
 * ScreenTrackAbstractFragment and cast per branch, so it must be an instance of the class the code
 * selects.
 */
package group.flowbird.mpp.fragments;

import android.widget.CompoundButton;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ScreenTrackAbstractFragment fragment;

    public CheckedChangeDispatcher(ScreenTrackAbstractFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                AbstractSummaryFragment.onSmsCheckChangedStatic((AbstractSummaryFragment) fragment, buttonView, isChecked);
                return;
            case 1:
                BaseMapFiltersFragment.onFilterCheckedChanged((BaseMapFiltersFragment) fragment, buttonView, isChecked);
                return;
            case 2:
                BasePaymentSummaryFragment.forwardSmsCheckedChanged((BasePaymentSummaryFragment) fragment, buttonView, isChecked);
                return;
            // Any code other than 0, 1 or 2 lands here, so a FinePaymentFragment is required for
            // it.
            default:
                FinePaymentFragment.onRulesAgreeCheckedChange((FinePaymentFragment) fragment, buttonView, isChecked);
                return;
        }
    }
}
