package group.flowbird.mpp.model.customer

/** The user type a customer parks under by default (CustomerModel.defaultUserTypeCategory). */
enum class UserTypeCategory(val category: String) {
    RESIDENT("RESIDENT")
}
