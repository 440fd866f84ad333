package group.flowbird.mpp.activities

import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment

/**
 * Adds a direct debit: the mandate form, the bank's validation page, then the new account, which
 * is returned as the activity result.
 */
class AddDirectDebitActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        goToFragment(AddDirectDebitFragment::class.java.canonicalName, intent.extras, false)
    }
}

/** In post-payment countries the payment means added from the account is the direct debit. */
typealias AddPostPaymentMethodActivity = AddDirectDebitActivity
