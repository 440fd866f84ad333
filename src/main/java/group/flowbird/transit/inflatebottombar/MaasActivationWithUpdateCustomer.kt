package group.flowbird.transit.inflatebottombar

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest

/** Turns MaaS (transit in the app) on or off on the customer's account. */
class MaasActivationWithUpdateCustomer(
    private val flowbirdRepository: FlowbirdRepository,
    private val credentialsKeeper: CredentialsKeeper
) {

    /** True when the server took the change; the customer it answers with becomes the current one. */
    suspend fun setMaasActive(isActive: Boolean): Boolean {
        val accountRepository = flowbirdRepository.accountRepository
        val login = accountRepository.currentCustomer?.login ?: credentialsKeeper.login ?: return false
        val patch = listOf(PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), "/mpp/isMaasActive", isActive))
        val response = runCatching { Rest.apiService.patchCustomer(login, patch) }.getOrNull() ?: return false
        val customer = response.body()
        if (!response.isSuccessful || customer == null) return false
        accountRepository.currentCustomer = customer
        return true
    }
}
