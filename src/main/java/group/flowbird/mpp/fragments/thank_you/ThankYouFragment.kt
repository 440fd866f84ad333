/*
 * The thank-you screen whose count is the size of the current customer's default PSP references, 0
 * without either; it shows the customer's email.
 */
package group.flowbird.mpp.fragments.thank_you

import group.flowbird.mpp.R

class ThankYouFragment : BaseThankYouFragment(R.string.screen_name_thank_you) {
    override val pspCount: Int
        get() = flowbirdRepository.accountRepository.currentCustomer?.defaultPspReference?.size ?: 0
    override val confirmationEmailLabel: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.email
}
