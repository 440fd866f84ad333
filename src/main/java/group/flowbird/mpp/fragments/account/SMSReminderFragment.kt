/*
 * SMS reminder settings, using the same BaseReminderFragment hooks as the push screen. Its delay
 * getters return null, and the form still gets SMS values through initDateHolders. Confirmation
 * comes from isAcknowledgeSMS. getNotificationsChanges fills only the SMS channel, the last
 * argument, and includes the summary-of-parking checkbox. After the view is created, members and
 * employees without SMS edit rights see a no-access message instead of the form.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import kotlin.Pair

/**
 * Fragment to display the SMS reminder configuration screen.
 */
class SMSReminderFragment(override val trackScreenNameResId: Int? = 2131952023): BaseReminderFragment() {
    /**
     * Returns null for SMS, while initDateHolders still loads reminderDelayHourlySMS into the
     * form.
     */
    override fun getReminderDelayHourly(): DateHolder? {
        return null
    }

    override fun getReminderDelayLongTerm(): DateHolder? {
        return null
    }

    override fun isReminderChecked(): Boolean? {
        return viewModel.currentCustomer?.isSMSReminder
    }

    override fun isRecurrentReminderChecked(): Boolean? {
        return viewModel.currentCustomer?.isReminderRecurrentSMS
    }

    override fun initDateHolders() {
        // Same fallbacks as push: 15 minutes, then 1 day and 0 hours, then 0 hours and 30 minutes,
        // each applied when its stored value is null.
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlySMS?.minute?:15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermSMS?.day?:1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermSMS?.hour?:0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlySMS?.hour?:0
        recurrentHourlyDateHolder.minute = viewModel.currentCustomer?.reminderRecurrentHourlySMS?.minute?:30
    }

    override fun isConfirmationChecked(): Boolean? {
        // Null when the view model has no current customer.
        return viewModel.currentCustomer?.isAcknowledgeSMS
    }

    /**
     * Offer flags and category are copied from the customer. The fourth and fifth slots are null,
     * so only the SMS channel carries the form's state.
     */
    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        return AccountNotificationData(
            customer.isAcceptOffersEmail,
            customer.isAcceptOffersPush,
            customer.defaultUserTypeCategory,
            null,
            null,
            ChannelNotificationData(
                reminderBinding.cbReminderBeforeExpiry.checkBox.isChecked,
                delayHourlyDateHolder.minute,
                delayLongTermDateHolder.day,
                delayLongTermDateHolder.hour,
                reminderBinding.cbRecurrentReminder.checkBox.isChecked,
                recurrentHourlyDateHolder.hour,
                recurrentHourlyDateHolder.minute,
                reminderBinding.cbSummaryOfParking.checkBox.isChecked
            ),
        )
    }

    override fun getChannelReminderType(): ChannelReminderType {
        return ChannelReminderType.SMS
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The customer here comes from the repository, not the view model. If there is none, both
        // views keep their layout visibility.
        flowbirdRepository.accountRepository.currentCustomer?.let { currentCustomer ->
            // Members and employees may only edit SMS notifications when explicitly allowed
            val canEdit = when (currentCustomer.category) {
                // With `true ==`, a null permission counts as denied. For example, a MEMBER with
                // canEditSMSNotifications null gets canEdit false. Other categories can always
                // edit.
                CustomerCategory.MEMBER, CustomerCategory.EMPLOYEE ->
                    true == currentCustomer.person.canEditSMSNotifications
                else -> true
            }
            // The two views are toggled oppositely, so only one of them is visible.
            reminderBinding.reminderContainer.visibility = if (canEdit) View.VISIBLE else View.GONE
            reminderBinding.tvNoAccessGranted.visibility = if (canEdit) View.GONE else View.VISIBLE
        }
    }

    override val screenTrackedParams: List<Pair<Int, String>>?
        get() {
            val params = java.util.ArrayList<Pair<Int, String>>()
            params.add(Pair(R.string.trackTagFlowType, getString(R.string.trackFlowNotifications)))
            return params
        }
}
