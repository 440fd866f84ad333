package group.flowbird.mpp.activities

import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment

/** Hosts the screen that offers to keep a payment method; its arguments are this intent's extras. */
class SavePaymentMethodActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        goToFragment(SavePaymentMethodFragment::class.java.canonicalName, intent.extras)
    }
}
