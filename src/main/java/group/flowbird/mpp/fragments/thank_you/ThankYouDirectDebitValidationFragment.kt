package group.flowbird.mpp.fragments.thank_you

import group.flowbird.mpp.R

// The direct debit is already validated: no payment method is offered to add.
class ThankYouDirectDebitValidationFragment : BaseThankYouFragment(R.string.screen_name_thank_you) {
    override val pspCount: Int = 0
    override val confirmationEmailLabel: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.email
}
