package group.flowbird.transit.viewmodel

/** What the purchase screen shows when a category has no proposal. */
data class EmptyPageCategoryData(val mainCategory: String?, val subCategory: String?)
