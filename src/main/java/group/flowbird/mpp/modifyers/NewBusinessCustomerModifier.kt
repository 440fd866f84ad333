/*
 * Obtains a FlowbirdRepository by field injection at construction. With no root component, the
 * lateinit field stays unset and reading it throws.
 */
package group.flowbird.mpp.modifyers

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import javax.inject.Inject

class NewBusinessCustomerModifier {

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }
}
