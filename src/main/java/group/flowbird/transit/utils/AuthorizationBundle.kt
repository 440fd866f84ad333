package group.flowbird.transit.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import lordeno.response.model.Product

/**
 * The arguments of the login screen of the first service in [products] (with the product being
 * bought, if any, and the screen to come back to), which also offers to register to that service;
 * with no service, [onCancel] runs.
 */
fun authorizationBundleCreator(
    pickedProduct: Product? = null,
    products: List<Product>,
    sourceFragmentName: String?,
    onAuthorize: (Bundle) -> Unit,
    onCancel: () -> Unit
) {
    val service = products.firstOrNull() ?: return onCancel()
    onAuthorize(
        bundleOf(
            "product" to service.jsonDataAsString,
            "register_service" to service.jsonDataAsString,
            "picked_product" to pickedProduct?.jsonDataAsString,
            "canonical_name" to sourceFragmentName
        )
    )
}
