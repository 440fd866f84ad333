/*
 * Drives the login screen. On a fresh start it clears user-related data, shows an email or general
 * login fragment, and collects view-model flows whose customers go through obtainLoggedCustomer.
 * That method chooses between a weak-password prompt, a phone-number fragment and notifyLoggedIn.
 * notifyLoggedIn sets the base URL, then starts the transit login or push registration, which
 * leads to proceedWithLogin and finishLoginWithCustomer. These may offer fingerprint use before
 * continueLoginFlow checks legal conditions (possibly through an activity result) and the transit
 * service question, ending in a LoginRedirect. Two flags let onResumeFragments skip its reset
 * once, after a country choice or a location-permission prompt.
 */
package group.flowbird.mpp.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.transition.Fade
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.batch.android.Batch
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import group.flowbird.mpp.activities.legal.YBConditionAcceptanceActivity
import group.flowbird.mpp.asyn_storage.AsyncStorage
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.dialogs.RegistrationTypeDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.mpp.fragments.InputPhoneNumberFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.model.customer.SocialNetworkType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.views.Popup
import group.flowbird.transit.fragment.dialog.RequestServiceLogin
import group.flowbird.transit.location.TransitActivityInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Registration is also launched from here, and social registration intents carry the social
 * profile held in the shared view model.
 */
class LoginActivity : ResultActivity() {
    private lateinit var binding: ActivityContainerBinding
    /**
     * Set by countrySelected and consumed by the next onResumeFragments, so coming back from a
     * country choice does not wipe user data or reset the base URL.
     */
    private var countryJustSelected = false
    /**
     * Set before the location permission request so that the resume after the system dialog skips
     * clearing user data; reset on that next resume.
     */
    private var locationPermissionPending = false
    /**
     * Created in onCreate; finishLoginWithCustomer uses it to decide whether to suggest
     * fingerprint login.
     */
    lateinit var fingerprintAuthentic: FingerprintAuthentic
    /**
     * Shared view model built from the inherited factory. Its flows are collected in onCreate, and
     * it carries the social profile from showRegistrationConfirmDialog to
     * openRegistrationActivity.
     */
    val viewModel: RegistrationViewModel by viewModels { viewModelFactory }

    /**
     * Switches the REST base URL to the customer's own platform. A null customer, or a null or
     * empty platform, leaves the current base URL unchanged.
     */
    private fun initPlatformBaseUrl(customer: CustomerModel?) {
        val platform = customer?.platform
        if (!platform.isNullOrEmpty()) {
            Rest.initLocalizedBaseUrl(platform)
        }
    }

    override val trackScreenNameResId: Int = R.string.analytics_screen_name_connexion

    /**
     * Sends analytics for a login: first method events chosen by the shape of the login, then
     * password events that differ between manual and automatic input. Example: an email login with
     * isManualPasswordInput false sends the email method events, then the auto-login GA event and
     * the auto-connection tracking event.
     */
    fun loginTracking(login: String, isManualPasswordInput: Boolean) {
        // The checks run in order, so a login that is both a valid email and alphanumeric counts
        // as email. The first value is the GA method string and the second is the connection
        // action string.
        val mappingGA: Pair<Int?, Int> =
            when {
                ParkeonUtils.isCorrectEmail(login) ->
                    Pair(
                        R.string.analytics_method_email,
                        R.string.analytics_action_parameter_email
                    )
                // Whether a login counts as a phone number depends on the favourite country's
                // rules, read through uiParams and the repository.
                ParkeonUtils.isCorrectPhoneOfFavouriteCountry(
                    uiParams,
                    login,
                    flowbirdRepository
                ) ->
                    Pair(
                        R.string.analytics_method_phone,
                        R.string.analytics_action_parameter_phone
                    )
                ParkeonUtils.isAlphaNum(login) ->
                    Pair(
                        R.string.analytics_method_alphanum,
                        R.string.analytics_action_parameter_alphanum
                    )
                else -> Pair(0, 0)
            }
        //analytics ids for Generalization analytics flow
        if (mappingGA.first != 0) {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.analytics_cat_eloading),
                getString(R.string.analytics_action_log),
                getString(mappingGA.first!!)
            )

