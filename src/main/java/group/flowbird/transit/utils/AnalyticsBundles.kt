package group.flowbird.transit.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import lordeno.response.model.Basket
import lordeno.response.model.Product

/** Analytics parameters of a product the customer looks at. */
fun Product.getViewProductBundleForFA(): Bundle = bundleOf(
    "item_id" to id,
    "item_name" to label,
    "item_category" to category,
    "price" to price,
    "currency" to currency
)

/** Analytics parameters of a paid basket. */
fun Basket.getPurchaseBundleForFA(): Bundle = bundleOf(
    "transaction_id" to id,
    "value" to price,
    "items" to products.orEmpty().mapNotNull { it.label }.joinToString(",")
)

fun getPurchaseErrBundleForFA(basket: String?, userId: String?): Bundle = bundleOf("basket" to basket, "user_id" to userId)

/** Analytics parameters of a login to a third-party service. */
fun getLoginThirdPartyBundleForFA(service: Product): Bundle = bundleOf("method" to (service.thirdPartyAdapterId ?: service.label))
