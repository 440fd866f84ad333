/*
 * Turns the social-aware registration into a business one: it creates an empty BUSINESS customer,
 * validates with the business validator, and copies any typed password onto the new customer.
 * After creation succeeds, fingerprint login is offered only for a non-social sign-up on a device
 * that supports it and with a non-blank login and password. In that case it saves the login and
 * shows the dialog before handing the customer to the base success handler. Every other case hands
 * the customer over at once. pendingCustomer and fingerprintAuthentic keep state across the dialog
 * callbacks.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator

@StabilityInferred(parameters = 0)
abstract class BaseBusinessRegistrationFragment : AbstractSocialRegistrationFragment() {

    /**
     * Holds the created customer until the fingerprint dialog answers.
     */
    private var pendingCustomer: CustomerModel? = null

    private var fingerprintAuthentic: FingerprintAuthentic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The BUSINESS customer that updateNewCustomer fills in, as the private form does.
        viewModel.initEmptyCustomer(uiParams, CustomerCategory.BUSINESS)
    }

    override fun initValidator(context: Context): BaseRegistrationFieldValidator {
        return BusinessRegistrationFieldValidator(
            context,
            mailTextInputField,
            phoneSelectionInputField,
            lifecycleScope,
            passwordTextInputField,
            null
        )
    }

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        // With no context, such as after detaching, nothing runs, not even the base success
        // handler.
        context?.let { ctx ->
            val authentic = FingerprintAuthentic(ctx as AbstractActivity)
            fingerprintAuthentic = authentic
            if (authentic.isFingerprintAvailable() && !viewModel.isSocialRegistration()) {

                // The login matches how the app authenticates: the phone when isAuthViaPhoneNumber
                // is true, otherwise the email.
                val login: String? = if(uiParams.isAuthViaPhoneNumber) {
                    viewModel.newCustomer?.phone
                } else {
                    viewModel.newCustomer?.email
                }
                val password: String? = viewModel.newCustomer?.password

                if (login != null && login.isNotNullOrBlank() &&
                    password != null && password.isNotNullOrBlank()
                ) {
                    pendingCustomer = customer
                    credentialsKeeper.saveLogin(login)
                    fingerprintAuthentic?.showSuggestFingerprintUsageDialog(
                        password,
                        {
                            // Both dialog outcomes continue to the base handler. The error
                            // callback below only logs, so the base handler is not called from it.
                            pendingCustomer?.let { super.onCustomerSuccessCreated(it) }
                        },
                        {
                            pendingCustomer?.let { super.onCustomerSuccessCreated(it) }
                        }, { code: Int, errString: CharSequence ->
                            Log.e("Biometry authentication", "$code: $errString")
                        }
                    )
                } else {
                    super.onCustomerSuccessCreated(customer)
                }
            } else {
                super.onCustomerSuccessCreated(customer)
            }
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()

        // Only text that passes isNotNullOrBlank replaces the password. Blank input, such as a
        // social form with the field hidden and empty, leaves the customer's password unchanged.
        passwordTextInputField?.editText?.text?.toString()?.takeIf { pwd ->
            pwd.isNotNullOrBlank()
        }?.let {
            viewModel.newCustomer?.updatePassword(it)
        }
    }
}
