/*
 * Passes the user's username to the view model's requestInternalCustomer from a suspending run.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.asyn_storage.model.YBUser

internal class InternalCustomerCheck(
    private val activity: LoginActivity,
    private val user: YBUser,
) {
    suspend fun run() {
        activity.viewModel.requestInternalCustomer(user.username)
    }
}