            // Reached only when the login matched one of the three shapes; an unrecognised login
            // sends no method events.
            trackEvent(
                getString(R.string.analytics_category_connection),
                getString(mappingGA.second),
                null,
                null
            )
        }
        // Manual input sends only the GA password event, while automatic login also tracks the
        // auto-connection event.
        if (isManualPasswordInput) {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.analytics_cat_eloading),
                getString(R.string.analytics_action_log),
                getString(R.string.analytics_method_password)
            )
        } else {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.analytics_action_log_auto),
                getString(R.string.analytics_action_log),
                getString(R.string.analytics_method_password_autologin)
            )

            trackEvent(
                getString(R.string.analytics_category_connection),
                getString(R.string.analytics_action_parameter_auto_connection),
                null,
                null
            )
        }
    }

    /**
     * finishLoginWithCustomer compares the type string with the "login_type" preference to detect
     * email or phone logins.
     */
    enum class LogInType(val type: String) {
        EMAIL("EMAIL"),
        PHONE("PHONE"),
        GOOGLE("GOOGLE"),
        FACEBOOK("FACEBOOK")
    }

    /**
     * Handles an obtained logged in customer
     */
    fun obtainLoggedCustomer(customer: CustomerModel, logInType: LogInType) {
        updateThreatMetrixIdIfNeeded(customer)
        // The customer is stored as current before any branching, so every later step can read it
        // from the account repository.
        flowbirdRepository.accountRepository.currentCustomer = customer

        // Only personal and business accounts take part in the weak-password handling; every other
        // category skips both prompts.
        val shouldMigrateWithWeakPassword = customer.category == CustomerCategory.PERSONAL ||
                customer.category == CustomerCategory.BUSINESS
        // A password status of "auto" marks a weak password.
        val isWeakPassword = customer.person.passwordStatus == "auto"

        // An email or phone login with a weak password gets the update-password prompt and stops
        // there; this branch does not complete the login.
        val needUpdatePasswordAuto =
            isWeakPassword && (logInType == LogInType.EMAIL || logInType == LogInType.PHONE) &&
                    shouldMigrateWithWeakPassword

        // A social login with a weak password on an account marked MIGRATED gets the
        // unverified-email popup before the login continues.
        val updatePasswordSocialAuto = (logInType == LogInType.FACEBOOK || logInType == LogInType.GOOGLE) && isWeakPassword &&
                customer.person.socialNetworkType == SocialNetworkType.MIGRATED &&
                shouldMigrateWithWeakPassword

        if (needUpdatePasswordAuto) {
            // If the masked email is null, no alert is shown and the login does not continue.
            customer.person.maskedEmail?.let { showUpdatePasswordAlert(customer.login, it) }
        } else {
            // When uiParams requires a phone number and the customer has none, the phone input
            // fragment replaces completing the login. Example: a personal customer with a blank
            // telephone and isPhoneNumberRequired true goes to InputPhoneNumberFragment.
            val needKeepData =
                uiParams.isPhoneNumberRequired &&
                        (customer.person.telephone.isNullOrBlank()) &&
                        shouldMigrateWithWeakPassword

            if (shouldMigrateWithWeakPassword && updatePasswordSocialAuto) {
                // The popup's OK button runs the same choice between phone input and
                // notifyLoggedIn as the branch below.
                showUnverifiedEmailPopup(customer) {
                if (needKeepData){
                    goToFragment(
                        InputPhoneNumberFragment::class.java.canonicalName,
                        null, true
                    )
                } else {
                    notifyLoggedIn(customer)
                }
            }
            } else {
                if (needKeepData) {
                    goToFragment(
                        InputPhoneNumberFragment::class.java.canonicalName,
                        null, true
                    )
                } else {
                    notifyLoggedIn(customer)
                }
            }
        }
    }

    /**
     * Final step shared by successful logins: notification id 77, analytics and the platform base
     * URL, then the transit login if that feature is enabled, otherwise push registration.
     */
    private fun notifyLoggedIn(customer: CustomerModel) {
        NotificationCenter.notify(77)
        trackCampaignUserType(getString(R.string.analytics_campaign_login), customer.category)
        loginTracking(customer.login, false)
        initPlatformBaseUrl(customer)
        if (isTransitFeatureEnabled(flowbirdRepository.accountRepository, uiParams)) {
            startTransitLogin(customer)
        } else {
            registerPushAndLogin(customer)
        }
    }

    private fun handleBlockedUser(result: HttpResult.Success<Void>) {
        // The alert message falls back from the response body to the status header value, then to
        // an empty string; the employee flag comes from the customer-category header.
        val message = result.data?.toString() ?: RegistrationViewModel.getStatusHeaderValue(result) ?: ""
        showBlockedUserAlert(ParkeonApiError(message, result.code), hasEmployeeHeader(result))
    }

    private fun showUnverifiedEmailPopup(customer: CustomerModel, continueAction: () -> Unit) {
        // Builds the message from the info format string with the masked email; continueAction
        // runs only when OK is pressed.
        val popup = Popup(this, uiParams)
        val message = String.format(
            getString(R.string.info),
            popup.getTranslatedString(R.string.many_thanks),
            customer.person.maskedEmail,
            popup.getTranslatedString(R.string.click_account_activation)
        )
        popup.setMessage(message)
        popup.setPositiveButton(R.string.ok) { _, _ -> continueAction() }
        displayDialog(popup)
    }

    fun onRegisterButtonClicked() {
        // Tracks the sign-up tap, then opens the registration choice as an email registration.
        trackEvent(
            getString(R.string.analytics_category_connection),
            getString(R.string.analytics_action_sign_up),
            null,
            null
        )
        (applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.analytics_cat_eloading),
            getString(R.string.analytics_action_select),
            getString(R.string.analytics_sign_up)
        )

        showRegistrationConfirmDialog(LogInType.EMAIL)
    }

    override fun onResumeFragments() {
        // Each resume normally clears user data and resets the base URL for the favourite country.
        // Each flag skips this exactly once, and the permission flag is checked first.
        super.onResumeFragments()
        if (locationPermissionPending) {
            locationPermissionPending = false
            return
        }
        if (countryJustSelected) {
            countryJustSelected = false
            return
        }
        clearUserData()
        updateBaseUrlForFavouriteCountry()
    }

    private fun updateBaseUrlForFavouriteCountry() {
        // Uses the platform of the favourite country's deployment country as the base URL; a
        // country with no deployment entry leaves the URL unchanged.
        val favoriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        initBaseUrlForCountry(favoriteCountryCode)
    }

    fun countrySelected() {
        // Call this before leaving for country selection so the next resume keeps the current
        // state.
        countryJustSelected = true
    }

    private fun initBaseUrlForCountry(countryCode: String?) {
        val deploymentCountry =
            TrademarkSingleton.getDeploymentCountry(countryCode)
        deploymentCountry?.let {
            val localizedUrl = it.platform
            Rest.initLocalizedBaseUrl(localizedUrl)
        }
    }

    fun showRegistrationConfirmDialog(logInType: LogInType?, socialModel: SocialModel? = null) {
        // The social profile, which is null for email and phone, is stored before branching so
        // openRegistrationActivity can attach it later.
        viewModel.socialModel = socialModel

        when (logInType) {
            // Email and phone show the type dialog only when business registration is enabled;
            // otherwise private registration opens directly.
            LogInType.EMAIL, LogInType.PHONE -> {
                if (uiParams.isBusinessRegistrationEnabled)
                    showRegistrationTypeDialog(this@LoginActivity, logInType, true)
                else openRegistrationActivity(RegistrationType.PRIVATE_REGISTRATION)
            }

            // Social types also need a post-payment country to get the type dialog; otherwise they
            // go straight to the matching private social registration.
            LogInType.FACEBOOK, LogInType.GOOGLE -> {
                if (uiParams.isBusinessRegistrationEnabled && MigrationUtils.isPostPaymentCountry(
                        uiParams, flowbirdRepository)) showRegistrationTypeDialog(this, logInType, false) else {
                    if(logInType == LogInType.FACEBOOK) openRegistrationActivity(RegistrationType.FB_PRIVATE_REGISTRATION)
                    else openRegistrationActivity(RegistrationType.GOOGLE_PRIVATE_REGISTRATION)
                }

            }

            // A null login type only records the social profile.
            null -> {}
        }
    }

    private fun showRegistrationTypeDialog(
        context: LoginActivity,
        logInType: LogInType?,
        isCustomerLogged: Boolean,
    ) {
        // Each dialog button first tracks a button event. The private and business buttons map the
        // login type to the matching registration type, and a null type opens nothing. The travel
        // card button ignores the login type and shows TravelCardActiveFragment.
        context.trackScreen(context.getString(R.string.analytics_sign_up_screen_name))
            val dialog = RegistrationTypeDialog(context, context.uiParams, isCustomerLogged)
                .apply {
                    setOnPrivateClickListener {
                        context.trackEvent(
                            context.getString(R.string.analytics_category_button),
                            Bundle().apply {
                                putString(
                                    context.getString(R.string.analytics_property_button),
                                    context.getString(R.string.analytics_log_type_private)
                                )
                            }
                        )
                        when (logInType) {
                            LogInType.FACEBOOK -> context.openRegistrationActivity(RegistrationType.FB_PRIVATE_REGISTRATION)
                            LogInType.GOOGLE -> context.openRegistrationActivity(RegistrationType.GOOGLE_PRIVATE_REGISTRATION)
                            LogInType.EMAIL, LogInType.PHONE -> context.openRegistrationActivity(RegistrationType.PRIVATE_REGISTRATION)
                            else -> {}
                        }
                    }
                    setOnBusinessClickListener {
                        context.trackEvent(
                            context.getString(R.string.analytics_category_button),
                            Bundle().apply {
                                putString(
                                    context.getString(R.string.analytics_property_button),
                                    context.getString(R.string.analytics_log_type_business)
                                )
                            }
                        )
                        when (logInType) {
                             LogInType.FACEBOOK -> context.openRegistrationActivity(RegistrationType.FB_BUSINESS_REGISTRATION)
                             LogInType.GOOGLE -> context.openRegistrationActivity(RegistrationType.GOOGLE_BUSINESS_REGISTRATION)
                             LogInType.EMAIL, LogInType.PHONE -> context.openRegistrationActivity(RegistrationType.BUSINESS_REGISTRATION)
                            else -> {}
                        }
                    }
                    setOnTravelCardClickListener {
                        context.trackEvent(
                            context.getString(R.string.analytics_category_button),
                            Bundle().apply {
                                putString(
                                    context.getString(R.string.analytics_property_button),
                                    context.getString(R.string.analytics_log_type_travel_card)
                                )
                            }
                        )
                        context.goToFragment(TravelCardActiveFragment::class.java.canonicalName, null, true)
                    }
                }
                dialog.show()
    }

    fun openRegistrationActivity(registerType: RegistrationType) {
        val intent = Intent(this, ManualRegistrationActivity::class.java)
        intent.putExtra(Constants.KEY_REGISTER_TYPE, registerType)
        // Social registration types carry the view model's social profile as an extra; private,
        // business and travel card registrations do not.
        if (registerType != RegistrationType.PRIVATE_REGISTRATION &&
            registerType != RegistrationType.BUSINESS_REGISTRATION &&
            registerType != RegistrationType.TRAVEL_CARD_REGISTRATION
        ) {
            intent.putExtra("com.parkeon-mpp.androidapp.registration_social_profile", viewModel.socialModel)
        }
        startActivity(intent)
    }

    fun openThankYouScreenIfNeeded(){
        // Reads the first value of the e-wallet resolution flow; a non-null value opens the
        // thank-you screen and finishes this activity. It runs after each email login result.
        lifecycleScope.launch {
            if(sharedPreferences.eWalletAmountRequiresResolution(flowbirdRepository.accountRepository).firstOrNull() != null) {
                startActivity(Intent(this@LoginActivity, ThankYouPrivateActivity::class.java))
                this@LoginActivity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user-related database is cleared only on a fresh start, not on recreation, and this
        // runs asynchronously without blocking setup.
        if (savedInstanceState == null) lifecycleScope.launch { flowbirdDBRepository.clearUserRelatedDB() }
        binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The fade transitions exclude the status bar and navigation bar backgrounds, so those
        // bars do not fade.
        val trans = Fade().apply {
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }

        window.apply {
            enterTransition = trans
            exitTransition = trans
        }

        //init CredentialsKeeper
        credentialsKeeper = CredentialsKeeper(this)
        fingerprintAuthentic = FingerprintAuthentic(this@LoginActivity)

        // Clears a stored session id in SharedPreferencesManager before any login attempt.
        SharedPreferencesManager.getInstance().clearThreatMetrixSessionId()

        // Extras for expired email verification or showing email login force the email login
        // fragment; otherwise uiParams chooses between the email login fragment and the general
        // login fragment.
        if (intent?.extras?.getBoolean("expired_email_verification", false) == true ||
            intent?.extras?.getBoolean("show_email_login", false) == true) {
            goToFragment(EmailLoginFragment::class.java.name, null, true)
        } else {
            if (uiParams.isShowDirectlyLoginScreenEnabled) {
                goToFragment(EmailLoginFragment::class.java.name, null, true)
            } else {
                goToFragment(LoginFragment::class.java.name, null, true)
            }
        }

        // Onboarding is considered only when onboarding, occupancy and occupancy for the favourite
        // country are all enabled.
        if (uiParams.isOnboardingEnabled && uiParams.isOccupancyEnabled &&
            isOccupancyEnabledForCountry) {
            showOnboardingIfFirstStart()
        }

        // Collectors are tied to the activity lifecycle through observeInLifecycle. Email login
        // results complete the login and then check for the thank-you screen; auto-logged-in
        // customers skip that check.
        viewModel.emailLoginResult.onEach {
                obtainLoggedCustomer(it, LogInType.EMAIL)
                openThankYouScreenIfNeeded()
        }.observeInLifecycle(this)

        viewModel.blockedUserError.onEach {
            handleBlockedUser(it)
        }.observeInLifecycle(this)

        viewModel.passwordUpdateResult.onEach {
            // A successful password update opens MessageSentActivity with the returned email and
            // the login.
            startActivity(MessageSentActivity.getIntent(
                this,
                it.respModel.email,
                it.login
            ))
        }.observeInLifecycle(this)

        viewModel.autoLoggedInCustomer.onEach {
            obtainLoggedCustomer(it, LogInType.EMAIL)
        }.observeInLifecycle(this)

        viewModel.checkAutoLogin(this)
    }

    override fun onNewIntent(intent: Intent) {
        // Only intents that carry data replace the current intent, so checkLegalConditions and
        // showOnboardingIfFirstStart later forward the newest link data.
        if (intent.data != null) {
            setIntent(intent)
        }
        super.onNewIntent(intent)
    }

    private val isOccupancyEnabledForCountry: Boolean
        /** Checks if occupancy capability is enabled for current country */
        get() {
            val favoriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            val country =
                TrademarkSingleton.getDeploymentCountry(favoriteCountryCode)
            var occupancyEnabled = true
            if (country != null) {
                val tradeMark = TrademarkSingleton.trademark
                if (tradeMark != null) {
                    occupancyEnabled = tradeMark
                        .getDeploymentCountry(country.countryCode)?.isOccupancyEnabled ?: true
                }
            }
            return occupancyEnabled
        }

    fun showUpdatePasswordAlert(login: String, maskedEmail: String) {
        val message = String.format(
            getString(R.string.info),
            getTranslatedString(R.string.many_thanks),
            maskedEmail,
            getTranslatedString(R.string.click_password_modification),
        )

        // Finds the first occurrence of the masked email in the formatted message and colours that
        // range with uiParams.primary100. The button asks the view model to update the migrated
        // user's password for this login.
        val startEmailIndex = message.indexOf(maskedEmail)
        val spannable = SpannableString(message)
        spannable.setSpan(
            ForegroundColorSpan(uiParams.primary100),
            startEmailIndex,
            startEmailIndex + maskedEmail.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val popup = Popup(this, uiParams)
        popup.setMessage(spannable)
        popup.setPositiveButton(R.string.update_password) {_, _ -> viewModel.updateMigratedUserPassword(login)}
        displayDialog(popup)
    }

    override fun onNotification(id: Int, obj: Any?) {
        // Only ids 49 and 82 get extra handling; every id also reaches the superclass.
        super.onNotification(id, obj)
        when (id) {
            // A null customer is ignored; otherwise the login is finished directly.
            49 -> {
                (obj as CustomerModel?)?.let { finishLoginWithCustomer(it) }
            }
            82 -> {
                // The object is cast to a non-null CustomerModel, and a Google id takes precedence
                // over a Facebook id when choosing the social login type.
                val customerModel = obj as CustomerModel

                val logType = when {
                    customerModel.person.googleId.isNotNullOrEmpty() -> LogInType.GOOGLE
                    customerModel.person.facebookId.isNotNullOrEmpty() -> LogInType.FACEBOOK
                    else -> null
                }

                val isWeakPassword = customerModel.person.passwordStatus == "auto"
                val shouldMigrateWithWeakPassword = customerModel.category == CustomerCategory.PERSONAL ||
                        customerModel.category == CustomerCategory.BUSINESS

                // A migrated social account with a weak password in a personal or business
                // category is patched through the view model; every other case completes the login
                // through notifyLoggedIn.
                if (logType != null && customerModel.person.socialNetworkType == SocialNetworkType.MIGRATED &&
                    isWeakPassword && shouldMigrateWithWeakPassword) {
                    viewModel.patchMigratedSSOCustomer(customerModel.login, logType)
                } else {
                    notifyLoggedIn(customerModel)
                }
            }
        }
    }

    private fun finishLoginWithCustomer(customer: CustomerModel) {
        // Sets the app language if that feature is enabled, marks the result OK and continues the
        // flow. A fingerprint suggestion comes first only when all of these hold: the password
        // status is "user", the stored login type is EMAIL or PHONE, fingerprint is available,
        // both the kept login and the customer password exist, and a suggestion is still needed.
        with(this){
            if (uiParams.isLanguageSelectionFeatureEnabled) { ApplicationParkeon.setLanguage(this, customer.person.language) }

            val passwordMigrated = customer.person.passwordStatus == "user"
            setResult(RESULT_OK)
            if (passwordMigrated) {
                val sharedP = getParkeonSharedPreference()
                val loginType = sharedP.getString("login_type", null)
                val notPhoneOrEmail = loginType != LogInType.EMAIL.type &&
                        loginType != LogInType.PHONE.type

                val oldUserName: String? = credentialsKeeper.login
                val newPassword: String? = customer.password

                // Suggest fingerprint usage only after an email or phone login
                if (!notPhoneOrEmail
                        && fingerprintAuthentic.isFingerprintAvailable && oldUserName != null && newPassword != null
                        && fingerprintAuthentic.isNeedSuggestFingerprintUsage(oldUserName)) {
                    // The first two callbacks each record the user with addSuggestFingerprintUser
                    // and continue the flow; the second also sends login tracking for the kept
                    // login. The third callback ignores its arguments.
                    fingerprintAuthentic.showSuggestFingerprintUsageDialog(newPassword, {
                        credentialsKeeper.addSuggestFingerprintUser(credentialsKeeper.login!!)
                        continueLoginFlow()
                    }, {
                        loginTracking(oldUserName, false)
                        credentialsKeeper.addSuggestFingerprintUser(oldUserName)
                        continueLoginFlow()
                    }, { _, _ -> })
                } else { continueLoginFlow() }
            } else { continueLoginFlow() }
        }
    }

    fun updateYBUser() {
        // Loads the stored user from AsyncStorage into the view model; if there is one, logs in
        // with its username, token and the kept password, and if there is none, nothing happens.
        // The first callback records the suggestion, saves the token and user, then continues. The
        // second reloads the stored user, repeats the login with empty callbacks, saves the token
        // and username, then continues.
        val ybSecureStorage = AsyncStorage(this)
        viewModel.yellowBrickUser = ybSecureStorage.ybUser
        viewModel.yellowBrickUser?.let { ybUser-> viewModel.userYellowBrickLogin(ybUser.username,ybUser.token,{
            credentialsKeeper.addSuggestFingerprintUser(credentialsKeeper.login!!)
            viewModel.yellowBrickUser?.let {
                credentialsKeeper.saveYBUserToken(it.token)
                lifecycleScope.launch {
                    AsyncStorage(this@LoginActivity).saveYBUser(it)
                }
                continueLoginFlow()
            }
    },{
            viewModel.yellowBrickUser = ybSecureStorage.ybUser
            viewModel.yellowBrickUser?.let {
                viewModel.userYellowBrickLogin(it.username,it.token,{},{},{})
                credentialsKeeper.saveYBUserToken(it.token)
                credentialsKeeper.addSuggestFingerprintUser(it.username)
            }
            continueLoginFlow()
            }, {}, credentialsKeeper.password)
        }
    }

    /**
     * Registers the customer with the push system and continues the login
     *
     * @param customer
     */
    internal fun registerPushAndLogin(customer: CustomerModel) {
        // A missing version or push system falls back to the "BATCH" key. With Batch, the profile
        // is identified by the hashed id when present and given the customer's region and
        // language; other push systems go straight to proceedWithLogin.
        when (((this.application) as ApplicationParkeon).version?.pushSystem ?: Version.PushSystem.getByKey("BATCH")) {
                Version.PushSystem.BATCH -> {
                    if (!TextUtils.isEmpty(customer.person.hashedId)) {
                        Batch.Profile.identify(customer.person.hashedId)
                    }
                    val editor = Batch.Profile.editor()
                    editor.setRegion(customer.favouriteCountryCode)
                    editor.setLanguage(customer.getLanguage(this))
                    editor.save()

                    with(ProgressBarJobUtils) {
                        lifecycleScope.launch {
                            // A known push token is saved to the server before the login
                            // continues; without one, the login continues at once. The progress
                            // bar follows the coroutine job.
                            val pushToken = Batch.Push.getLastKnownPushToken()
                            if (pushToken != null) saveC2dmTokenAndLogin(customer, pushToken)
                            else proceedWithLogin(customer)
                        }.manageProgressbarVisibility()
                    }
                }
                else -> {
                    proceedWithLogin(customer)
                }
            }
    }

    internal fun saveC2dmTokenAndLogin(customer: CustomerModel, token: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // The login continues on a success or an error result. On success the token is
                // also stored on the current customer, and the login continues only when a current
                // customer exists.
                val result = BaseRepository.safeApiCall { Rest.apiService.updateC2DMToken(customer.id, token) }
                if (result is HttpResult.Success) {
                    flowbirdRepository.accountRepository.currentCustomer?.let {
                        it.updateC2DMToken(token)
                        proceedWithLogin(customer)
                    }
                } else if (result is HttpResult.Error) {
                    proceedWithLogin(customer)
                }
            }.manageProgressbarVisibility()
        }
    }

    internal fun proceedWithLogin(customer: CustomerModel) {
        // Sets the analytics user id when setUserAnalyticsProperties returns one, then finishes
        // with the repository's current customer, which may have changed since, falling back to
        // the customer passed in.
        setUserAnalyticsProperties()?.let { setAnalyticsUserId(it) }
            finishLoginWithCustomer(flowbirdRepository.accountRepository.currentCustomer ?: customer)
    }

    private fun continueLoginFlow() {
        // Legal conditions are checked first; only after they pass does the transit service
        // question run, and its boolean answer goes to LoginRedirect.
        checkLegalConditions {
            checkTransitServicesLogin(LoginRedirect(this))
        }
    }

    /**
     * Created during construction, because the Activity Result API needs launchers registered
     * before the activity starts. An OK result with a current customer re-runs continueLoginFlow;
     * any other result leaves the user on this screen.
     */
    private val conditionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK &&
            flowbirdRepository.accountRepository.currentCustomer != null) {
            continueLoginFlow()
        }
    }

    private fun checkLegalConditions(proceed: () -> Unit) {
        // Continues at once when a service-condition value already exists, or when legal-consent
        // updates are disabled and the customer is neither employee nor member. Otherwise it opens
        // the condition acceptance screen, using the alternate screen for post-payment countries
        // and forwarding this activity's link data and extras.
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val conditionsUpdated = customer?.conditionsAccepted?.serviceCondition
        val isConditionsNotUpdated = conditionsUpdated.isNullOrBlank()
        val customerCategory = customer?.customerCategory

        if ((!uiParams.isUpdateLegalConsentEnabled &&
                    customerCategory != CustomerCategory.EMPLOYEE &&
                    customerCategory != CustomerCategory.MEMBER) ||
                !isConditionsNotUpdated) {
            proceed()
            return
        }
        lifecycleScope.launch {
            val intent = Intent(this@LoginActivity, if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository))
                YBConditionAcceptanceActivity::class.java else ConditionAcceptanceActivity::class.java)
            val prefetchEntry = this@LoginActivity.intent.data
            prefetchEntry?.let {
                intent.data = it
                intent.putExtras(this@LoginActivity.intent)
            }
            conditionsLauncher.launch(intent)
        }
    }


    private fun checkTransitServicesLogin(proceed: (Boolean) -> Unit) {
        val sharedPref = getSharedPreferences("com.parkeon-mpp.androidapp.preferences",
            MODE_PRIVATE)
        // The "services_login" flag defaults to true and is cleared before the dialog opens, so
        // the question is asked once for this preference store. In every other case proceed gets
        // false, and a null answer from the dialog also counts as false.
        val isServicesLogin = sharedPref.getBoolean("services_login", true)
        if (isServicesLogin && uiParams.isTransitServicesEnabled) {
            sharedPref.edit().putBoolean("services_login", false).apply()
            RequestServiceLogin.open(this, uiParams) {
                proceed.invoke(it == true)
            }
        } else proceed.invoke(false)

    }


    private fun startTransitLogin(customer: CustomerModel) {
        // Gets the transit login manager from the root component; if any step of that chain is
        // null, push registration runs instead. On success the updated customer becomes current
        // and the location check follows; on failure, push registration runs with the original
        // customer.
        val didStart = ApplicationParkeon.rootComponent
            ?.transitLoginComponent()
            ?.create(this, getString(R.string.google_client_id))
            ?.transitLoginManager()
            ?.apply {
                    assignMediaAndAuthorize(customer, credentialsKeeper, { updatedCustomer ->
                        flowbirdRepository.accountRepository.currentCustomer = updatedCustomer
                        checkLocationAndProceed() },
                    { registerPushAndLogin(customer) })
            } != null
        if (!didStart) registerPushAndLogin(customer)
    }



    private fun showOnboardingIfFirstStart() {
        // Opens onboarding only while "firstStartTuto" in the default preferences is true,
        // forwarding this activity's link data and extras, then sets the flag to false so this
        // happens once.
        lifecycleScope.launch {
            val preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
            if (preferences.getBoolean("firstStartTuto", true)) {
                val intent = Intent(this@LoginActivity, OnboardingActivity::class.java)
                val data = this@LoginActivity.intent.data
                if (data != null) {
                    intent.data = data
                    intent.putExtras(this@LoginActivity.intent)
                }
                startActivity(intent)
                // Save that first start has been done
                with(preferences.edit()) {
                    putBoolean("firstStartTuto", false)
                    apply()
                }
            }
        }
    }

    /**
     * Wraps this activity in a TransitActivityInstance; checkLocationAndProceed uses it to request
     * the location permission.
     */
    internal val transitLocationManager = TransitLocationManager(TransitActivityInstance(this))

    private fun checkLocationAndProceed() {
        // Skips clearing user data on the next resume after the permission request
        locationPermissionPending = true
        // Once the permission check calls back, the transit tab setup runs in a coroutine with the
        // progress bar tied to that job.
        transitLocationManager.checkAndRequestLocationPermission {
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    TransitTabSetup(this@LoginActivity).run()
                }.manageProgressbarVisibility()
            }
        }
    }

    companion object {
        /**
         * Adapts the dialog click listener signature to a plain action, ignoring the dialog and
         * the button.
         */
        @JvmStatic
        fun onContinueClicked(continueAction: () -> Unit, dialog: DialogInterface, which: Int) = continueAction()

        fun hasEmployeeHeader(result: HttpResult<*>): Boolean {
            // Maps the customer-category response header, which is null when the result has no
            // headers, through getCategory and compares the result with EMPLOYEE.
            return CustomerCategory.getCategory(result.headers?.get("X-MPP-Customer-Category")) ==
                    CustomerCategory.EMPLOYEE
        }
    }
}
