package group.flowbird.mpp.model.pojo.trademark

/** Support contact of a deployment country. */
data class Contact(
    val phoneNumber: String? = null,
    val email: String? = null,
)
