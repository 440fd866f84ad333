/*
 * Drives the private-customer sign-up form: it decides which personal, address, birthday and
 * gender fields show, wires their listeners and validator, gates the finish button, and copies the
 * entered values into the view model's new customer. onCreate first creates an empty PERSONAL
 * customer. initViews then sets field visibility from the post-payment check and the personal-info
 * setting. initValidator and isFinishButtonAvailable work only on the fields that are still
 * offered, and updateNewCustomer writes each non-blank value into the customer once the form is
 * submitted.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.utils.formatToBirthDayPattern
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.fieldsValidator.PrivateRegistrationFieldValidator
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.views.viewFields.GenderPiker
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PrivateRegistrationFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Open, so a subclass can reuse this form and override any of its hooks.
 */
open class PrivateRegistrationFragment : BasePrivateRegistrationFragment() {

    override val trackScreenNameResId: Int = R.string.AMP_private_registration
    override val fragmentSetter: PrivateRegistrationFragmentSetter = PrivateRegistrationFragmentSetter()

    /**
     * A new single-entry list is built on every read, pairing the account reference key with the
     * private context value.
     */
    override val screenTrackedParams: List<Pair<Int, String>>?
        get() = arrayListOf(R.string.AMP_Account_ref to getString(R.string.AMP_contextParam_private))

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrivateRegistrationFragmentBinding {
        return PrivateRegistrationFragmentBinding.inflate(inflater, container, false)
    }

    fun getPrivateBinding(): PrivateRegistrationFragmentBinding {
        // The cast holds only because initViewBinding returns this binding type. Any other binding
        // would throw ClassCastException here and in every accessor below.
        return binding as PrivateRegistrationFragmentBinding
    }

    override val rootScrollView: ScrollView get() {
        return getPrivateBinding().registrationScrollView
    }

    override val floatingButton: Button get() {
        return getPrivateBinding().floatingBottomButton.root
    }

    override val eulaLayoutBinding: EulaLayoutBinding get() {
        return getPrivateBinding().eulaLayout
    }

    override val mailTextInputField: TextInputLayout? get() {
        val mailTextInputField = getPrivateBinding().userCredentialsLayout.mailTextInputField
        // The mail field counts only when it is visible and either enabled or already holding
        // text. For example, a visible, disabled field prefilled with an address is returned,
        // while a visible, disabled, empty one gives null, so validation, the finish check and
        // updateNewCustomer all skip it.
        return if (mailTextInputField.isVisible && (mailTextInputField.isEnabled
                        || isNotNullOrEmpty(mailTextInputField.editText?.text))
        ) mailTextInputField else null
    }

    override val passwordTextInputField: PasswordTextInputLayout? get() {
        // A null from takeIfAvailable passes through the nullable cast unchanged.
        return getPrivateBinding().userCredentialsLayout.passwordTextInputField.takeIfAvailable() as PasswordTextInputLayout?
    }

    override val phoneSelectionInputField: PhoneTextInputLayout? get() {
        return getPrivateBinding().userCredentialsLayout.phoneSelectionInputField.takeIfAvailable() as PhoneTextInputLayout?
    }

