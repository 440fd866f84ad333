/*
 * Holds the registration state in mutable fields that the screens fill in: the new customer,
 * social model, country and typed vehicle. Each server call runs in viewModelScope through
 * safeApiCall. Each outcome goes to its own buffered channel, exposed as a flow, and most failures
 * go to callError. initEmptyCustomer comes before any create call, and createVehicle needs the
 * customer that createCustomer stores as current. Social sign-ins first check whether the e-mail
 * is known and load that customer only when it is. getJwt and checkAutoLogin read the credentials
 * that emailLogin saves.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.asyn_storage.model.YBUser
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.FBProfile
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.JwtToken
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.viewModel.vehicle.store
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Shared by the login screen and the registration screens: signs a customer in, checks that an
 * identifier is free, creates the customer and the vehicle given during registration.
 */
class RegistrationViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val vehicleRepository: VehicleRepository,
    private val credentialsKeeper: CredentialsKeeper,
    private val countryRepository: CountryRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager
) : ViewModel() {

    enum class RegistrationType {
        PRIVATE_REGISTRATION,
        BUSINESS_REGISTRATION,
        FB_PRIVATE_REGISTRATION,
        FB_BUSINESS_REGISTRATION,
        GOOGLE_PRIVATE_REGISTRATION,
        GOOGLE_BUSINESS_REGISTRATION,
        TRAVEL_CARD_REGISTRATION,
    }

    /** What a weak-password reset returns, with the login it was asked for. */
    data class PasswordUpdateResult(val respModel: ResetPasswordRespModel, val login: String)

    /**
     * No method of this class reads it; it defaults to private registration.
     */
    var registerType: RegistrationType = RegistrationType.PRIVATE_REGISTRATION
    /**
     * Built once by initEmptyCustomer and filled by the screens. createCustomer sends it as it is,
     * sendVerificationCode reads its phone, and verifyCode marks that phone verified.
     */
    var newCustomer: CustomerModel? = null
    /**
     * A non-null value marks the registration as social; see isSocialRegistration.
     */
    var socialModel: SocialModel? = null
    /**
     * Cache for loadCountry: once a country is fetched, the repository is not asked again.
     */
    var country: Country? = null
    /**
     * When set, it beats the favourite country, both in initEmptyCustomer and in the plate country
     * of the second registration step.
     */
    var countryCode: String? = null
    /**
     * Its locale's language becomes the new customer's language; null leaves that language null.
     */
    var selectedLanguage: CountryHolder? = null
    /**
     * Set only by userYellowBrickLogin after a successful token request.
     */
    var yellowBrickUser: YBUser? = null

    /** The vehicle typed during registration, created once the customer exists. */
    var unsavedRegistrationVehicle: NotIdentifiedVehicle? = null

    /**
     * Guards against sending the customer twice. It is set when createCustomer starts and cleared
     * on failure or by resetCreatingAccount, but it stays set after a success.
     */
    private var isCreatingAccount = false

    /**
     * Computed on every read from the account repository and the current UI params; it is not
     * cached.
     */
    val favouriteCountryCode: String
        get() = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, dynamicUiParamsManager.retrieveUiParams())

    /**
     * Renames the getter for the JVM; without this it would clash with the isSocialRegistration()
     * function below.
     */
    @get:JvmName("isSocialRegistrationValue")
    val isSocialRegistration: Boolean
        get() = socialModel != null

    /**
     * Returns the same value as the property, for callers that use a function call.
     */
    fun isSocialRegistration(): Boolean = isSocialRegistration

    /**
     * Every channel below is buffered and read through receiveAsFlow. Values sent while no screen
     * collects wait in the buffer, and each value goes to one collector only, so two collectors of
     * the same flow split its values.
     */
    private val callErrorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    /**
     * Gets the API error of most failed calls here. createCustomer's 409 and the phone-code check
     * use their own channels instead.
     */
    val callError: Flow<ParkeonApiError> = callErrorChannel.receiveAsFlow()

    private val jwtChannel = Channel<JwtToken>(Channel.BUFFERED)
    val jwtResult: Flow<JwtToken> = jwtChannel.receiveAsFlow()

    private val createdVehicleChannel = Channel<IdentifiedVehicle?>(Channel.BUFFERED)
    val createdVehicle: Flow<IdentifiedVehicle?> = createdVehicleChannel.receiveAsFlow()

    /**
     * Carries the raw status code of any successful lookup, not a yes or no answer.
     */
    private val checkAvailableChannel = Channel<Int>(Channel.BUFFERED)
    val checkAvailableCustomerResult: Flow<Int> = checkAvailableChannel.receiveAsFlow()

    private val customerModelChannel = Channel<CustomerModel>(Channel.BUFFERED)
    val customerModelResult: Flow<CustomerModel> = customerModelChannel.receiveAsFlow()

    /**
     * Fed only by createQuotationCustomer; the other create calls answer on customerModelChannel.
     */
    private val customerQuotationChannel = Channel<CustomerModel>(Channel.BUFFERED)
    val customerQuotationResult: Flow<CustomerModel> = customerQuotationChannel.receiveAsFlow()

    /**
     * Gets the country's URL, or null when the country has none or cannot be loaded.
     */
    private val termsChannel = Channel<String?>(Channel.BUFFERED)
    val termsAndConditionResult: Flow<String?> = termsChannel.receiveAsFlow()

    private val personalDataPolicyChannel = Channel<String?>(Channel.BUFFERED)
    val personalDataPolicyResult: Flow<String?> = personalDataPolicyChannel.receiveAsFlow()

    /**
     * Fed only by createCustomer on a 409. The phone channel is used when the customer has no
     * e-mail, the e-mail channel otherwise.
     */
    private val duplicatePhoneChannel = Channel<Boolean>(Channel.BUFFERED)
    private val duplicateEmailChannel = Channel<Boolean>(Channel.BUFFERED)

    fun isDuplicatePhoneResult(): Flow<Boolean> = duplicatePhoneChannel.receiveAsFlow()

    fun isDuplicateEmailResult(): Flow<Boolean> = duplicateEmailChannel.receiveAsFlow()

    private val emailLoginChannel = Channel<CustomerModel>(Channel.BUFFERED)
    val emailLoginResult: Flow<CustomerModel> = emailLoginChannel.receiveAsFlow()

    private val autoLoginChannel = Channel<CustomerModel>(Channel.BUFFERED)
    val autoLoggedInCustomer: Flow<CustomerModel> = autoLoginChannel.receiveAsFlow()

    /**
     * Gets the lookup response whose status header starts with BLOCKED; emailLogin stops after
     * sending it.
     */
    private val blockedUserChannel = Channel<HttpResult.Success<Void>>(Channel.BUFFERED)
    val blockedUserError: Flow<HttpResult.Success<Void>> = blockedUserChannel.receiveAsFlow()

    private val passwordUpdateChannel = Channel<PasswordUpdateResult>(Channel.BUFFERED)
    val passwordUpdateResult: Flow<PasswordUpdateResult> = passwordUpdateChannel.receiveAsFlow()

    /** A refused phone check with its HTTP status. */
    data class CodeError(val code: Int, val parkeonApiError: ParkeonApiError)

    /**
     * Fed only by verifyCode, with the error code copied out of the API error.
     */
    private val verifyCodeErrorChannel = Channel<CodeError>(Channel.BUFFERED)
    val verifyResponseCodeError: Flow<CodeError> = verifyCodeErrorChannel.receiveAsFlow()

    private val verifiedCodeChannel = Channel<Boolean>(Channel.BUFFERED)
    val verifiedCodeResult: Flow<Boolean> = verifiedCodeChannel.receiveAsFlow()

    private val sendCodeErrorChannel = Channel<HttpResult.Error>(Channel.BUFFERED)
    val getVerificationCodeError: Flow<HttpResult.Error> = sendCodeErrorChannel.receiveAsFlow()

    /**
     * sendVerificationCode sends true here on success and the whole error result to
     * sendCodeErrorChannel on failure.
     */
    private val sendCodeChannel = Channel<Boolean>(Channel.BUFFERED)
    val getVerificationCodeResult: Flow<Boolean> = sendCodeChannel.receiveAsFlow()

    /**
     * Set whenever Google sign-in succeeds, even when the account has no e-mail and no lookup
     * follows.
     */
    var googleAccount: GoogleSignInAccount? = null
    /**
     * Created lazily and shared by the Facebook login callback and the profile tracker, so token,
     * e-mail, gender and names end up on one object.
     */
    private var fbProfile: FBProfile? = null
    /**
     * Created on the first initFacebookSignIn call when the caller has not already set one.
     */
    var callbackManager: CallbackManager? = null
    var profileTracker: ProfileTracker? = null

    /**
     * Gets every successful lookup of a Google e-mail, whatever its status code, before any
     * customer is loaded.
     */
    private val headGoogleChannel = Channel<HttpResult.Success<Void>>(Channel.BUFFERED)
    val headGoogleInvalidResult: Flow<HttpResult.Success<Void>> = headGoogleChannel.receiveAsFlow()

    private val googleLoginChannel = Channel<CustomerModel>(Channel.BUFFERED)
    val googleLoginResult: Flow<CustomerModel> = googleLoginChannel.receiveAsFlow()

    private val headFacebookChannel = Channel<HttpResult.Success<Void>>(Channel.BUFFERED)
    val headFacebookInvalidResult: Flow<HttpResult.Success<Void>> = headFacebookChannel.receiveAsFlow()

    private val facebookLoginChannel = Channel<CustomerModel>(Channel.BUFFERED)
    val facebookLoginResult: Flow<CustomerModel> = facebookLoginChannel.receiveAsFlow()

    private val facebookDataFailChannel = Channel<Boolean>(Channel.BUFFERED)
    val facebookDataObtainFail: Flow<Boolean> = facebookDataFailChannel.receiveAsFlow()

    /**
     * Signalled after each social login that loaded a customer, right after that customer is sent.
     */
    private val updateYBUserChannel = Channel<Unit>(Channel.BUFFERED)
    val updateYBUser: Flow<Unit> = updateYBUserChannel.receiveAsFlow()

    fun getFbProfile(): FBProfile? = fbProfile

    /** Texts a code to the phone of the customer being registered or verified. */
    fun sendVerificationCode() {
        // With no customer or no phone, nothing is requested and no channel emits.
        val phone = newCustomer?.phone ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.sendPhoneVerificationCode(phone) }) {
                is HttpResult.Success -> sendCodeChannel.send(true)
                is HttpResult.Error -> sendCodeErrorChannel.send(result)
            }
        }
    }

    /**
     * The phone comes from the caller, not from newCustomer, and it is the number sent for
     * checking.
     */
    fun verifyCode(enteredCode: String, phone: String) {
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.verifyPhoneCode(phone, enteredCode) }) {
                is HttpResult.Success -> {
                    // The new customer is marked verified whatever its phone is; the current
                    // customer is marked only when its telephone equals the phone checked.
                    newCustomer?.person?.telephoneStatusValue = TELEPHONE_VERIFIED
                    flowbirdRepository.accountRepository.currentCustomer?.person
                        ?.takeIf { it.telephone == phone }?.telephoneStatusValue = TELEPHONE_VERIFIED
                    verifiedCodeChannel.send(true)
                }
                is HttpResult.Error -> verifyCodeErrorChannel.send(CodeError(result.parkeonApiError.errorCode, result.parkeonApiError))
            }
        }
    }

    /** Reads the account picked in the Google sign-in screen and looks its e-mail up. */
    fun getGoogleSignedInAccountFromIntent(data: Intent?) {
        // A failure is only logged through onTaskFailure, and an account without an e-mail is
        // never looked up, so in both cases no channel emits.
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { account ->
                googleAccount = account
                account.email?.let { headSocialCustomer(it, headGoogleChannel, googleLoginChannel) }
            }
            .addOnFailureListener { onTaskFailure(it) }
    }

    /** Reads the e-mail of a successful Facebook login and looks it up. */
    fun initFacebookSignIn() {
        // Reuses a manager set earlier and creates and keeps one only when none exists.
        val manager = callbackManager ?: CallbackManager.Factory.create().also { callbackManager = it }
        LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val profile = fbProfile ?: FBProfile().also { fbProfile = it }
                profile.accessProfile = result.accessToken.token
                // The current profile is used only when the tracker has not already filled it.
                if (profile.profile == null) profile.profile = Profile.getCurrentProfile()
                GraphRequest.newMeRequest(result.accessToken, object : GraphRequest.GraphJSONObjectCallback {
                    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                        // optString returns an empty string for a missing field; takeIf turns that
                        // into null, so an absent e-mail ends in facebookDataObtainFail.
                        val email = obj?.optString("email")?.takeIf { it.isNotEmpty() }
                        profile.gender = obj?.optString("gender")
                        if (email == null) {
                            // trySend, because this callback is not a coroutine; with a buffered
                            // channel it fails only when the buffer is full.
                            facebookDataFailChannel.trySend(true)
                        } else {
                            profile.email = email
                            headSocialCustomer(email, headFacebookChannel, facebookLoginChannel)
                        }
                    }
                }).apply {
                    parameters = Bundle().apply { putString("fields", "id,email,gender") }
                }.executeAsync()
            }

            // A cancelled login emits nothing on any channel.
            override fun onCancel() = Unit

            override fun onError(error: FacebookException) {
                facebookDataFailChannel.trySend(true)
            }
        })
    }

    /** Keeps the Facebook profile (names) of the login in progress. */
    fun initFacebookProfileTracker() {
        // Stops the previous tracker first, so only the newest one writes to fbProfile.
        profileTracker?.stopTracking()
        profileTracker = object : ProfileTracker() {
            override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
                (fbProfile ?: FBProfile().also { fbProfile = it }).profile = currentProfile
            }
        }
    }

    /** 200: the e-mail has an account, which is then loaded; 204: it can be registered. */
    private fun headSocialCustomer(
        identifier: String,
        headChannel: Channel<HttpResult.Success<Void>>,
        loginChannel: Channel<CustomerModel>
    ) {
        // The lookup result goes to headChannel for any success code. Only a 200 goes on to load
        // the customer, which goes to loginChannel and then to updateYBUser. A lookup failure goes
        // to callError.
        viewModelScope.launch {
            when (val head = BaseRepository.safeApiCall { Rest.headCustomerSuspend(identifier) }) {
                is HttpResult.Success -> {
                    headChannel.send(head)
                    if (head.code == HttpURLConnection.HTTP_OK) {
                        when (val result = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(identifier) }) {
                            is HttpResult.Success -> result.data?.let {
                                loginChannel.send(it)
                                updateYBUserChannel.send(Unit)
                            }
                            is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
                        }
                    }
                }
                is HttpResult.Error -> callErrorChannel.send(head.parkeonApiError)
            }
        }
    }

    fun initEmptyCustomer(uiParams: UiParams, category: CustomerCategory) {
        // Keeps an existing customer, so a second call does not wipe what the screens already
        // filled in.
        if (newCustomer != null) return
        // Example: with countryCode "FR" the person gets "FR"; with null, the favourite code from
        // the account and the given uiParams is used.
        val country = countryCode ?: ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        newCustomer = CustomerModel(
            customerCategory = category,
            person = PersonModel(favouriteCountry = country, language = selectedLanguage?.locale?.language)
        )
    }

    fun resetCreatingAccount() {
        isCreatingAccount = false
    }

    fun resetVehicleOnRegistration() {
        unsavedRegistrationVehicle = null
    }

    /** Answers 200 when the e-mail or phone already has an account, 204 when it is free. */
    fun checkAvailableCustomer(identifier: String) {
        // Callers that are already in a coroutine can call requestInternalCustomer directly and
        // suspend until the status is sent.
        viewModelScope.launch { requestInternalCustomer(identifier) }
    }

    /** Whether a migrated user's login already has an account here, answered as [checkAvailableCustomer]. */
    suspend fun requestInternalCustomer(identifier: String) {
        when (val result = BaseRepository.safeApiCall { Rest.headCustomerSuspend(identifier) }) {
            is HttpResult.Success -> checkAvailableChannel.send(result.code)
            is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
        }
    }

    /**
     * Same as performCreateSocialCustomerRequest: both post newCustomer and answer on
     * customerModelResult.
     */
    fun createEmailCustomer() = createCustomer(customerModelChannel)

    fun performCreateSocialCustomerRequest() = createCustomer(customerModelChannel)

    /** The customer of a travel card, opened under the card owner's account [parentId]. */
    fun createTravelCardCustomer(parentId: String) {
        // Without a new customer the parent id is dropped and createCustomer returns at once.
        newCustomer?.parentId = parentId
        createCustomer(customerModelChannel)
    }

    /** A business quotation opens the account as a request that the sales team answers. */
    fun createQuotationCustomer() = createCustomer(customerQuotationChannel)

    /**
     * Needs newCustomer. A call made while one is in flight, or after a success, is ignored until
     * resetCreatingAccount runs.
     */
    private fun createCustomer(resultChannel: Channel<CustomerModel>) {
        val customer = newCustomer ?: return
        if (isCreatingAccount) return
        isCreatingAccount = true
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.createCustomer(customer) }) {
                is HttpResult.Success -> {
                    // A success without a body falls back to the model that was sent, so the
                    // current customer is not left unset.
                    val created = result.data ?: customer
                    // Puts the typed password back when the returned model lacks one, so both the
                    // current customer and the emitted model carry it.
                    if (created.password == null) created.password = customer.password
                    // Set before emitting, so collectors already see the new customer as current.
                    flowbirdRepository.accountRepository.currentCustomer = created
                    resultChannel.send(created)
                }
                is HttpResult.Error -> {
                    isCreatingAccount = false
                    // Example: a 409 for a customer with no e-mail goes to the duplicate-phone
                    // channel; with an e-mail it goes to the duplicate-e-mail channel. The choice
                    // depends only on whether the e-mail is empty.
                    if (result.parkeonApiError.errorCode == HttpURLConnection.HTTP_CONFLICT) {
                        if (customer.person.email.isNullOrEmpty()) duplicatePhoneChannel.send(true)
                        else duplicateEmailChannel.send(true)
                    } else {
                        callErrorChannel.send(result.parkeonApiError)
                    }
                }
            }
        }
    }

    /** Trades the stored login and password for tokens. */
    fun getJwt() {
        // Without both stored credentials nothing is requested and no channel emits.
        val login = credentialsKeeper.login ?: return
        val password = credentialsKeeper.password ?: return
        viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getJwt(GRANT_TYPE, login, password, CLIENT_ID, CLIENT_SECRET) }) {
                is HttpResult.Success -> result.data?.let {
                    // Both tokens are saved before jwtResult emits, so collectors can read them
                    // from credentialsKeeper.
                    credentialsKeeper.saveJwtAccessToken(it.accessToken)
                    credentialsKeeper.saveJwtRefreshToken(it.refreshToken)
                    jwtChannel.send(it)
                }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    /** Creates the vehicle typed during registration; emits null when there was none. */
    fun createVehicle() {
        // Both values are read before the launch, so the call uses the values as they were at the
        // moment of the call.
        val login = flowbirdRepository.accountRepository.currentCustomer?.login
        val vehicle = unsavedRegistrationVehicle
        viewModelScope.launch {
            // In this case null is emitted without a server call. On an API error nothing reaches
            // createdVehicle; only callError hears of it.
            if (login == null || vehicle == null) {
                createdVehicleChannel.send(null)
                return@launch
            }
            val request = IdentifiedVehicle(
                0, vehicle.label, vehicle.plate, vehicle.countryPlate, vehicle.regionPlate, vehicle.category,
                vehicle.default, vehicle.isExternalTicketNotification, null, vehicle.isLPREnabled
            )
            when (val result = BaseRepository.safeApiCall { Rest.addVehicle(login, request) }) {
                is HttpResult.Success -> {
                    // Cleared only on success, so after a failure the same typed vehicle can be
                    // sent again.
                    unsavedRegistrationVehicle = null
                    result.data?.let { vehicleRepository.store(it) }
                    createdVehicleChannel.send(result.data)
                }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    fun getTermAndConditionsUrl() {
        viewModelScope.launch {
            termsChannel.send(loadCountry()?.termAndConditions)
        }
    }

    fun getPersonalDataPolicyUrl() {
        viewModelScope.launch {
            personalDataPolicyChannel.send(loadCountry()?.personalDataPolicy)
        }
    }

    /**
     * Returns the cached country when there is one; otherwise it fetches it and caches it only if
     * it is not null.
     */
    private suspend fun loadCountry(): Country? = country ?: countryRepository.getCountry()?.also { country = it }

    /**
     * Signs in with an e-mail or phone and a password. A blocked account is reported through
     * [blockedUserError]; an account still holding a generated password asks for a new one through
     * [onPasswordUpdateNeeded] with its masked e-mail.
     */
    fun emailLogin(login: String, password: String, onPasswordUpdateNeeded: (String) -> Unit) {
        viewModelScope.launch {
            // A failed lookup does not stop the login; only a successful one whose status header
            // starts with BLOCKED does.
            val head = BaseRepository.safeApiCall { Rest.headCustomerSuspend(login) }
            if (head is HttpResult.Success && getStatusHeaderValue(head)?.startsWith(BLOCKED) == true) {
                blockedUserChannel.send(head)
                return@launch
            }
            // Credentials are saved before the customer is fetched. On failure the password is
            // cleared again, but the login stays saved.
            credentialsKeeper.saveLogin(login)
            credentialsKeeper.savePassword(password)
            when (val result = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }) {
                is HttpResult.Success -> result.data?.let { customer ->
                    customer.password = password
                    // A generated password with an e-mail sends the masked e-mail to the callback,
                    // and emailLoginResult gets nothing. Without an e-mail the customer is emitted
                    // as usual.
                    if (customer.person.passwordStatus == AUTO_PASSWORD && !customer.person.email.isNullOrEmpty()) {
                        onPasswordUpdateNeeded(maskEmail(customer.person.email!!))
                    } else {
                        emailLoginChannel.send(customer)
                    }
                }
                is HttpResult.Error -> {
                    credentialsKeeper.savePassword(null)
                    callErrorChannel.send(result.parkeonApiError)
                }
            }
        }
    }

    /** Signs the stored customer in again when the user chose to stay logged in. */
    fun checkAutoLogin(context: Context) {
        // Does nothing unless the keep-logged-in flag is stored as true; the default is false.
        if (!context.getParkeonSharedPreference().getBoolean(KEEP_LOGGED_IN, false)) return
        val login = credentialsKeeper.login ?: return
        val password = credentialsKeeper.password ?: return
        viewModelScope.launch {
            // Failures and empty bodies emit nothing, not even on callError.
            val result = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }
            if (result is HttpResult.Success) {
                result.data?.let {
                    it.password = password
                    autoLoginChannel.send(it)
                }
            }
        }
    }

    /** Sends the reset e-mail that lets a migrated customer choose a password. */
    fun updateMigratedUserPassword(login: String) {
        viewModelScope.launch {
            // The login is paired with the answer, so collectors know which account the reset
            // e-mail was sent for.
            when (val result = BaseRepository.safeApiCall { Rest.resetPassword(login) }) {
                is HttpResult.Success -> result.data?.let { passwordUpdateChannel.send(PasswordUpdateResult(it, login)) }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
            }
        }
    }

    /** A migrated social customer keeps signing in with the provider: the reset e-mail sets the password. */
    fun patchMigratedSSOCustomer(login: String, logInType: LoginActivity.LogInType) {
        updateMigratedUserPassword(login)
    }

    /**
     * Signs a YellowBrick user in with its password. [onSuccess] on tokens, [onRefused] when the
     * credentials are refused, [onError] on any other failure.
     */
    fun userYellowBrickLogin(
        username: String,
        token: String,
        onSuccess: () -> Unit,
        onRefused: () -> Unit,
        onError: () -> Unit,
        password: String? = null
    ) {
        viewModelScope.launch {
            // Without a password no request is made, and the attempt is reported as refused.
            if (password == null) {
                onRefused()
                return@launch
            }
            when (val result = BaseRepository.safeApiCall { Rest.getJwt(GRANT_TYPE, username, password, CLIENT_ID, CLIENT_SECRET) }) {
                is HttpResult.Success -> {
                    // Uses the access token from the answer, or the passed token when the answer
                    // had no body.
                    yellowBrickUser = YBUser(username, result.data?.accessToken ?: token)
                    onSuccess()
                }
                is HttpResult.Error ->
                    if (result.parkeonApiError.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) onRefused() else onError()
            }
        }
    }

    companion object {
        private const val TAG = "RegistrationViewModel"
        private const val GRANT_TYPE = "password"
        private const val CLIENT_ID = "android"
        private const val CLIENT_SECRET = "CLIENT_PLACEHOLDER"
        /**
         * Compared with person.passwordStatus in emailLogin to detect a generated password.
         */
        private const val AUTO_PASSWORD = "auto"
        /**
         * Prefix looked for in the customer-status header during emailLogin.
         */
        private const val BLOCKED = "BLOCKED"
        /**
         * Preference key read by checkAutoLogin; a missing key counts as false.
         */
        private const val KEEP_LOGGED_IN = "group.flowbird.mpp.keep_me_logged_in"
        /**
         * Header read by getStatusHeaderValue.
         */
        private const val STATUS_HEADER = "X-MPP-Customer-Status"
        /**
         * Written to telephoneStatusValue after a successful code check.
         */
        private const val TELEPHONE_VERIFIED = "verified"

        /**
         * Null when the result has no headers or lacks this header.
         */
        @JvmStatic
        fun getStatusHeaderValue(result: HttpResult<*>): String? = result.headers?.get(STATUS_HEADER)

        @JvmStatic
        fun onTaskSuccess(result: Any?, callback: (Any?) -> Unit) {
            // Passes the result on unchanged; the callback does all the work.
            callback(result)
        }

        @JvmStatic
        fun onTaskFailure(e: Exception) {
            // Failures are logged as warnings only; nothing is emitted.
            Log.w(TAG, "Task failed", e)
        }

        /** Keeps the first letter of the name and the domain: j***@example.com. */
        private fun maskEmail(email: String): String {
            val at = email.indexOf('@')
            return if (at <= 1) email else email.take(1) + "***" + email.substring(at)
        }
    }
}
