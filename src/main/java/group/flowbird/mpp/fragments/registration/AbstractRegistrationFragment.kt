/*
 * Provides the shared behavior of registration screens: subclasses supply the email and phone
 * fields, the consent layout, a scroll view and a floating finish button, and this class wires
 * them together. onViewCreated calls initViews, then builds registrationValidator through
 * initValidator, then subscribes to view-model flows for document URLs, created customers and
 * duplicate email or phone results. Checkbox and text changes all lead to
 * updateFinishButtonAvailability, which enables the finish button only when the consent boxes
 * shown on screen are ticked. A submission goes through validateCredentialsAndActionsInvoke, which
 * validates, copies the form into viewModel.newCustomer and then runs the caller's action, while
 * onCustomerSuccessCreated stores the created customer and saves the login data.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.legal.DppActivity
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.listeners.ChangeViewStateListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.threatmetrix.ThreatMetrixProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

/**
 * Registers itself as the listener of its own consent checkboxes, so every tick or untick
 * re-evaluates the finish button.
 */
abstract class AbstractRegistrationFragment : BaseRegistrationFragment(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Keys are prefixed with the runtime subclass's simple name, so a subclass named X reads
     * "X_key_email" and different registration screens never share saved values in a Bundle.
     */
    private val emailStateKeyProvider by lazy { "${this::class.java.simpleName}_key_email" }
    private val countryStateKeyProvider by lazy { "${this::class.java.simpleName}_key_country" }
    private val phoneStateKeyProvider by lazy { "${this::class.java.simpleName}_key_phone" }
    /**
     * Read by initViews to restore the email and phone text from savedInstanceState.
     */
    private val emailStateKey get() = emailStateKeyProvider
    private val phoneStateKey get() = phoneStateKeyProvider

    /**
     * Assigned in onViewCreated after initViews has run; validate, requestFocusToFirstErrorField,
     * updateNewCustomer and the country result handler all read it, so they must not run before
     * that point.
     */
    lateinit var registrationValidator: BaseRegistrationFieldValidator

    /**
     * Null when the subclass has no consent layout; checkbox setup is then skipped, and
     * isFinishButtonAvailable treats consent as given.
     */
    abstract val eulaLayoutBinding: EulaLayoutBinding?

    abstract val floatingButton: Button

    /**
     * When null, the layout listener is never attached and the form padding is never adjusted.
     */
    abstract val rootScrollView: ScrollView?

    abstract val mailTextInputField: TextInputLayout?

    abstract val phoneSelectionInputField: PhoneTextInputLayout?

    open val customEmptyPhoneErrorResId = R.string.error_empty_telephone

    /**
     * Attached to rootScrollView in initViews and removed in onDestroyView, so it runs again after
     * every layout pass of the scroll view.
     */
    private val adjustPanLayoutListener = object : View.OnLayoutChangeListener {
        // Compares y-coordinates on screen: overlap means view2's top lies above view1's bottom.
        // Example: a form starting at 200 with a height of 1500 ends at 1700, so a button at 1600
        // overlaps and one at 1800 does not.
        private fun isOverlapping(view1: View, view2: View): Boolean {
            val view1Coordinates = IntArray(2)
            val view2Coordinates = IntArray(2)

            view1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view1.getLocationOnScreen(view1Coordinates)
            view2.getLocationOnScreen(view2Coordinates)

            return view2Coordinates[1] < view1Coordinates[1] + view1.getHeight()
        }

        /** Pads the form's bottom while the floating button covers it, so its last field can scroll clear. */
        private fun adjustPanLayout(context: Context, fragment: AbstractRegistrationFragment) {
            // The form is the scroll view's first child; with no scroll view or no child, nothing
            // changes.
            val form = fragment.rootScrollView?.getChildAt(0) ?: return
            // While the button overlaps the form, the padding is the button height plus the normal
            // dimension, otherwise 0. Example: a 150px button and a 32px dimension give 182px of
            // padding.
            val bottom = if (isOverlapping(form, fragment.floatingButton))
                fragment.floatingButton.height + context.resources.getDimensionPixelSize(R.dimen.normal) else 0
            // Padding is only set when it differs, because setPadding requests another layout that
            // calls this listener again; the comparison ends that loop once the value settles.
            if (form.paddingBottom != bottom) form.setPadding(form.paddingLeft, form.paddingTop, form.paddingRight, bottom)
        }

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Does nothing while the fragment is not attached to an activity.
            val context = activity ?: return
            // Runs on the fragment's lifecycleScope and waits until the fragment is resumed, so
            // the positions are read from a screen that is showing.
            lifecycleScope.launchWhenResumed {
                adjustPanLayout(context, this@AbstractRegistrationFragment)
            }
        }
    }

    /**
     * Subclasses may override this to add checks; validateCredentialsAndActionsInvoke branches on
     * its result.
     */
    open suspend fun validate(): Boolean {
        return registrationValidator.validate()
    }

    /**
     * All three business registration types map to the business title, and every other type gets
     * the generic one. The value is recomputed on each read, so updateLocalization picks up a new
     * language.
     */
    private val registerTypeLabel: String
        get() = getTranslatedString(
            when (viewModel.registerType) {
                RegistrationViewModel.RegistrationType.BUSINESS_REGISTRATION -> R.string.register_title_business
                RegistrationViewModel.RegistrationType.FB_BUSINESS_REGISTRATION -> R.string.register_title_business
                RegistrationViewModel.RegistrationType.GOOGLE_BUSINESS_REGISTRATION -> R.string.register_title_business
                else -> R.string.register_title
            }
        )

    /**
     * Business-customer screens skip the document and customer-creation observers set up in
     * onViewCreated.
     */
    private val isNotBusinessCustomer get() =
        this !is BusinessCustomerFromRegisterFragment

    // ---- Country ----

    private val countrySelectionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleCountrySelectionResult(it)
    }

    /**
     * Cancelled picks are ignored. On success it stores the chosen country's ISO locale in
     * viewModel.countryCode, passes it to the phone field as the region, and asks the validator to
     * check again against the new country.
     */
    private fun handleCountrySelectionResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK)
            return
        lifecycleScope.launch {
            // Requires the picker to return a CountryHolder under this extra key whenever it
            // reports RESULT_OK.
            val pickedCountryHolder = result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
            viewModel.countryCode = pickedCountryHolder.isoLocale
            viewModel.countryCode?.let {
                phoneSelectionInputField?.setRegionCode(it)
            }
            registrationValidator.updateCountryCode()
        }
    }

    // ---- Documents ----

    private val eulaDocumentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        handleEulaDocumentResult(result)
    }

    /**
     * Like the EULA launcher, a successful result ticks the matching consent box.
     */
    private val dppDocumentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        handleDppDocumentResult(result)
    }

    /**
     * Reports the duplicate to sendGAException as non-fatal, then shows the message under the
     * phone field; the phone TextWatcher clears it on the next edit.
     */
    fun displayDuplicatePhone() {
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(
            getString(R.string.error_account_already_registration_phone),
            false
        )
        phoneSelectionInputField?.setError(getTranslatedString(R.string.error_message_phone_number_already_used))
    }

    /**
     * Same pattern as displayDuplicatePhone, applied to the email field and the already-used
     * message.
     */
    fun displayEmailUsed() {
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(
            getString(R.string.error_account_already_registration),
            false
        )
        mailTextInputField?.setError(getTranslatedString(R.string.error_message_mail_used))
    }

    /**
     * With two-step registration the checkbox lives in the PrivateSecondStepRegistrationFragment
     * found among parentFragmentManager's fragments, so that one is ticked; if none is found,
     * nothing is ticked. Ticking fires onCheckedChanged, which refreshes the finish button.
     */
    private fun handleEulaDocumentResult(result: ActivityResult?) {
        if (result?.resultCode != Activity.RESULT_OK)
            return

        if (uiParams.isRegistrationTwoStepsEnabled) {
            val secondStepFragment = parentFragmentManager.fragments.firstOrNull { it is PrivateSecondStepRegistrationFragment } as PrivateSecondStepRegistrationFragment?
            secondStepFragment?.eulaLayoutBinding?.eulaCheckbox?.isChecked = true
            return
        }

        eulaLayoutBinding?.eulaCheckbox?.isChecked = true
    }

    /**
     * Follows the same routing as handleEulaDocumentResult, but for the data-policy checkbox.
     */
    private fun handleDppDocumentResult(result: ActivityResult?) {
        if (result?.resultCode != Activity.RESULT_OK)
            return

        if (uiParams.isRegistrationTwoStepsEnabled) {
            val secondStepFragment = parentFragmentManager.fragments.firstOrNull { it is PrivateSecondStepRegistrationFragment } as PrivateSecondStepRegistrationFragment?
            secondStepFragment?.eulaLayoutBinding?.dppCheckbox?.isChecked = true
            return
        }

        eulaLayoutBinding?.dppCheckbox?.isChecked = true
    }

    /**
     * The tracking event is sent only when openDocumentUrl reports that the document was opened;
     * the outcome comes back through eulaDocumentLauncher.
     */
    private fun openEulaDocument(eulaUrl: String) {
        val isOpen = ParkeonUtils.openDocumentUrl(
            requireActivity() as AbstractActivity,
            url = eulaUrl,
            documentLauncher = eulaDocumentLauncher,
        )
        if (isOpen)
            trackEvent(getString(2131955965), getString(2131955950), getString(2131956017))
    }

    /**
     * Unlike the EULA path, it passes DppActivity as the target class and sends no tracking event.
     */
    private fun openDppDocument(dppUrl: String) {
        ParkeonUtils.openDocumentUrl(
            requireActivity() as AbstractActivity,
            url = dppUrl,
            cls = DppActivity::class.java,
            documentLauncher = dppDocumentLauncher,
        )
    }

    // ---- Legal ----

    private fun setupEulaLink() {
        // Builds the label plus a link-styled part in the action color. The trailing lambda calls
        // viewModel.getTermAndConditionsUrl, whose answer arrives on termsAndConditionResult,
        // which onViewCreated observes.
        eulaLayoutBinding?.eulaTextView?.let {
            // The trailing space separates the plain text from the link part.
            val eulaLabel = getTranslatedString(R.string.register_conditions_of_use) + " "
            val eulaCompleteLabel = getTranslatedString(R.string.register_conditions_of_use_detail)

            ParkeonUtils.makeSpannableStringLink(
                textView = it,
                firstPart = eulaLabel,
                linkPart = eulaCompleteLabel,
                linkColor = uiParams.textActionColor,
                addListener = false,
            ) {
                viewModel.getTermAndConditionsUrl()
            }
        }
    }

    /**
     * Same as setupEulaLink but for the data policy; no space is added between the two parts, and
     * the answer arrives on personalDataPolicyResult.
     */
    private fun setupDppLink() {
        eulaLayoutBinding?.dppTextView?.also {
            val eulaLabel = getTranslatedString(R.string.register_personal_data_policy)
            val eulaCompleteLabel = getTranslatedString(R.string.register_personal_data_agreement)

            ParkeonUtils.makeSpannableStringLink(
                textView = it,
                firstPart = eulaLabel,
                linkPart = eulaCompleteLabel,
                linkColor = uiParams.textActionColor,
                false
            ) {
                viewModel.getPersonalDataPolicyUrl()
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    open fun initValidator(context: Context): BaseRegistrationFieldValidator {
        // Both fields pass through takeIfAvailable before being handed over. Subclasses override
        // this to supply a validator that covers their extra fields.
        return BaseRegistrationFieldValidator(
            context,
            mailTextInputField.takeIfAvailable(),
            phoneSelectionInputField.takeIfAvailable(),
            lifecycleScope,
            null,
        )
    }

    /**
     * Order matters: initViews runs before initValidator, so the validator receives fields that
     * are already set up. If the fragment is detached, it returns before either runs and
     * registrationValidator stays unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = activity ?: return
        initViews(savedInstanceState)
        registrationValidator = initValidator(context)
        viewModel.resetCreatingAccount()

        if (isNotBusinessCustomer) {
            viewModel.termsAndConditionResult.onEach {
                // A null or empty URL falls back to the translated default terms URL.
                openEulaDocument(it?.takeIf { url -> url.isNotEmpty() } ?: getTranslatedString(R.string.default_terms_and_condition_url))
            }.observeInLifecycle(viewLifecycleOwner)

            viewModel.personalDataPolicyResult.onEach {
                // A null or empty URL falls back to the translated default data privacy URL.
                openDppDocument(it?.takeIf { url -> url.isNotEmpty() } ?: getTranslatedString(R.string.default_data_privacy_policy_url))
            }.observeInLifecycle(viewLifecycleOwner)

            // For a created customer it may switch the app language to the person's language,
            // tracks the newsletter opt-in and the business organization size, then hands over to
            // onCustomerSuccessCreated.
            viewModel.customerModelResult.onEach {
                if (uiParams.isLanguageSelectionFeatureEnabled)
                    ApplicationParkeon.setLanguage(getContext(), it.person.language)

                // Only an explicit true counts; a null opt-in tracks nothing.
                it.mpp?.let { mpp ->
                    if (mpp.isAcceptOffersEmail == true)
                        trackEvent(getString(2131953274), getString(2131953224))
                }

                // The size event is sent only for business customers that have both an
                // organization and a size.
                if (it.customerCategory == CustomerCategory.BUSINESS) {
                    it.organization?.let { organization ->
                        organization.size?.let { tracks ->
                            trackEvent(getString(2131953254), bundleOf(
                                getString(2131953296) to getString(2131953274),
                                getString(2131953297) to tracks,
                            ))
                        }
                    }
                }
                onCustomerSuccessCreated(it)
            }.observeInLifecycle(viewLifecycleOwner)
        }

        // Subscribed only when the screen has a phone field, because displayDuplicatePhone writes
        // to that field.
        if (phoneSelectionInputField != null)
            viewModel.isDuplicatePhoneResult().onEach {
                if (it)
                    displayDuplicatePhone()
            }.observeInLifecycle(viewLifecycleOwner)

        // Subscribed only when the screen has an email field, because displayEmailUsed writes to
        // that field.
        if (mailTextInputField != null)
            viewModel.isDuplicateEmailResult().onEach {
                if (it)
                    displayEmailUsed()
            }.observeInLifecycle(viewLifecycleOwner)
    }

    /**
     * Subclasses that override this must call super, which wires the listeners, restores the
     * fields and sets the finish button's first enabled state.
     */
    @CallSuper
    open fun initViews(savedInstanceState: Bundle?) {
        rootScrollView?.addOnLayoutChangeListener(adjustPanLayoutListener)

        // ---- Email validation ----
        mailTextInputField?.editText?.addTextChangedListener(object : TextWatcher {
            // Any edit clears a shown error, such as the already-used message, and re-checks the
            // button.
            override fun afterTextChanged(s: Editable?) {
                mailTextInputField?.setError(null)
                updateFinishButtonAvailability();
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(before: CharSequence?, start: Int, before1: Int, count: Int) {

            }
        })

        // ---- Phone validation ----
        phoneSelectionInputField?.editText?.addTextChangedListener(object : TextWatcher {
            // Mirrors the email watcher: any edit clears the phone error and re-checks the button.
            override fun afterTextChanged(s: Editable?) {
                phoneSelectionInputField?.setError(null)
                updateFinishButtonAvailability()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}
        })

        // ---- Legal contents ----
        setupEulaLink()
        setupDppLink()
        ChangeViewStateListener(floatingButton)

        // When the email is hidden, onCustomerSuccessCreated saves the phone number as the login
        // instead.
        if (!uiParams.isEmailVisibilityEnabled)
            mailTextInputField?.visibility = View.GONE

        // Restores only values that are not null; setText fires the TextWatchers above, which
        // clear errors and refresh the button.
        if (savedInstanceState != null) {
            val mail: String? = savedInstanceState.getString(emailStateKey, null)
            if (mail != null)
                mailTextInputField?.editText?.setText(mail)
            val phone: String? = savedInstanceState.getString(phoneStateKey, null)
            if (phone != null)
                phoneSelectionInputField?.editText?.setText(phone)
        }

        // ---- Checkboxes ----
        eulaLayoutBinding?.apply {
            // The EULA box always reports changes here, while the data-policy box does so only
            // when it is shown.
            eulaCheckbox.setOnCheckedChangeListener(this@AbstractRegistrationFragment)

            // ---- DPP ----
            val themeCountry = TrademarkSingleton.getDeploymentCountry(viewModel.countryCode)
            // The data-policy box appears only when the deployment country for
            // viewModel.countryCode has dataPrivacyActive; when it is GONE,
            // isFinishButtonAvailable ignores it.
            if (themeCountry != null && themeCountry.dataPrivacyActive) {
                dppCheckbox.setOnCheckedChangeListener(this@AbstractRegistrationFragment)
                dppCheckboxLayout.visibility = View.VISIBLE
            } else
                dppCheckboxLayout.visibility = View.GONE

            // The newsletter box needs both marketing flags and is hidden when push setup during
            // registration is on. updateNewCustomer matches this by saving either the push
            // reminder or the offers email, never both.
            emailSubscriptionCheckbox.visibility = if (uiParams.isRegistrationMarketingNewsletterEnabled && uiParams.isOptInSubscriptionEnabled && !uiParams.isPushSetupDuringRegiFeature)
                View.VISIBLE
            else
                View.GONE

            turnOnNotificationLayout.visibility = if (uiParams.isPushSetupDuringRegiFeature)
                View.VISIBLE
            else
                View.GONE

            if(uiParams.isPushSetupDuringRegiFeature) {
                // Tapping anywhere on the row toggles the notification checkbox.
                notificationClick.setOnClickListener {
                    turnOnNotificationCheckbox.isChecked = !turnOnNotificationCheckbox.isChecked
                }
            }

            userTypePreferencesContainer.visibility = if(uiParams.isParkingPreferencesEnabled)
                View.VISIBLE
            else
                View.GONE

            // Checks the visibility just set, so the row toggle is installed only when parking
            // preferences are enabled.
            if (userTypePreferencesContainer.visibility == View.VISIBLE) {
                userPreferencesClick.setOnClickListener {
                    residentPreferencesCheckbox.isChecked = !residentPreferencesCheckbox.isChecked
                }
            }

            // apply dynamic color on tvUseOfData
            tvUseOfData.applyTextColor(uiParams.black70)
            tvUseOfData.text = registerTypeLabel
        }

        phoneSelectionInputField?.apply {
            if (uiParams.isPhoneNumberVisibilityEnabled) {
                // The region comes from the selected country, or else from getFavouriteCountryCode
                // using the account repository and uiParams.
                regionCode = viewModel.countryCode ?:
                    ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
                setStartIconOnClickListener {
                    openCountrySelection()
                }
            } else {
                // updateNewCustomer also skips the phone when isPhoneNumberVisibilityEnabled is
                // false.
                this.visibility = View.GONE
            }
        }

        floatingButton.apply {
            applyColorOnButton(this, uiParams.primary100)
            setOnClickListener {
                onFinishButtonClicked()
            }
            text = getTranslatedString(R.string.register_finish_label)
        }

        // Sets the first enabled state once all views and listeners are in place.
        updateFinishButtonAvailability()
    }

    private fun openCountrySelection() {
        val context = activity ?: return
        val intent = CountrySelectionActivity.getIntent(
            context,
            isShowBackButton = true
        )
        // The result returns through countrySelectionLauncher to handleCountrySelectionResult.
        countrySelectionLauncher.launch(intent)
    }

    fun requestFocusToFirstErrorField() {
        registrationValidator.requestFocusToFirstErrorField()
    }

    abstract fun onFinishButtonClicked()

    fun initStatePicker(statePicker: TextInputLayout) {
        // The cast requires this field's edit text to be a StatePickInputEditText. The picker
        // shows only when personal info is enabled and states are available.
        val showPopulateStateInputEditText =
            uiParams.isRegistrationPersonalInfoEnabled && (statePicker.editText as StatePickInputEditText).isStatesAvailable()
        statePicker.visibility = if (showPopulateStateInputEditText) View.VISIBLE else View.GONE
    }

    // A missing or hidden EULA layout does not block the finish button
    open fun isFinishButtonAvailable(): Boolean {
        val eulaLayout = eulaLayoutBinding?.takeIf { it.root.visibility == View.VISIBLE } ?: return true
        // With the layout visible, the EULA box must be ticked, and so must the data-policy box
        // unless its layout is GONE. Example: EULA ticked with the data-policy box shown but
        // unticked gives false.
        return eulaLayout.eulaCheckbox.isChecked
                && (eulaLayout.dppCheckboxLayout.visibility == View.GONE
                        || (eulaLayout.dppCheckbox.isChecked))
    }

    fun updateFinishButtonAvailability() {
        floatingButton.isEnabled = isFinishButtonAvailable()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateFinishButtonAvailability()
    }

    open fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        // By default it hands the error to the base class's onUnSuccessResponse; subclasses may
        // override this.
        super.onUnSuccessResponse(parkeonApiError)
    }

    /**
     * Tracks business or other category, removes the focus listeners from both fields, stores the
     * customer as current, copies the password, saves the login and region, then fetches a JWT or
     * sends a NotificationCenter notification.
     */
    open fun onCustomerSuccessCreated(customer: CustomerModel) {
        when(customer.category) {
            CustomerCategory.BUSINESS -> trackEvent(getString(2131952179), null)
            else -> trackEvent(getString(2131952187), null)
        }

        mailTextInputField?.editText?.onFocusChangeListener = null
        phoneSelectionInputField?.editText?.onFocusChangeListener = null

        // The block below runs on the value read back from currentCustomer, and only if that value
        // is not null.
        flowbirdRepository.accountRepository.currentCustomer = customer
        flowbirdRepository.accountRepository.currentCustomer?.also {
            viewModel.newCustomer?.apply {
                // Copies the password entered during registration onto the stored customer.
                password?.let { pwd -> it.updatePassword(pwd) }
            }

            context?.also { ctx ->
                val email: String? = if (uiParams.isEmailVisibilityEnabled) viewModel.newCustomer?.email else viewModel.newCustomer?.phone
                email?.also {
                    credentialsKeeper.saveLogin(email)
                }
                ctx.getParkeonSharedPreference().edit().apply {
                    // The key is a fixed prefix followed by the login; if the login is null, the
                    // string template appends "null".
                    putString(
                        "com.parkeon-mpp.androidapp.phone_code${email}",
                        phoneSelectionInputField?.regionCode
                    )
                }.apply()
            }
            // With a country on the view model a JWT is fetched. Otherwise only
            // ManualRegistrationActivity fetches it, and other hosts send NotificationCenter a
            // notification carrying the customer.
            viewModel.country?.also { country ->
                getJwtIfNeeded(it)
            } ?: run {
                if (activity is ManualRegistrationActivity)
                    getJwtIfNeeded(it)
                else
                    NotificationCenter.notify(49, it)
            }
        }
    }

    override fun onDestroyView() {
        // Removes the listener before the view is torn down, so layout passes no longer change the
        // form.
        rootScrollView?.removeOnLayoutChangeListener(adjustPanLayoutListener)
        super.onDestroyView()
    }

    /**
     * Runs device profiling only when isFraudProfilingActive accepts the selected country and the
     * new customer's category; a fixed country code is passed when none is selected.
     */
    fun userProfiling() {
        val countryCode = flowbirdRepository.accountRepository.selectedCountryCode
        val customerCategory = viewModel.newCustomer?.customerCategory
        if (MigrationUtils.isFraudProfilingActive(countryCode, customerCategory)) {
            val act = activity as AbstractActivity
            val profileCountryCode = flowbirdRepository.accountRepository.selectedCountryCode ?: "NL"
            ThreatMetrixProvider(act, countryCode = profileCountryCode, currentLat = null).doProfiling()
        }
    }

    /**
     * Saves the given type under "login_type" in the app's preferences; does nothing when the
     * fragment is detached or no preferences are returned.
     */
    fun saveLoginType(type: String) {
        activity?.let {
            val shared = it.getParkeonSharedPreference()
            if(shared != null) {
                val editor = shared.edit()
                editor?.let {
                    editor.putString("login_type", type)
                    editor.apply()
                }
            }
        }
    }

    /**
     * Reapplies every translated label after a language change, and a null context skips all of
     * it. The links are rebuilt so they use the new strings.
     */
    open fun updateLocalization(localizedContext: Context?) {
        localizedContext?.let {
            setupEulaLink()
            setupDppLink()
            eulaLayoutBinding?.apply {
                turnOnNotificationTitle.text = getTranslatedString(R.string.registration_turn_on_notification_switch)
                turnOnNotificationTitle2.text = getTranslatedString(R.string.registration_turn_on_notification_description)
                residentPreferencesTitle.text = getTranslatedString(R.string.title_resident_preferences)
                residentPreferencesDescription.text = getTranslatedString(R.string.description_resident_preferences)
                tvUseOfData.text = registerTypeLabel
            }
            floatingButton.text = getTranslatedString(R.string.register_finish_label)
            phoneSelectionInputField?.hint = getTranslatedString(R.string.enter_phone_mandatory_label)
        }
    }

    /**
     * Sets the basic-auth string before asking the view model to create the email customer.
     */
    open fun performCreateCustomerRequest() {
        setBasicAuthString()
        viewModel.createEmailCustomer()
    }

    /**
     * Copies the form values onto viewModel.newCustomer after the base update; the !! requires
     * newCustomer to be set before this runs.
     */
    override fun updateNewCustomer() {
        super.updateNewCustomer()
        val context = context ?: return
        val newCustomer = viewModel.newCustomer!!

        (mailTextInputField?.editText?.text?.takeIf { it.isNotEmpty() } ?: viewModel.socialModel?.email)?.also {
            newCustomer.updateEmail(it.toString())
        }

        if (uiParams.isPhoneNumberVisibilityEnabled) {
            registrationValidator.phoneNumber?.also {
                // The phone is converted to the server format with the context, and the phone
                // reminder gets the same stored value.
                newCustomer.updatePhone(it.toServerFormatString(context))
                newCustomer.updatePhoneReminder(newCustomer.phone)
            }
        }

        eulaLayoutBinding?.let { binding->
            if(uiParams.isParkingPreferencesEnabled)
                // RESIDENT is saved when the box is checked; otherwise null is passed as the
                // default category.
                newCustomer.updateDefaultUserTypeCategory(
                    if(binding.residentPreferencesCheckbox.isChecked) UserTypeCategory.RESIDENT.category else null
                )
            if(uiParams.isPushSetupDuringRegiFeature)
                newCustomer.mpp?.setReminderPush(binding.turnOnNotificationCheckbox.isChecked)
            else
                newCustomer.mpp?.setAcceptOffersEmail(binding.emailSubscriptionCheckbox.isChecked)
        }

        // Attaches the selected country's terms and data-policy values when a country is set.
        viewModel.country?.also { newCustomer.addEULAAndPDPPolicy(it.termAndConditions, it.personalDataPolicy) }
    }

    /**
     * On success, updateNewCustomer runs before onValidatedAction, so the action sees the form
     * values. On failure, focus moves to the first invalid field before the optional fallback
     * runs.
     */
    suspend fun validateCredentialsAndActionsInvoke(
        onValidatedAction: () -> Unit,
        onUnvalidatedAction: (() -> Unit)? = null,
    ) {
        if (validate()) {
            updateNewCustomer()
            onValidatedAction.invoke()
        } else {
            requestFocusToFirstErrorField()
            onUnvalidatedAction?.invoke()
        }
    }

    /**
     * Navigates to VerificationCodeFragment only when the new customer has a telephone;
     * registration_type is "business" when an organization exists and null otherwise.
     */
    fun verifyPhone() {
        viewModel.newCustomer?.run {
            person?.telephone?.let { phone ->
                (activity as AbstractActivity).goToFragment(
                    VerificationCodeFragment::class.java.canonicalName,
                    bundleOf(
                        "identifier" to phone,
                        "code" to 102,
                        "registration_type" to if (viewModel.newCustomer?.organization != null) "business" else null,
                    ),
                    false
                )
            }
        }
    }
}
