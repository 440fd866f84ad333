/*
 * Combines a services response and a categories response, then groups the services under the main
 * categories meant for the service screen. Every value is parsed once, when the object is built.
 * The second constructor nests its two inputs under the keys the primary path reads.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject

/**
 * A [TicketingResponseData] object containing information about [services]
 */
class ServicesDataByCategories(jsonData: String? = null) : TicketingResponseData(jsonData) {
    /**
     * Each getServicesData call parses the nested object again, so services and errors come from
     * two separate parses.
     */
    val services: List<Product> = getServicesData().services

    val errors: List<ErrorProduct> = getServicesData().errors

    private val categoriesData: CategoriesData =
        getDataObject("categories") { CategoriesData(it) }

    val servicesByCategories: Map<MainCategory, List<Product>>

    init {
        // Built in init because it needs services and categoriesData, which are declared above it;
        // a service joins a category only when its serviceMainCategory equals that category's
        // name, so unmatched services appear in no list.
        servicesByCategories = categoriesData.mainCategoriesForServiceScreen.associateWith { mainCategory ->
            services.filter { service -> service.serviceMainCategory == mainCategory.name }
        }
    }

    private fun getServicesData(): ServicesData =
        getDataObject("servicesData") { ServicesData(it) }

    /**
     * List of main [MainCategory] from categories.
     */
    val mainCategories: List<MainCategory>
        get() = categoriesData.mainCategoriesForServiceScreen

    /**
     * Get list of [Product] of this category.
     */
    fun getServicesByCategory(mainCategory: MainCategory): List<Product> = servicesByCategories[mainCategory] ?: emptyList()

    /**
     * Construct [ServicesDataByCategories] by combining [ServicesData] and [CategoriesData].
     */
    constructor(servicesData: ServicesData, categoriesData: CategoriesData): this (
        buildJsonObject {
            put("servicesData", JsonObject(servicesData.jsonDataAsMap))
            put("categories", JsonObject(categoriesData.jsonDataAsMap))
        }.toString()
    )

    companion object
}
