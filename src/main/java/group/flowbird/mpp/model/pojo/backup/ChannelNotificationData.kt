package group.flowbird.mpp.model.pojo.backup

import java.io.Serializable

/** Parking reminder settings of one channel (push, e-mail or SMS), as stored under the customer's mpp data. */
data class ChannelNotificationData(
    val isReminder: Boolean = false,
    val reminderDelayHourlyMinute: Int = 15,
    val reminderDelayLongTermDay: Int = 1,
    val reminderDelayLongTermHour: Int = 0,
    val isReminderRecurrent: Boolean = false,
    val reminderRecurrentHourlyHour: Int = 0,
    val reminderRecurrentHourlyMinute: Int = 30,
    val isConfirmation: Boolean = false,
) : Serializable
