/*
 * Routes clicks on the payment summary screen to five PaymentSummaryFragment handlers, each
 * getting the stored fragment and the view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

public final class PaymentSummaryClickListener implements View.OnClickListener {
    /**
     * 0 is the hours-minutes picker, 1 the day card warning, 2 the reminder period picker and 3
     * legal information; any other value, such as 4, runs onLegalReferenceClick.
     */
    public final int kind;
    public final PaymentSummaryFragment fragment;

    public PaymentSummaryClickListener(PaymentSummaryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PaymentSummaryFragment.onHoursMinutesPickerClick(fragment, v);
                return;
            case 1:
                PaymentSummaryFragment.onDayCardWarningClick(fragment, v);
                return;
            case 2:
                PaymentSummaryFragment.onReminderPeriodPickerClick(fragment, v);
                return;
            case 3:
                PaymentSummaryFragment.onLegalInformationClick(fragment, v);
                return;
            default:
                PaymentSummaryFragment.onLegalReferenceClick(fragment, v);
                return;
        }
    }
}
