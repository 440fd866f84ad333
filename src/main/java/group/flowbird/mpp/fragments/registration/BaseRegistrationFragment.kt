/*
 * Drives what happens after a registration screen has created a customer account. An
 * activity-scoped RegistrationViewModel emits JWT, vehicle and error results, and the fragment
 * reacts to each one. When a JWT arrives, or at once for social-network accounts through
 * getJwtIfNeeded, onCustomerCreated may first authorize transit and refresh the transit-tab
 * preference. It then registers the push token, sets the base URL and auth string, and either
 * creates a vehicle or navigates. Navigation ends on the thank-you activity or on the phone
 * verification screen, and locationManager must be set in onCreate before any transit check runs.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import com.google.firebase.messaging.FirebaseMessaging
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.PushUtils
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.transit.location.TransitFragmentInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseRegistrationFragment : ScreenTrackAbstractFragment() {

    /**
     * Scoped to the host activity, so every registration fragment in it reads and writes the same
     * newCustomer, country, language and result flows.
     */
    val viewModel: RegistrationViewModel by activityViewModels { viewModelFactory }

    private lateinit var locationManager: TransitLocationManager
    /**
     * Lets a subclass force vehicle creation even when uiParams turns off the vehicle info step.
     */
    var isNeedCreateVehicle: Boolean = false

    /**
     * When a vehicle is created, navigation waits until createdVehicle emits, and that observer
     * then calls signInNavigationAction. Either branch therefore navigates once per successful
     * run.
     */
    private fun onCustomerCreated(customer: CustomerModel) {
        authenticateTransit(customer) {
            completeRegistration(it)

            if (uiParams.isRegistrationVehicleInfoEnabled || isNeedCreateVehicle) {
                viewModel.createVehicle()
            } else {
                signInNavigationAction()
            }
        }
    }

    abstract fun setBasicAuthString()

    private fun loadCountry() {
        lifecycleScope.launch {
            viewModel.country = countryRepository.getCountry()
        }
    }

    /**
     * authenticateTransit always passes back the same customer object that was given to
     * onCustomerCreated, so this works on that object.
     */
    private fun completeRegistration(customer: CustomerModel) {
        registerPushToken(customer)
        trackCampaignUserType(getString(R.string.register_event_name), customer.category)
        initBaseUrl(customer)
        setBasicAuthString()
    }

    private fun registerPushToken(customer: CustomerModel) {
        val application = activity?.application ?: return
        val version = (application as ApplicationParkeon).version
        // Falls back to BATCH when the application has no version loaded.
        val pushSystem = version?.pushSystem ?: Version.PushSystem.getByKey("BATCH")
        val pushToken = PushUtils.getPushToken(application)
        when (pushSystem) {
            Version.PushSystem.BATCH -> {
                // The profile is identified only when there is a hashed id, but region and
                // language are saved to the Batch profile either way.
                if (!TextUtils.isEmpty(customer.person.hashedId)) {
                    Batch.Profile.identify(customer.person.hashedId)
                }
                val profileEditor = Batch.Profile.editor()
                profileEditor.setRegion(customer.favouriteCountryCode)
                profileEditor.setLanguage(customer.getLanguage(application))
                profileEditor.save()

                // The Firebase token is fetched asynchronously. Only a non-empty token is stored
                // locally and sent to the server, and a failed fetch is only printed. The
                // pushToken read above is not used in this branch.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token: String? = task.result
                        if (token != null && token.isNotEmpty()) {
                            PushUtils.savePushToken(application, token)
                            lifecycleScope.launch {
                                val result = BaseRepository.safeApiCall {
                                    Rest.patchCustomerPushToken(customer.login, token)
                                }
                                when (result) {
                                    is HttpResult.Success -> {
                                    }

                                    is HttpResult.Error -> {
                                        // A successful patch needs no action, and errors go to the
                                        // shared response handler.
                                        onUnSuccessResponse(result.parkeonApiError)
                                    }
                                }
                            }.manageProgressbarVisibility()
                        }
                    } else {
                        task.exception?.printStackTrace()
                    }
                }
            }

            // Amazon SNS sends the token already stored by PushUtils instead of fetching a new
            // one.
            Version.PushSystem.AMAZON_SNS -> {
                lifecycleScope.launch {
                    val result = BaseRepository.safeApiCall {
                        Rest.patchCustomerPushToken(customer.login, pushToken)
                    }
                    when (result) {
                        is HttpResult.Success -> {
                        }

                        is HttpResult.Error -> {
                            onUnSuccessResponse(result.parkeonApiError)
                        }
                    }
                }.manageProgressbarVisibility()
            }

            else -> {
            }
        }
    }

    /**
     * Runs only after transit authorization succeeds. The permission callback's result is ignored,
     * so the flow goes on whether or not permission was granted. The progress dialog stays up
     * until the preference is written.
     */
    private fun checkLocationThenContinue(customer: CustomerModel, onComplete: (CustomerModel) -> Unit) {
        locationManager.checkAndRequestLocationPermission { _ ->
            displayProgressDialog()
            lifecycleScope.launch {
                SharedPreferencesManager.getInstance().mAppPrefs.edit {
                    val componentManager = ApplicationParkeon.rootComponent
                    val accessibilityFactory = componentManager?.transitAccessibilityComponent()
                    val accessibilityComponent = accessibilityFactory?.create()
                    val accessibilityManager = accessibilityComponent?.transitAccessibilityManager()

                    // If the root component gives no accessibility manager, the transit tab is
                    // stored as disabled.
                    val isEnabled = if (accessibilityManager != null) {
                        accessibilityManager.isTransitEnabled(locationManager.currentLocation, getString(R.string.transport_flow_key))
                    } else {
                        false
                    }
                    putBoolean("transit_tab_enabled", isEnabled)
                }

                hideProgressDialog()
                // Called from the coroutine after the dialog is hidden, so the caller's next step
                // sees the updated preference.
                onComplete(customer)
            }
        }
    }

    private fun initBaseUrl(customer: CustomerModel) {
        // A null platform leaves the current base URL unchanged.
        customer.platform?.let { Rest.initLocalizedBaseUrl(it) }
    }

    /**
     * There are three outcomes. If the feature is off or no login manager is available, onComplete
     * runs at once. On success the location check runs first. On failure onComplete runs without
     * the location check. setBasicAuthString is called here before authorizing and again in
     * completeRegistration.
     */
    private fun authenticateTransit(customer: CustomerModel, onComplete: (CustomerModel) -> Unit) {
        if (isTransitFeatureEnabled(flowbirdRepository.accountRepository, uiParams)) {
            setBasicAuthString()

            val transitAuthenticationManager = ApplicationParkeon.rootComponent?.transitLoginComponent()?.create(this, getString(R.string.transport_flow_key))?.transitLoginManager()
            if (transitAuthenticationManager != null) {
                transitAuthenticationManager.assignMediaAndAuthorize(
                    customer,
                    credentialsKeeper,
                    {
                        // The customer returned by authorization becomes the current customer, but
                        // the original customer object is the one passed on.
                        flowbirdRepository.accountRepository.currentCustomer = it
                        checkLocationThenContinue(customer, onComplete)
                    },
                    {
                        onComplete(customer)
                    }
                )
                return
            }
        }
        onComplete(customer)
    }

    /**
     * Social-network accounts skip the JWT request. Other accounts wait for jwtResult, which
     * continues with the repository's current customer.
     */
    fun getJwtIfNeeded(customer: CustomerModel) {
        if (customer.person.isCreatedViaSocialNetwork) {
            onCustomerCreated(customer)
        } else {
            viewModel.getJwt()
        }
    }

    open val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java

    fun goToThankYouClass() {
        val intent = Intent(context, thankYouClass)
        // Clearing the task means Back cannot return to the registration screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once at creation. updateNewCustomer recomputes the same code on every resume.
        viewModel.countryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        locationManager = TransitLocationManager(TransitFragmentInstance(this))
        loadCountry()
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so a language or country chosen on another screen is copied into
        // newCustomer before it is used.
        updateNewCustomer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.jwtResult.onEach {
            // A JWT result is dropped if no current customer has been stored yet.
            val customer = flowbirdRepository.accountRepository.currentCustomer ?: return@onEach

            onCustomerCreated(customer)
        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.createdVehicle.onEach {
            signInNavigationAction()
        }.observeInLifecycle(viewLifecycleOwner)

        // All three observers are bound to the view lifecycle, so emissions after the view is
        // destroyed are not handled.
        viewModel.callError.onEach {
            onUnSuccessResponse(it)
        }.observeInLifecycle(viewLifecycleOwner)
    }

    open fun signInNavigationAction() {
        // For example, with trigger "afterRegistration" the user always goes to phone verification
        // with afterRegistration true. With two-step registration off, they go there with false.
        // The cast requires the host activity to be ManualRegistrationActivity.
        val trigger = MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer)
        val afterRegistration = trigger == "afterRegistration"
        if (uiParams.isRegistrationTwoStepsEnabled && !afterRegistration) {
            goToThankYouClass()
        } else {
            (activity as ManualRegistrationActivity).openPhoneVerificationScreen(viewModel.newCustomer?.phone, afterRegistration)
        }
    }

    open fun updateNewCustomer() {
        viewModel.newCustomer?.also { newCustomer ->
            newCustomer.person?.also { person ->
                val userLanguage = viewModel.selectedLanguage?.locale?.language
                    ?: getTranslatedString(R.string.default_language)
                person.language = userLanguage

                val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
                person.favouriteCountry = favouriteCountryCode
                val country = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
                // The current platform is kept when the country code has no deployment country.
                if (country != null) {
                    person.platform = country.platform
                }
            }
        }
    }
}
