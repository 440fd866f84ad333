/*
 * Copies a server product into the app model field by field.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ProductsRemote
import group.flowbird.mpp.parking.data.repository.model.Product
import javax.inject.Inject

class ProductsMapper @Inject constructor() {

    /**
     * A missing tax amount becomes empty. A tax rate of "20.5" becomes 20.5f, while a missing rate
     * or one like "abc" becomes null.
     */
    fun map(remote: ProductsRemote) = Product(
        productName = remote.productName,
        productLabel = remote.productLabel,
        duration = remote.duration,
        amount = remote.amount,
        taxAmount = remote.taxAmount.orEmpty(),
        taxRate = remote.taxRate?.toFloatOrNull(),
        currency = remote.currency,
        timezone = remote.timezone,
        startTime = remote.startTime,
        endTime = remote.endTime,
    )
}
