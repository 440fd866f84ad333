/*
 * Push-notification reminder settings, built on BaseReminderFragment, which supplies the screen
 * and calls these hooks. The getters read the current customer's push fields from the view model.
 * initDateHolders seeds the three shared date holders, falling back to defaults when a value is
 * missing. getNotificationsChanges turns the checkboxes and holders into an
 * AccountNotificationData whose push channel is the only one filled. Push has no confirmation
 * option and always sends a false summary flag. The toolbar is shown only when isWithCallback() is
 * true.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import kotlin.Pair

/**
 * Fragment to display the push notification reminder configuration screen.
 */
class PushReminderFragment(override val trackScreenNameResId: Int? = 2131952022): BaseReminderFragment() {
    override fun getReminderDelayHourly(): DateHolder? {
        return viewModel.currentCustomer?.reminderDelayHourlyPush
    }

    override fun getReminderDelayLongTerm(): DateHolder? {
        return viewModel.currentCustomer?.reminderDelayLongTermPush
    }

    override fun isReminderChecked(): Boolean? {
        return viewModel.currentCustomer?.isReminderPush
    }

    override fun isRecurrentReminderChecked(): Boolean? {
        return viewModel.currentCustomer?.isReminderRecurrentPush
    }

    override fun initDateHolders() {
        // Each holder field falls back on its own when the customer or the stored value is null:
        // the hourly delay becomes 15 minutes, the long-term delay 1 day and 0 hours, and the
        // recurrence 0 hours 30 minutes.
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlyPush?.minute?:15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermPush?.day?:1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermPush?.hour?:0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlyPush?.hour?:0
        recurrentHourlyDateHolder.minute = viewModel.currentCustomer?.reminderRecurrentHourlyPush?.minute?:30
    }

    /**
     * Always false, unlike the SMS screen, which reads its value from the customer.
     */
    override fun isConfirmationChecked(): Boolean {
        return false
    }

    /**
     * Offer flags and category come from the passed customer unchanged, and only the push channel
     * reflects the form. The push data sits in the fourth argument and the last two slots are
     * null. It reads reminderBinding, so it needs a created view.
     */
    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        return AccountNotificationData(
            customer.isAcceptOffersEmail,
            customer.isAcceptOffersPush,
            customer.defaultUserTypeCategory,
            ChannelNotificationData(
                reminderBinding.cbReminderBeforeExpiry.checkBox.isChecked,
                delayHourlyDateHolder.minute,
                delayLongTermDateHolder.day,
                delayLongTermDateHolder.hour,
                reminderBinding.cbRecurrentReminder.checkBox.isChecked,
                recurrentHourlyDateHolder.hour,
                recurrentHourlyDateHolder.minute,
                false
            ),
            null,
            null
        )
    }

    override fun getChannelReminderType(): ChannelReminderType {
        return ChannelReminderType.Push
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast yields null for any other activity type, so setDefaultToolbar is skipped
        // but the toolbar stays visible.
        if (isWithCallback()) {
            reminderBinding.toolbar.root.visibility = View.VISIBLE
            (activity as? AuthenticatedActivity)?.setDefaultToolbar(reminderBinding.toolbar.root)
        }
    }

    override val screenTrackedParams: List<Pair<Int, String>>?
        get() {
            // A new list is built on each access to this property.
            val params = java.util.ArrayList<Pair<Int, String>>()
            params.add(Pair(R.string.trackTagFlowType, getString(2131952098)))
            return params
        }
}
