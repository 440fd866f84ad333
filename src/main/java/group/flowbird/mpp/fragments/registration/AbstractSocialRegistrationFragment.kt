/*
 * Extends registration so the form can start from a social profile passed in the fragment
 * arguments. onCreate stores that profile and the registration type on the shared viewModel, and
 * initViews later prefills the email and names from it and hides the password field. When
 * viewModel reports a social registration, the customer request, the stored auth data and the
 * customer's social id take the social path; otherwise the base behaviour runs. A password field,
 * when a subclass supplies one, gets a text watcher and custom password mode once the view exists.
 */
package group.flowbird.mpp.fragments.registration

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

@StabilityInferred(parameters = 1)
abstract class AbstractSocialRegistrationFragment : AbstractRegistrationFragment() {

    /**
     * Nullable so a subclass without a password field can return null; every use in these
     * fragments goes through a safe call.
     */
    abstract val passwordTextInputField: PasswordTextInputLayout?

    private fun prefillSocialFields() {
        viewModel.socialModel?.let { socialModel ->
            if (!socialModel.email.isNullOrEmpty()) {
                mailTextInputField?.editText?.setText(socialModel.email)
                // Disabling the field keeps the prefilled social address from being edited.
                mailTextInputField?.isEnabled = false
            } else {
                // With no email in the profile, the user only sees this popup; the mail field
                // stays empty and editable.
                Popup(requireContext(), uiParams).apply {
                    setMessage(R.string.social_email_error)
                    setPositiveButton(R.string.ok) { _, _ -> }
                    show()
                }
            }
            // Name fields exist only on the private layout binding, so other layouts skip the name
            // prefill.
            if (binding is PrivateRegistrationFragmentBinding) {
                val b : PrivateRegistrationFragmentBinding = binding as PrivateRegistrationFragmentBinding
                socialModel.firstName?.let {
                    b.firstNameTextInputField.editText?.setText(it)
                }

                socialModel.lastName?.let {
                    b.lastNameTextInputField.editText?.setText(it)
                }
            }
            // Only reached when a social profile exists, so a plain registration keeps its
            // password field.
            passwordTextInputField?.visibility = View.GONE
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        prefillSocialFields()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            viewModel.socialModel = it.getParcelable<SocialModel>("com.parkeon-mpp.androidapp.registration_social_profile")
            // The caller must put a RegistrationType under KEY_REGISTER_TYPE, since casting a
            // missing value to this non-null type throws.
            viewModel.registerType = it.getSerializable(Constants.KEY_REGISTER_TYPE) as RegistrationViewModel.RegistrationType
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        passwordTextInputField?.let {
            it.editText?.addTextChangedListener(PasswordTextWatcher(it, this))
            UiUtils.setCustomPasswordMode(it, uiParams)
        }
    }

    override fun performCreateCustomerRequest() {
        if (viewModel.isSocialRegistration()) {
            viewModel.performCreateSocialCustomerRequest()
        } else {
            super.performCreateCustomerRequest()
        }
    }

    override fun setBasicAuthString() {
        if (viewModel.isSocialRegistration()) {
            val socialModel = viewModel.socialModel

            // Anything that is not a Facebook profile, including a null model, takes the GOOGLE
            // branch, so a null model passes a null token.
            if (socialModel != null && socialModel.isFaceBookRegistration()) {
                credentialsKeeper.setSocialAuthData(socialModel.token, CredentialsKeeper.SocialAuthType.FACEBOOK)
            } else {
                credentialsKeeper.setSocialAuthData(socialModel?.token, CredentialsKeeper.SocialAuthType.GOOGLE)
            }
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()

        if (viewModel.isSocialRegistration()) {
            // Expects newCustomer to be set by this point; the !! throws if it is null.
            val newCustomer = viewModel.newCustomer!!

            val socialModel = viewModel.socialModel
            if (socialModel != null && socialModel.isFaceBookRegistration()) {
                newCustomer.person.facebookId = viewModel.socialModel?.id
            } else {
                newCustomer.person.googleId = viewModel.socialModel?.id
            }
            if (binding is PrivateRegistrationFragmentBinding) {
                (binding as PrivateRegistrationFragmentBinding).run {
                    // A hidden name field means the user never typed a name, so the social
                    // profile's name is used instead.
                    if (firstNameTextInputField.visibility == View.GONE) newCustomer.updateFirstName(viewModel.socialModel?.firstName)
                    if (lastNameTextInputField.visibility == View.GONE) newCustomer.updateLastName(viewModel.socialModel?.lastName)
                }
            }
        }
    }
}
