package group.flowbird.mpp.model.pojo.backup

/** The customer's marketing consents and the per-channel reminder changes to send. */
data class AccountNotificationData(
    val acceptOffersEmail: Boolean?,
    val acceptOffersPush: Boolean?,
    val defaultUserTypeCategory: Any?,
    val pushNotificationsChanges: Any?,
    val emailNotificationsChanges: Any?,
    val smsNotificationsChanges: Any?,
)
