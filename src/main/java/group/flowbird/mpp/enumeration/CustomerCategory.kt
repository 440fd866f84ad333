package group.flowbird.mpp.enumeration

/**
 * Customer categories; [category] is the value the backend uses.
 */
enum class CustomerCategory(val category: String) {
    PERSONAL("PERSONAL"),
    BUSINESS("BUSINESS"),
    EMPLOYEE("EMPLOYEE"),
    MEMBER("MEMBER");

    /** Whether the customer holds the account themselves (not through an employer or a club). */
    fun isOwner(): Boolean = this == PERSONAL || this == BUSINESS

    companion object {
        /** The category named [category] (any case), or null. */
        @JvmStatic
        fun getCategory(category: String?): CustomerCategory? =
            values().firstOrNull { it.category.equals(category, ignoreCase = true) }
    }
}
