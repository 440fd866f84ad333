package group.flowbird.mpp.enumeration

/** Channels a reminder can be sent on. */
enum class ChannelReminderType {
    Push,
    Email,
    SMS
}
