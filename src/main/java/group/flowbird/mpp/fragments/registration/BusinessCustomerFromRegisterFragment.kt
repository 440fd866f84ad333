package group.flowbird.mpp.fragments.registration

/**
 * Base of the forms that complete a business customer from registration data: they show no terms
 * or policy documents and do not observe the customer creation of the registration screens.
 */
abstract class BusinessCustomerFromRegisterFragment : AbstractRegistrationFragment()
