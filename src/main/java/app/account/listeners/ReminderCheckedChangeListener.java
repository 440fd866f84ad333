/*
 * Forwards checked-state changes of reminder switches to BaseReminderFragment, choosing the
 * reminder or summary handler by selector.
 */
package app.account.listeners;

import android.widget.CompoundButton;

import group.flowbird.mpp.fragments.account.BaseReminderFragment;

public final class ReminderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseReminderFragment fragment;
    public final int selector;

    public ReminderCheckedChangeListener(BaseReminderFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Selector 0 routes to the reminder handler; all other values route to the summary
        // handler.
        switch (selector) {
            case 0:
                BaseReminderFragment.onReminderCheckChanged(fragment, buttonView, isChecked);
                break;
            default:
                BaseReminderFragment.onSummaryCheckChanged(fragment, buttonView, isChecked);
                break;
        }

    }
}
