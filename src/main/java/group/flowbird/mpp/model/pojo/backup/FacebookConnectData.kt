package group.flowbird.mpp.model.pojo.backup

/** The Facebook identity linked to the customer, kept to restore it when the link fails. */
data class FacebookConnectData(
    val facebookUserId: String?,
    val firstName: String?,
    val lastName: String?,
)
