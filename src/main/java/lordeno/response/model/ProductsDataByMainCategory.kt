/*
 * Parses a ticketing JSON response into one main category and two product lists, plain and
 * combined, then groups those products by the main category's categories. The lists are parsed
 * once, when the object is built. The grouped maps are rebuilt on each access. The second
 * constructor writes its arguments back into JSON under the same keys the primary path reads, so
 * both ways of building give the same properties.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.product.CombinedProduct
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

class ProductsDataByMainCategory(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    /**
     * Must stay above categories, because property initializers run in order and categories reads
     * this value.
     */
    val mainCategory: MainCategory = getDataObject("mainCategory") { MainCategory(it) }

    val categories: List<Category> = mainCategory.categories

    val commonProducts: List<Product> = getList("products") { Product(it) }

    val combinedProducts: List<Product> =
        getList("combinedProducts") { CombinedProduct(it) }

    val allProducts: List<Product>
        get() = commonProducts + combinedProducts

    /**
     * A product goes under a category only when its category string equals that category's name;
     * for example, with categories A and B, a product marked C is in no map, though allProducts
     * still lists it.
     */
    val allProductsByCategories: Map<Category, List<Product>>
        get() = categories.associateWith { category ->
            commonProducts.filterByCategory(category) + combinedProducts.filterByCategory(category)
        }

    val combinedProductsByCategories: Map<Category, List<Product>>
        get() = categories.associateWith { category ->
            combinedProducts.filterByCategory(category)
        }

    val commonProductsByCategories: Map<Category, List<Product>>
        get() = categories.associateWith { category ->
            commonProducts.filterByCategory(category)
        }

    constructor(
        mainCategory: MainCategory,
        commonProducts: List<Product>,
        combinedProducts: List<CombinedProduct>
    ) : this(
        buildJsonObject {
            put("mainCategory", JsonObject(mainCategory.jsonDataAsMap))
            putProductArray("products", commonProducts)
            putProductArray("combinedProducts", combinedProducts)
        }.toString()
    )

    companion object
}

private fun <T : Product> List<T>.filterByCategory(category: Category): List<T> =
    filter { product -> product.category == category.name }

// Puts the given items under [key] as a JSON array of their JSON objects.
private fun <T : TicketingResponseData> JsonObjectBuilder.putProductArray(key: String, products: List<T>) =
    putJsonArray(key) {
        products.forEach { product -> add(JsonObject(product.jsonDataAsMap)) }
    }
