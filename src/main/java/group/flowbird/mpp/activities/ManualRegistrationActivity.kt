/*
 * Runs the manual sign-up. onCreate puts one registration form into the content container, chosen
 * from the launch extras, and the public methods move the flow on from there. The phone code
 * screen is pushed over the form. Finishing the sign-up either sends an address that is not yet
 * verified to MessageSentActivity, or clears the task and opens the account-created screen. In
 * both cases this activity then finishes.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import group.flowbird.mpp.Constants
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.fragments.CongratulationFragment
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.registration.BusinessRegistrationFragment
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType
import group.flowbird.mpp.fragments.travel_card.TravelCardRegistrationFragment

/**
 * Hosts the sign-up form chosen by the registration type extra; the launch extras (type, social
 * profile, travel card) become the form's arguments. Then phone and e-mail verification.
 */
class ManualRegistrationActivity : AbstractActivity() {

    /**
     * Set in onCreate before setContentView; must not be read any earlier.
     */
    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The form is added only on a fresh start, because after a recreation the fragment manager
        // restores the fragments it already had.
        if (savedInstanceState == null) {
            // A missing extra, or one that is not a RegistrationType, casts to null and falls
            // through to the private form. For example, GOOGLE_BUSINESS_REGISTRATION gives
            // BusinessRegistrationFragment.
            val form = when (intent.getSerializableExtra(Constants.KEY_REGISTER_TYPE) as? RegistrationType) {
                RegistrationType.BUSINESS_REGISTRATION,
                RegistrationType.FB_BUSINESS_REGISTRATION,
                RegistrationType.GOOGLE_BUSINESS_REGISTRATION -> BusinessRegistrationFragment::class.java
                RegistrationType.TRAVEL_CARD_REGISTRATION -> TravelCardRegistrationFragment::class.java
                else -> PrivateRegistrationFragment::class.java
            }
            // All launch extras are passed on unchanged as the form's arguments, and they may be
            // null.
            goToFragment(form.canonicalName, intent.extras, true)
        }
    }

    /** Before registration the code screen returns to the form (notification 48); after it, it ends the sign-up. */
    fun openPhoneVerificationScreen(phone: String?, afterRegistration: Boolean) {
        // The phone is passed as "identifier", together with sendPhoneVerificationCode set to
        // true.
        goToFragment(
            VerificationCodeFragment::class.java.canonicalName,
            bundleOf("identifier" to phone, "sendPhoneVerificationCode" to true),
            false
        )
    }

    fun openAccountCreatedScreen() {
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so pressing back on the
        // congratulations screen cannot return to the sign-up screens.
        startActivity(
            Intent(this, CongratulationsActivity::class.java)
                .putExtra(CongratulationsActivity.FRAGMENT_PREVIOUS_BUNDLE_ID, CongratulationFragment.KEY_ACCOUNT_CREATED)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    /** An unverified e-mail gets the "check your mailbox" screen first. */
    fun openEmailVerificationScreenOrFinishRegistration() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val email = customer?.email
        // customer is known to be non-null here, because a non-empty email came from it. Any
        // emailStatus other than exactly "verified" counts as unverified. A null customer or an
        // empty e-mail goes straight to the account-created screen.
        if (!email.isNullOrEmpty() && customer.person.emailStatus != "verified") {
            startActivity(MessageSentActivity.getEmailVerificationIntent(this, email, false))
            finish()
        } else {
            openAccountCreatedScreen()
        }
    }
}
