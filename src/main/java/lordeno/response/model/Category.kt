package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** A product category (a filter chip of the purchase screen). */
data class Category(val jsonData: String? = null) : TicketingResponseData(jsonData) {
    val name: String? get() = getString("name")

    val label: String? get() = getString("label")
}

/** A main category and the categories under it. */
data class MainCategory(val jsonData: String? = null) : TicketingResponseData(jsonData) {
    val name: String? get() = getString("name")

    val label: String? get() = getString("label")

    val categories: List<Category> get() = getList("categories") { Category(it) }

    /** Whether this main category is listed on the services screen. */
    val isServiceCategory: Boolean get() = getString("serviceScreen")?.toBoolean() ?: false
}

/** The answer of getCategories: every main category. */
class CategoriesData(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val mainCategories: List<MainCategory> get() = getList("mainCategories") { MainCategory(it) }

    val mainCategoriesForServiceScreen: List<MainCategory> get() = mainCategories.filter { it.isServiceCategory }
}
