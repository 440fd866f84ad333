/*
 * Keeps the customer's payment accounts in step between the server and the local database. Each
 * call goes through safeApiCall to Rest and, only on HttpResult.Success, writes what came back
 * through the DAO from db: a fetched list replaces every stored row, while a single created,
 * updated or patched account is added by store. The result is returned to the caller as received,
 * whether or not anything was stored. setDefaultPaymentMethod chains two patches and sends the
 * second only after the first has not failed.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository.safeApiCall
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Payment accounts of the current customer: the server is the source, the database keeps the last
 * list received.
 */
class PaymentMethodsRepository @Inject constructor(
    private val db: FlowbirdDB,
    private val repository: FlowbirdRepository,
) {
    /**
     * A getter, so each use asks db for the DAO again instead of holding one.
     */
    private val dao get() = db.paymentMethodsDao()

    suspend fun requestPaymentMethods(): HttpResult<List<PaymentMethodModel>> {
        // With no current customer the id becomes an empty string and the request is still sent
        // with it.
        val customerId = repository.accountRepository.currentCustomer?.customerId.orEmpty()
        val result = safeApiCall { Rest.getPaymentMethodsSuspend(customerId) }
        if (result is HttpResult.Success) {
            // deleteAll returns a Completable, so blockingAwait runs it and waits, on the IO
            // dispatcher so the calling thread is not blocked; the old rows go before the new ones
            // are added, so accounts the server no longer returns do not stay.
            withContext(Dispatchers.IO) { dao.deleteAll().blockingAwait() }
            // A null list from the server stores nothing but still leaves the table emptied.
            dao.addAll(result.data.orEmpty())
        }
        return result
    }

    suspend fun addPaymentMethod(paymentMethod: PaymentMethodModel): HttpResult<PaymentMethodModel> =
        store(safeApiCall { Rest.createPaymentAccount(paymentMethod) })

    suspend fun addPaymentMethodWithValidation(
        paymentMethod: PaymentMethodModel,
        onError: (ParkeonApiError) -> Unit,
    ): HttpResult<PaymentMethodModel> {
        val result = addPaymentMethod(paymentMethod)
        // Only an HttpResult.Error reaches onError; every result, failed or not, is still
        // returned.
        if (result is HttpResult.Error) onError(result.parkeonApiError)
        return result
    }

    suspend fun updatePaymentMethod(paymentMethod: PaymentMethodModel): HttpResult<PaymentMethodModel> =
        store(safeApiCall { Rest.updatePaymentAccount(paymentMethod) })

    suspend fun updatePaymentMethod(uid: String, patch: List<PatchReqModel<*>>): HttpResult<PaymentMethodModel> =
        store(safeApiCall { Rest.patchPaymentAccount(uid, patch.map { PatchReqModel<Any?>(it.op, it.path, it.value) }) })

    /** Clears the default flag of [defaultPaymentMethodId], then sets it on [uid]. */
    suspend fun setDefaultPaymentMethod(uid: String, defaultPaymentMethodId: String): HttpResult<PaymentMethodModel> {
        // If clearing the old default fails, that error is returned and uid is left untouched; if
        // setting the new one fails afterwards, the old flag stays cleared.
        val cleared = updatePaymentMethod(defaultPaymentMethodId, listOf(isDefault(false)))
        if (cleared is HttpResult.Error) return cleared
        return updatePaymentMethod(uid, listOf(isDefault(true)))
    }

    /**
     * For example isDefault(true) gives op PatchOperation.REPLACE.toString(), path /isDefault and
     * value true.
     */
    private fun isDefault(value: Boolean) = PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/isDefault", value)

    private suspend fun store(result: HttpResult<PaymentMethodModel>): HttpResult<PaymentMethodModel> {
        // Nothing is stored when data is null or its uid is null; in every case the result goes
        // back unchanged.
        if (result is HttpResult.Success) result.data?.takeIf { it.uid != null }?.let { dao.add(it) }
        return result
    }
}
