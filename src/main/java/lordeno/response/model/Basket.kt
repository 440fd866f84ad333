package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/** A basket of the ticketing server and the products in it. */
class Basket(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val id: String? get() = getString("id")

    val products: List<Product>? get() = getArray("products")?.let { getList("products") { Product(it) } }

    val price: String? get() = getString("price")

    val formattedPrice: String? get() = getString("formattedPrice")
}
