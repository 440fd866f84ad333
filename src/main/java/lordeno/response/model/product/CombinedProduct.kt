package lordeno.response.model.product

import lordeno.response.model.Product

/** A product sold as a bundle of other products. */
class CombinedProduct(jsonData: String? = null) : Product(jsonData)
