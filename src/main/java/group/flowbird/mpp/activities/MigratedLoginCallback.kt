/*
 * Callback run after a migrated login. It either opens the phone-number input fragment or patches
 * the migrated SSO customer, using the model's login and the given login type.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.fragments.InputPhoneNumberFragment
import group.flowbird.mpp.model.customer.CustomerModel

/** Opens the phone-number fragment or patches the migrated SSO customer. */
internal class MigratedLoginCallback(
    private val phoneNumberRequired: Boolean,
    private val activity: LoginActivity,
    private val model: CustomerModel,
    private val type: LoginActivity.LogInType,
) : () -> Unit {
    override fun invoke() {
        if (phoneNumberRequired) {
            activity.goToFragment(InputPhoneNumberFragment::class.java.canonicalName, null, true)
        } else {
            activity.viewModel.patchMigratedSSOCustomer(model.login, type)
        }
    }
}
