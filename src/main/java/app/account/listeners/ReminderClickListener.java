/*
 * Dispatches clicks on the reminder screen to six static BaseReminderFragment handlers, three for
 * info items and three for time fields, selected by the integer given at construction.
 */
package app.account.listeners;

import android.view.View;

import group.flowbird.mpp.fragments.account.BaseReminderFragment;

public final class ReminderClickListener implements View.OnClickListener {

    public final BaseReminderFragment fragment;
    public final int selector;

    public ReminderClickListener(BaseReminderFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 to 2 run the summary, reminder and recurrent info handlers, and 3 and 4 the minutes
        // and hours-days fields; any other value, such as 5, runs the hours-minutes field handler.
        switch (selector) {
            case 0:
                BaseReminderFragment.onSummaryInfoClick(fragment, v);
                break;
            case 1:
                BaseReminderFragment.onReminderInfoClick(fragment, v);
                break;
            case 2:
                BaseReminderFragment.onRecurrentInfoClick(fragment, v);
                break;
            case 3:
                BaseReminderFragment.onMinutesFieldClick(fragment, v);
                break;
            case 4:
                BaseReminderFragment.onHoursDaysFieldClick(fragment, v);
                break;
            default:
                BaseReminderFragment.onHoursMinutesFieldClick(fragment, v);
                break;
        }

    }
}
