package group.flowbird.mpp.model

import java.io.Serializable

/** The user type (tariff category) a ticket was bought under: its code and its label. */
data class UserType(
    val id: String?,
    val name: String?,
) : Serializable
