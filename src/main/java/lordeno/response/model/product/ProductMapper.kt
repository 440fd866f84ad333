/*
 * Wraps a JSON string in a Product, usable as a function value.
 */
package lordeno.response.model.product

import lordeno.response.model.Product

internal object ProductMapper : (String) -> Product {
    override fun invoke(jsonData: String): Product {
        return Product(jsonData)
    }
}
