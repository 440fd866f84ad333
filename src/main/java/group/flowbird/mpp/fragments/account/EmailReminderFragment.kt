/*
 * Supplies the email-channel hooks of BaseReminderFragment for the reminder settings screen. It
 * reports the Email channel type, reads the current customer's email reminder, confirmation and
 * recurrent flags, and fills the shared delay date holders from the customer's stored email
 * values. getNotificationsChanges reads those same holders back together with the screen's
 * checkbox states to build the change set. The holders are the state that initDateHolders and
 * getNotificationsChanges share.
 */
package group.flowbird.mpp.fragments.account

import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

@StabilityInferred(parameters = 1)
class EmailReminderFragment(override val trackScreenNameResId : Int? = R.string.ANALYTICS_SCREEN_EMAIL_REMINDER) : BaseReminderFragment() {

    override fun getChannelReminderType(): ChannelReminderType {
        return ChannelReminderType.Email
    }

    /**
     * Null when the view model has no current customer; the same holds for the other two flag
     * getters.
     */
    override fun isReminderChecked(): Boolean? = viewModel.currentCustomer?.isEmailReminder

    override fun isConfirmationChecked(): Boolean? = viewModel.currentCustomer?.isConfirmationEmail

    override fun getReminderDelayHourly(): DateHolder? = null
    override fun getReminderDelayLongTerm(): DateHolder? = null

    override fun isRecurrentReminderChecked(): Boolean? = viewModel.currentCustomer?.isReminderRecurrentEmail

    /**
     * Each holder falls back to a default when the customer or its stored value is null: 15
     * minutes for the hourly delay, day 1 and hour 0 for the long-term delay, and 0 hours 30
     * minutes for the recurrent interval.
     */
    override fun initDateHolders() {
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlyEmail?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermEmail?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermEmail?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlyEmail?.hour?: 0
        recurrentHourlyDateHolder.minute= viewModel.currentCustomer?.reminderRecurrentHourlyEmail?.minute?: 30
    }

    /**
     * The email channel data comes from the live checkbox states and the three date holders. It is
     * wrapped with the customer's existing offer flags and user type category, so those values are
     * copied from the customer rather than from this screen.
     */
    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        val changes = ChannelNotificationData(reminderBinding.cbReminderBeforeExpiry.checkBox.isChecked,
            delayHourlyDateHolder.minute, delayLongTermDateHolder.day, delayLongTermDateHolder.hour,
            reminderBinding.cbRecurrentReminder.checkBox.isChecked, recurrentHourlyDateHolder.hour, recurrentHourlyDateHolder.minute,reminderBinding.cbSummaryOfParking.checkBox.isChecked
        )

        val changes2 = AccountNotificationData(
            customer.isAcceptOffersEmail,
            customer.isAcceptOffersPush,
            customer.defaultUserTypeCategory,
            null,
            changes,
            null
        )

        return changes2
    }

    /**
     * Builds a new list on each read, holding one parameter: the reminder channel, set to the
     * email value.
     */
    override val screenTrackedParams: List<Pair<Int, String?>>?
        get() = arrayListOf<Pair<Int, String?>>().apply {
            add(Pair(R.string.ANALYTICS_PARAM_REMINDER_CHANNEL, getString(R.string.ANALYTICS_VALUE_EMAIL)))
        }

}
