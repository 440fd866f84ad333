/*
 * Shows a congratulation screen either after an account is created or after account setup is
 * finished, choosing the icon, title, body and button text from a registration id in the fragment
 * arguments. onViewCreated reads that id, applies the branding parameters, fills the views and
 * then wires the single button. For both known ids, a coroutine fetches the customer's setup steps
 * and updates the stored customer in place. For setup-finished, a second coroutine fetches rate
 * plans and may replace the body text with a registration fee message. The button click leads
 * either to account setup or to the main screen, and in both cases the task is cleared.
 */
package group.flowbird.mpp.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CongratulationFragmentLayoutBinding
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CongratulationFragmentSetter
import kotlinx.coroutines.launch

class CongratulationFragment(override val trackScreenNameResId: Int? = R.string.SCREEN_CONGRATULATION) :
    ScreenTrackAbstractFragment() {

    /**
     * Stays 0 when no argument is given. Because 0 matches neither key, populateViews changes
     * nothing and a button click does nothing.
     */
    private var registrationId: Int = 0

    companion object {
        const val KEY_ACCOUNT_CREATED: Int = 201
        const val KEY_ACCOUNT_SETUP_FINISHED: Int = 202
    }

    private fun refreshCustomerStatus() {
        // Without a current customer, no request is made.
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer() ?: return
        val progressBarJob = lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.getAccountSetupSteps(customer.login)
            }
            if (result is HttpResult.Success) {
                // Only the customer object changes, and no view is updated. A failed call or a
                // missing person leaves the customer as it was.
                result.data?.person?.let { setupStepsPerson ->
                    customer.updateCustomer(setupStepsPerson.accountCompletion, setupStepsPerson.emailStatus,
                        setupStepsPerson.telephoneStatusValue
                    )
                    customer.person.status = setupStepsPerson.status
                }
            }
        }
        with(ProgressBarJobUtils) { progressBarJob.manageProgressbarVisibility() }
    }

    private fun formatRegistrationFee() {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        // If there is no customer or the fragment is detached, this falls back to an empty string.
        val language = customer?.let { currentCustomer -> activity?.let { currentCustomer.getLanguage(it) } } ?: ""
        val progressBarJob = lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.getRatePlans(language, null)
            }
            when (result) {
                is HttpResult.Success -> {
                    val ratePlanModel = result.data
                    // A missing or non-numeric amount becomes 0, so the body text from
                    // populateViews stays. For example, "12.50" becomes 12.5, which is above 0, so
                    // the fee message is shown.
                    val fee = ratePlanModel?.registrationFeeAmount?.toFloatOrNull() ?: 0f
                    if (fee > 0){
                        // The currency comes only from the first rate plan in the list.
                        val currency = ratePlanModel?.ratePlans?.firstOrNull()?.currency
                        val currencyFormatter = currency?.let { CurrencyAmountFormatter(it, false) }
                        val formattedFee = currencyFormatter?.getFormattedAmount(fee)
                        // The formatted fee fills the placeholder of the translated pay message.
                        // This write replaces whatever body text the view has when the response is
                        // handled.
                        congratulationBinding.tvBodyCongratulation.text = String.format(getTranslatedString(R.string.MPP_PAGES_SIGNUP_SETUP_ACCOUNT_CONGRAT_DESCRIPTION_PAY), formattedFee)
                    }

                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) { progressBarJob.manageProgressbarVisibility() }
    }

    private fun setupListeners() {
        // The customer is read once, when the listener is set. The click handler then checks the
        // person's state at the moment of the click.
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        congratulationBinding.btnGetStarted.setOnClickListener {
            val screenName = getString(R.string.BTN_CONGRATULATION_GET_STARTED)
            trackEvent(screenName, Bundle().apply {
                putString(getString(R.string.ATTR_CUSTOMER_CATEGORY), customer?.customerCategory.toString())
            })

            when (registrationId) {
                KEY_ACCOUNT_CREATED -> {
                    val flowbirdAccountRepository = flowbirdRepository.accountRepository
                    val messageSentKey = flowbirdAccountRepository.getMessageSentKey()
                    // Account setup is only offered for these message-sent keys
                    val needsSetup = messageSentKey == 101 || messageSentKey == 103

                    // Setup is opened only when every check passes: post-payment, a customer and
                    // person exist, setup is not completed, and the key is 101 or 103. For
                    // example, a key of 102 falls through to the main screen.
                    if (isPostPayment() && customer != null) {
                        val person = customer.person
                        if (person != null && !person.isAccountSetupCompleted && needsSetup) {
                            navigateToAccountSetup()
                            return@setOnClickListener
                        }
                    }
                    navigateToMain()
                }

                KEY_ACCOUNT_SETUP_FINISHED -> {
                    val flowbirdAccountRepository = flowbirdRepository.accountRepository
                    // The flag is stored before leaving, so it is set before MainActivity starts.
                    flowbirdAccountRepository.setGasStepsFinalized(true)
                    navigateToMain()
                }
            }
        }
    }

    private fun navigateToAccountSetup() {
        activity?.let {
            it.startActivity(Intent(it, AccountSetupActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes the existing back stack, so Back
                // cannot return to this screen. finish also closes the host activity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            it.finish()
        }
    }

    private fun navigateToMain() {
        activity?.let {
            val intent = Intent(it, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            it.startActivity(intent)
            it.finish()
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CongratulationFragmentLayoutBinding {
        return CongratulationFragmentLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds only while the view exists, because binding is built by initViewBinding.
     */
    private val congratulationBinding: CongratulationFragmentLayoutBinding
        get() = binding as CongratulationFragmentLayoutBinding

    private fun populateViews() {
        val binding = congratulationBinding
        when (registrationId) {
            KEY_ACCOUNT_CREATED -> {
                activity?.let {
                    binding.ivCongratulationLogo.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.icon_handshake_congratulation
                        )
                    )
                }
                binding.tvTitleCongratulation.text =
                    getTranslatedString(R.string.MPP_PAGES_SIGNUP_SETUP_ACCOUNT_CONGRAT_TITTLE_REGISTER)
                binding.tvBodyCongratulation.text =
                    getTranslatedString(R.string.MPP_PAGES_SIGNUP_SETUP_ACCOUNT_CONGRAT_DESCRIPTION_REGISTER)
                binding.btnGetStarted.text =
                    getTranslatedString(R.string.MPP_PAGES_SIGNUP_SETUP_ACCOUNT_CONGRAT_BUTTON)

                // The status refresh runs in the background. The texts above are already set and
                // do not wait for it.
                refreshCustomerStatus()
            }

            KEY_ACCOUNT_SETUP_FINISHED -> {
                // Both requests are launched before the static texts below are assigned.
                formatRegistrationFee()
                refreshCustomerStatus()
                activity?.let {
                    binding.ivCongratulationLogo.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.icon_credit_card
                        )
                    )
                }
                binding.tvTitleCongratulation.text =
                    getTranslatedString(R.string.MPP_PAGES_PAYMENT_CARD_ACCOUNT_CONGRATULATION)
                binding.tvBodyCongratulation.text =
                    getTranslatedString(R.string.MPP_PAYMENT_CARD_ONLY_SUCCESS)
                binding.btnGetStarted.text =
                    getTranslatedString(R.string.MPP_PAGES_PAYMENT_CARD_ADD_OPERATIONS)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // If the key is missing, the value is 0, which selects no branch.
            registrationId = it.getInt("fragment_registration_id_bundle", 0)
        }

        // Branding is applied first, so the icon and text writes in populateViews come after it.
        CongratulationFragmentSetter().setParams(binding, uiParams)

        populateViews()

        // The listener is attached last, after registrationId has been read.
        setupListeners()
    }
}
