/*
 * Supplies the paging library with invoice data sources, each sharing the factory's coroutine
 * scope, and exposes the one in use.
 */
package group.flowbird.mpp.fragments.tickets.paging.invoice

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.invoice.InvoiceModel
import kotlinx.coroutines.CoroutineScope

/** Makes a fresh [InvoiceDataSource] on each refresh and publishes it in [invoiceLiveData]. */
class InvoiceSourceFactory(
    private val accountRepository: AccountRepository,
    private val scope: CoroutineScope,
) : DataSource.Factory<Int, InvoiceModel>() {

    /**
     * Set with postValue, so observers see a new source on the main thread after create has
     * returned it.
     */
    val invoiceLiveData = MutableLiveData<InvoiceDataSource>()

    override fun create(): DataSource<Int, InvoiceModel> =
        InvoiceDataSource(scope).also { invoiceLiveData.postValue(it) }
}
