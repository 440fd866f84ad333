package group.flowbird.mpp.validation.fieldsValidator

import group.flowbird.mpp.di.FlowbirdRepository
import javax.inject.Inject

/** Validator of the business customer form; the customer's deployment settings come from the repository. */
class BusinessCustomerFormFieldsValidator {

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository
}