    override fun applyLocalization() {
        super.applyLocalization()
        with(getPrivateBinding()) {
            with(userCredentialsLayout.passwordTextInputField) {
                hint = getTranslatedString(R.string.password)
            }

            with(registrationFormTitle) {
                // Locale.ROOT keeps the uppercase title the same whatever the device locale is.
                text = getTranslatedString(R.string.sign_up_private).uppercase(Locale.ROOT)
            }

            with(userCredentialsLayout.loginCredentialsTitle) {
                text = getTranslatedString(R.string.sign_up_private_log)
            }

            with(floatingBottomButton.root) {
                // In two-step registration the button reads Next, otherwise Confirm. This matches
                // initViews, which hides the EULA block in two-step mode.
                text =
                    if (uiParams.isRegistrationTwoStepsEnabled) getTranslatedString(R.string.hmi_next)
                    else getTranslatedString(R.string.hmi_confirm)
            }

            with(eulaLayout.emailSubscriptionCheckbox) {
                text = getTranslatedString(R.string.eula_private_regist_preferred_comm)
            }

            // If no language is selected, or it has no name, the text view keeps its current text.
            viewModel.selectedLanguage?.name?.let {
                languageSelectionTextView.text = it
            }

        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        with(getPrivateBinding()) {
            // TextUtils.isEmpty treats null and "" alike. With no country code, isPostPaid is
            // false without consulting MigrationUtils.
            val hasCountry = !TextUtils.isEmpty(viewModel.countryCode)
            val isPostPaid =
                hasCountry && MigrationUtils.isPostPaymentCountry(
                    uiParams, flowbirdRepository,
                    viewModel.countryCode, CustomerCategory.PERSONAL
                )

            val isPersonalInfoEnabled = uiParams.isRegistrationPersonalInfoEnabled
            // This runs before the house-number rule below, which reads statePicker.isVisible, so
            // that rule sees the picker as initialised.
            initStatePicker(statePicker)
            registrationFormTitle.isVisible = isPersonalInfoEnabled

            userCredentialsLayout.loginCredentialsTitle.isVisible = isPersonalInfoEnabled
            // The name fields appear in either case. For example, a post-paid country with
            // personal info off shows names and birthday but hides every address field.
            firstNameTextInputField.isVisible = isPostPaid || isPersonalInfoEnabled
            lastNameTextInputField.isVisible = isPostPaid || isPersonalInfoEnabled

            // The house number is shown only when the state picker is hidden and personal info is
            // on.
            houseNumber.isVisible = !statePicker.isVisible && isPersonalInfoEnabled

            street.isVisible = isPersonalInfoEnabled
            cityInput.isVisible = isPersonalInfoEnabled
            zipCode.isVisible = isPersonalInfoEnabled

            // The zip format uses the customer's country, falling back to the favourite country.
            // If both are null, no format is applied.
            if (isPersonalInfoEnabled) {
                (viewModel.countryCode ?: viewModel.favouriteCountryCode)?.let { countryCode ->
                    zipCode.editText?.let { editText ->
                        applyZipCodeFormat(editText, countryCode)
                    }
                }
            }

            // The birthday is shown only for post-paid countries. Gender also needs the signup
            // gender feature.
            birthdayInputField.isVisible = isPostPaid
            genderPickInputField.isVisible =
                isPostPaid && uiParams.isSignupGenderFeatureEnabled

            // Only free-text fields are listed here; birthday and gender get their own picker
            // listeners just below.
            val inputFields = arrayOf<TextInputLayout?>(
                firstNameTextInputField, lastNameTextInputField,
                houseNumber, street, cityInput, zipCode
            )
            applyAfterTextChangedListener(inputFields)
            initGenderInputFieldListener()
            initDateOfBirthFieldListener()
            fragmentSetter.setParams(this, uiParams)
            with(eulaLayout.root) {
                isVisible = !uiParams.isRegistrationTwoStepsEnabled
            }
            // The first button state is computed only after all visibility and listeners are in
            // place.
            updateFinishButtonAvailability()
        }
    }

    private fun initDateOfBirthFieldListener() {
        // This assumes the birthday field's editor is a DatePickerInputField; any other type
        // throws ClassCastException.
        val datePicker = getPrivateBinding().birthdayInputField.editText as DatePickerInputField
        datePicker.setOnCancelSelectListener(object : DatePickerInputField.OnCancelSelectListener {
            override fun onCancelSelect() {
                // Cancelling re-runs birthday validation in a coroutine tied to the fragment's
                // lifecycle. The as? cast makes it a no-op when the validator is another type.
                lifecycleScope.launch {
                    (registrationValidator as? PrivateRegistrationFieldValidator)?.validateDayOfBirthInputField()
                }
            }
        })

        datePicker.setOnSelectionListener(
            object : BasePickInputEditText.OnBaseSelectionListener<String> {
                override fun onSelect(value: String?) {
                    // Picking a date only clears the shown error; it does not revalidate.
                    getPrivateBinding().birthdayInputField.error = null
                }
            }
        )
    }

    private fun initGenderInputFieldListener() {
        // Mirrors the birthday listeners: cancelling validates gender, and picking a value clears
        // its error.
        val genderPicker = getPrivateBinding().genderPickInputField.editText as GenderPiker
        genderPicker.setOnCancelSelectListener(object : BasePickInputEditText.OnCancelSelectListener {
            override fun onCancelSelect() {
                lifecycleScope.launch {
                    (registrationValidator as? PrivateRegistrationFieldValidator)?.validateGenderInputField()
                }
            }
        })

        genderPicker.setOnSelectionListener(
            object : BasePickInputEditText.OnBaseSelectionListener<String> {
                override fun onSelect(value: String?) {
                    getPrivateBinding().genderPickInputField.error = null
                }
            }
        )
    }


    override fun isFinishButtonAvailable(): Boolean {
        val mandatorySetter = getPrivateBinding().run {
            listOf(
                firstNameTextInputField, lastNameTextInputField,
                houseNumber, street, cityInput, zipCode
            )
        }
        val mandatoryFields = listOf(
            mandatorySetter,
            listOf(mailTextInputField, phoneSelectionInputField, passwordTextInputField)
        ).flatten()
        // The result is false as soon as any non-null field that passes takeIfAvailable has blank
        // text. For example, a first name of "  " is blank, so firstOrNull returns that field and
        // the button stays off. With no such field, the result depends only on the base check.
        return mandatoryFields.filterNotNull()
            .mapNotNull { it.takeIfAvailable() }
            .firstOrNull {
                it.editText?.text.isNullOrBlank()
            } == null && super.isFinishButtonAvailable()
    }

    override fun initValidator(context: Context): PrivateRegistrationFieldValidator {
        return with(getPrivateBinding()) {
            // Birthday is passed only when isPostPayment() is true. Mail, password and phone come
            // from the properties above, which already filter themselves.
            PrivateRegistrationFieldValidator(
                context,
                firstNameTextInputField.takeIfAvailable(),
                lastNameTextInputField.takeIfAvailable(),
                houseNumber.takeIfAvailable() /*take if available*/,
                street.takeIfAvailable(),
                cityInput.takeIfAvailable(),
                zipCode.takeIfAvailable(),
                passwordTextInputField,
                mailTextInputField,
                phoneSelectionInputField,
                birthdayInputField.takeIf { isPostPayment() }?.takeIfAvailable(),
                genderPickInputField.takeIfAvailable(),
                lifecycleScope,
                uiParams.defaultFavouriteCountry,
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any updateNewCustomer call, which dereferences
        // viewModel.newCustomer with !!.
        viewModel.initEmptyCustomer(uiParams, CustomerCategory.PERSONAL)
        userProfiling()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Vehicle data set during registration is reset when the fragment is destroyed.
        viewModel.resetVehicleOnRegistration()
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        // Returns without changes when the fragment is detached, since phone formatting needs a
        // context.
        val context = context ?: return

        // Throws NullPointerException if no customer was created.
        val customer = viewModel.newCustomer!!
        with(phoneSelectionInputField?.editText?.text.toString()) {
            // The phone comes from the validator's parsed number, not from the raw text. When that
            // number is null the phone is left alone; otherwise the reminder phone is set to the
            // formatted phone just stored.
            registrationValidator.phoneNumber?.let {
                customer.updatePhone(it.toServerFormatString(context))
                customer.updatePhoneReminder(customer.getPhone())
            }
        }

        // A blank email leaves the customer's existing login unchanged; the password and each
        // field below follow the same rule.
        mailTextInputField?.editText?.text?.toString()?.let { email ->
            if (email.isNotBlank()) {
                customer.login = email
            }
        }

        passwordTextInputField?.editText?.text?.toString()?.let { pass ->
            if (pass.isNotBlank()) {
                customer.updatePassword(pass)
            }
        }

        with(getPrivateBinding()) {
            firstNameTextInputField.editText?.text.toString().let { fname ->
                if (fname.isNotBlank()) {
                    customer.updateFirstName(fname)
                }
            }

            lastNameTextInputField.editText?.text.toString().let { lname ->
                if (lname.isNotBlank()) {
                    customer.updateLastName(lname)
                }
            }

            // Birthday and gender are copied only while their fields are visible, which initViews
            // allows only for post-paid countries.
            if (birthdayInputField.isVisible) {
                (birthdayInputField.editText as DatePickerInputField?)?.currentSelectedDate?.let {
                    customer.person.birthDate = it.formatToBirthDayPattern()
                }
            }

            if (genderPickInputField.isVisible) {
                (genderPickInputField.editText as GenderPiker?)?.selectedValueForBO?.let {
                    customer.person.honorificPrefix = it
                }
            }

            // A state is stored only when the picker passes takeIfAvailable and its selected
            // value's text is non-blank. The editor is assumed to be a StatePickInputEditText.
            statePicker.takeIfAvailable()?.run {
                (editText as StatePickInputEditText).selectedValue?.let {
                    if (it.toString().isNotBlank()) {
                        customer.updateStateOfResidence(it)
                    }
                }
            }

            // Each address part updates the customer only when its text is non-blank, so hidden or
            // empty fields never overwrite values already set.
            houseNumber.editText?.text.toString().let {
                if (it.isNotBlank()) {
                    customer.updateStreetNumber(it)
                }
            }

            street.editText?.text.toString().let {
                if (it.isNotBlank()) {
                    customer.updateStreet(it)
                }
            }

            cityInput.editText?.text.toString().let {
                if (it.isNotBlank()) {
                    customer.updateCityOfResidence(it)
                }
            }

            zipCode.editText?.text.toString().let {
                if (it.isNotBlank()) {
                    customer.updatePostalCode(it)
                }
            }
        }
    }
}
