/*
 * Runs the launch screen while startup data loads, then sends the user to the right screen and
 * finishes itself. The onCreate method stores any deep-link map position and the push payload,
 * then launches translation sync, the version check and the trademark download. Each task sets a
 * volatile flag and calls checkAllLoaded. The MotionLayout transition holds a readyToNavigate gate
 * closed while it plays. When all four conditions hold, proceedAfterVersionCheck either shows the
 * optional-update popup or calls navigateToNextScreen. That method settles the favourite country,
 * and handleDeepLink then routes on the deep-link path or on the push payload.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.asyn_storage.AsyncStorage
import group.flowbird.mpp.databinding.SplashBinding
import group.flowbird.mpp.model.AppVersions
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.map.data.PositionLatLonZoom
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.TranslationService
import group.flowbird.mpp.translation.TranslationsResultReceiver
import group.flowbird.mpp.utils.AccountSetupUtil
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.version.VersionManager
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements TranslationsResultReceiver.Receiver so the translation service can report the end of
 * its sync through onReceiveResult.
 */
class SplashActivity : ResultActivity(), TranslationsResultReceiver.Receiver {

    /**
     * Used as the log tag in handleVersionResult.
     */
    private val className = SplashActivity::class.java.canonicalName

    override val trackScreenNameResId: Int = R.string.str_parkeonAppLinkSplashScreen

    private lateinit var binding: SplashBinding

    /**
     * Set by handleVersionResult and read by proceedAfterVersionCheck for its updateUrl.
     */
    private var version: Version? = null
    /**
     * Set only when an update is available but not mandatory. It makes proceedAfterVersionCheck
     * offer the update popup before moving on.
     */
    private var updateAvailable = false
    /**
     * Makes sure the splash timing is reported on the first onResume only, even though onResume
     * runs again after every pause.
     */
    private var timingTracked = false
    private var translationsReceiver: TranslationsResultReceiver? = null
    /**
     * Copy of intent.data, read later by handleDeepLink and verifyEmailToken.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Push payload from the launching intent, used by routeFromPushPayload when no deep-link path
     * matches.
     */
    private var pushBundle: Bundle? = null
    /**
     * Stays -1 until onCreate stores the start time, which onResume and checkAllLoaded subtract
     * from the current time.
     */
    private var startTimeMillis: Long = -1L

    /**
     * These three flags are written from the translation receiver callback and from the loading
     * coroutine, and they are read in checkAllLoaded.
     */
    @Volatile private var translationsDone = false
    @Volatile private var versionChecked = false
    @Volatile private var trademarkLoaded = false

    /**
     * Starts true, so navigation is not blocked when no transition listener is installed. The
     * listener sets it to false when the transition starts and back to true when it completes.
     */
    private var readyToNavigate = true
    /**
     * Decides whether startLoginWithTransition builds a shared-element animation.
     */
    private var hasMotionLayout = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen API needs installSplashScreen to be called before super.onCreate.
        val splashScreen = installSplashScreen()
        splashScreen.setOnExitAnimationListener(SplashExitListener())
        super.onCreate(savedInstanceState)
        trackEvent(getString(R.string.str_parkeonAppLinkSplashScreen), null)
        binding = SplashBinding.inflate(LayoutInflater.from(this))
        // The inflated root may or may not be a MotionLayout. Both the transition listener and the
        // shared-element options depend on this check.
        hasMotionLayout = binding.root is MotionLayout
        startTimeMillis = System.currentTimeMillis()
        setContentView(binding.root)
        ApplicationUtils.checkFirstLaunch(this)
        ApplicationUtils.getPackageInfo(applicationContext)?.versionName?.let {
            setAnalyticsUserProperty(getString(R.string.str_optionVersion), it)
        }

        val extras = intent.extras
        pushBundle = extras?.getBundle("batchPushPayload")

        intent.data?.let { deepLinkData ->
            val lat = deepLinkData.getQueryParameter("lat")?.toDoubleOrNull()
            val lon = deepLinkData.getQueryParameter("lon")?.toDoubleOrNull()
            val zoom = deepLinkData.getQueryParameter("zoom")?.toFloatOrNull()

            if (zoom != null && lat != null && lon != null) {
                flowbirdRepository.accountRepository.setDeeplinkPosition(
                    PositionLatLonZoom(
                        lat,
                        lon,
                        zoom
                    )
                )
            } else if (zoom != null) {
                flowbirdRepository.accountRepository.setDeeplinkPosition(
                    PositionLatLonZoom(Double.NaN, Double.NaN, zoom)
                )
            }
        }

        deepLinkUri = intent.data

        // The listener is added only on first creation. After a recreation, readyToNavigate keeps
        // its initial true.
        if (savedInstanceState == null) {
            (binding.root as? MotionLayout)?.addTransitionListener(
                object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(layout: MotionLayout?, start: Int, end: Int) {
                        // Closes the navigation gate, so checkAllLoaded cannot proceed while the
                        // animation plays.
                        setReadyToNavigate(false)
                    }

                    override fun onTransitionChange(
                        layout: MotionLayout?,
                        start: Int,
                        end: Int,
                        progress: Float
                    ) {
                    }

                    override fun onTransitionCompleted(layout: MotionLayout?, id: Int) {
                        // Swaps the window background, then reopens the gate. setReadyToNavigate
                        // reruns checkAllLoaded, so loading that finished during the animation now
                        // leads to navigation.
                        runOnUiThread {
                            window.setBackgroundDrawableResource(R.drawable.splash_background)
                            setReadyToNavigate(true)
                        }
                    }

                    override fun onTransitionTrigger(
                        layout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {
                    }
                }
            )
        }

        // All loading waits for the push-permission step. The three calls run one after another in
        // lifecycleScope. The translation service carries on independently and reports back
        // through onReceiveResult.
        doAfterPushNotificationsPermissionGranted {
            lifecycleScope.launch {
                initTranslations()
                loadAppVersions()
                loadTrademark()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes any alert dialog shown through the base class when the activity leaves the
        // foreground.
        dismissAlertDialog()
    }

    override fun onResume() {
        super.onResume()
        trackScreen(getString(R.string.track_splash_screen))
        if (!timingTracked) {
            timingTracked = true
            trackUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(R.string.track_splash_screen)
            )
        }
        // Rechecks on every resume, so completion can also be picked up here.
        checkAllLoaded()
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // 1 and 2 both end the translation sync, whether it succeeded or not
        if (resultCode == 1 || resultCode == 2) {
            translationsDone = true
            checkAllLoaded()
        }
    }

    // Goes on only once translations, version check and trademark are all done
    private fun checkAllLoaded() {
        // If translations and version are done but the trademark is not, this returns. The later
        // call from loadTrademark tries again. Elapsed time is logged just before routing.
        if (readyToNavigate && translationsDone && versionChecked && trademarkLoaded) {
            BkLog.d("LOADING", "App started for " + (System.currentTimeMillis()- startTimeMillis) + " ms")
            proceedAfterVersionCheck()
        }
    }

    private suspend fun initTranslations() {
        // Without a Looper on the calling thread, a Handler cannot be built, so this returns
        // without starting the sync.
        if (Looper.myLooper() == null) return

        // The handler is bound to the current Looper, so results reach onReceiveResult on this
        // thread.
        val handler = Handler(Looper.myLooper()!!)
        translationsReceiver = TranslationsResultReceiver(handler)
        translationsReceiver?.setReceiver(this)
        val translationsIntent =
            Intent(Intent.ACTION_SYNC, null, this, TranslationService::class.java)
        // The receiver travels as the "receiver" extra so the service can send its result codes
        // back.
        translationsIntent.putExtra("receiver", translationsReceiver)

        // From Android O, a background app may not start a plain service, so
        // startForegroundService is used on the main dispatcher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(translationsIntent)
        } else {
            withContext(Dispatchers.Main) {
                startForegroundService(translationsIntent)
            }
        }
    }

    private suspend fun loadAppVersions() {
        when (val result = BaseRepository.safeApiCall { Rest.getVersion() }) {
            is HttpResult.Success -> {
                val appVersions: AppVersions? = result.data
                val version = appVersions?.version?.first()
                // handleVersionResult returns false for a mandatory update. In that case
                // versionChecked is not set, so navigation waits and the update popup or error
                // dialog takes over.
                version?.let { if (handleVersionResult(it)) { versionChecked = true ; checkAllLoaded() } }
            }

            is HttpResult.Error -> {
                // On a request error, the fallback version goes through the same checks. Its
                // return value is ignored, and the version step counts as done either way.
                handleVersionResult(fallbackVersion())
                versionChecked = true
                checkAllLoaded()
            }
        }
    }

    private suspend fun verifyEmailToken() {
        // Returns without any request when the deep link has no token parameter.
        val token = deepLinkUri?.getQueryParameter("token") ?: return
        when (val result = BaseRepository.safeApiCall { Rest.verifyEmail(token) }) {
            is HttpResult.Success -> {
                // After a successful verification, a current customer is sent to the
                // congratulations screen and anyone else to the login screen.
                if (flowbirdRepository.accountRepository.getCurrentCustomer() != null) {
                    openCongratulations()
                } else {
                    startLoginWithTransition()
                }
            }

            is HttpResult.Error -> {
                val error = result.parkeonApiError
                // A 404 from the verification request opens the login screen flagged as an expired
                // verification. Every other error goes to onUnSuccessResponse.
                if (error.responseErrorCode == 404) {
                    openLoginExpired()
                } else {
                    onUnSuccessResponse(error)
                }
            }
        }
    }

    private suspend fun loadTrademark() {
        when (val result: HttpResult<Trademark?> = BaseRepository.safeApiCall { Rest.getTrademark() }) {
            is HttpResult.Success -> {
                val trademarkResult: Trademark? = result.data

                trademarkResult?.let { tm ->
                    val trademark = Trademark()

                    // The application id is turned into a target-type string. A country is kept
                    // only if its registrationActive contains that string.
                    val id = UiParamsInitializer.AppTargetType.initWithApplicationId(BuildConfig.APPLICATION_ID).toString()

                    // With a hardcoded park facility, only the default favourite country is kept.
                    // The !! requires that country to be present in the downloaded map.
                    if (BuildConfig.HARDCODED_PARK_FACILITY != null) {
                        // we use only one park
                        val deploymentCounty = tm.deploymentCountryMap[uiParams.defaultFavouriteCountry]!!
                        trademark.deploymentCountryMap[deploymentCounty.countryCode] = deploymentCounty
                    } else {
                        // get deployment countries for this app
                        tm.deploymentCountryMap.values
                            .filter { it.registrationActive?.contains(id) == true }
                            .forEach { trademark.deploymentCountryMap[it.countryCode] = it }
                    }

                    // The singleton has to hold the trademark before getDeploymentCountry reads it
                    // on the next lines.
                    TrademarkSingleton.initTrademark(trademark)
                    trademarkLoaded = true
                    val currentDeploymentCountry = TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)

                    // The pinning flag is set before initRest so the rebuilt client uses it. It is
                    // false when the current country is not found.
                    Rest.certificatePinningActive = currentDeploymentCountry?.certificatePinningActive ?: false
                    Rest.initRest()
                    checkAllLoaded()
                }
            }

            is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
        }
    }

    /**
     * Stands in for the server reply when the version request fails, so handleVersionResult can
     * still run.
     */
    private fun fallbackVersion(): Version =
        Version(
            "10.6",
            "10.6",
            "BATCH",
            ""
        )

    /**
     * The first matching branch wins, so exact path matches are tested before the contains checks.
     * The transaction branch tests the whole URI string, query included, not just the path. For
     * example, path /guest with park=A&pos=B opens ticket purchase with A and B.
     */
    private fun handleDeepLink() {
        val deepLinkUri = deepLinkUri
        val uriPath = deepLinkUri?.path
        when {
            // With no deep link, or none that matches, routing falls back to the push payload.
            deepLinkUri == null || uriPath == null -> routeFromPushPayload()
            uriPath == "/newPassword" -> openNewPassword()
            uriPath == "/verification" -> lifecycleScope.launch { verifyEmailToken() }
            uriPath == getString(R.string.str_parkeonAppLinkSubscription) -> openLoginWithExtra("open_rate_plan_screen")
            uriPath.contains(getString(R.string.str_parkeonAppLinkEVCharge)) -> {
                // Passes whatever ParkeonUtils.extractStringAfterLastSlash returns for the path as
                // the extra's value.
                openLoginWithExtra("open_ev_summary_screen", ParkeonUtils.extractStringAfterLastSlash(uriPath))
            }
            uriPath.contains("/guest") -> {
                openPurchaseTicket(deepLinkUri.getQueryParameter("park"), deepLinkUri.getQueryParameter("pos"))
            }
            deepLinkUri.toString().contains(getString(R.string.str_customerTransaction)) -> {
                openLoginWithExtra("open_invoice_history_screen")
            }
            else -> routeFromPushPayload()
        }
    }

    /**
     * Checks are made in order: the lprStart category, then lprStop, then a non-empty vehicle_id.
     * When none apply, it falls back to the plain login transition.
     */
    private fun routeFromPushPayload() {
        when {
            pushBundle?.getString("category") == "lprStart" ->
                openLoginWithExtra("open_session_active_screen")
            pushBundle?.getString("category") == "lprStop" ->
                openLoginWithExtra("open_session_history_screen")
            else -> {
                val vehicleId = pushBundle?.getString("vehicle_id")
                if (vehicleId.isNotNullOrEmpty()) {
                    openLoginWithExtra("open_vehicle_detail_with_id", vehicleId)
                } else {
                    startLoginWithTransition()
                }
            }
        }
    }

    private fun openLoginWithExtra(extra: String, extraData: String? = null) {
        val intent = Intent(this, LoginActivity::class.java).apply {
            // The extra carries extraData when given and true otherwise. LoginActivity reads the
            // key to choose its screen.
            putExtra(extra, extraData ?: true)
            // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to the
            // splash.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun startLoginWithTransition() {
        val intent = Intent(this, LoginActivity::class.java)
        // The deep-link data and the original extras, including the push payload, are handed on to
        // the login screen.
        this.intent.data?.let {
            intent.data = it
            intent.putExtras(this.intent)
        }
        if (this.intent != null && this.intent.extras != null) {
            intent.putExtras(this.intent)
        }

        // When not ready, nothing starts here. checkAllLoaded waits until the transition
        // completes before going on.
        if (readyToNavigate) {
            // The shared-element pairs link the background image and logo by transition name. The
            // started activity needs elements with the same names for them to animate across.
            val options = if (hasMotionLayout) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    Pair(binding.backgroundImage, "splash_background"),
                    Pair(binding.splashScreenLogo, "brand_icon")
                )
            } else {
                null
            }

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

            // If the options bundle is rejected with IllegalArgumentException, the login screen is
            // started without animation.
            try {
                startActivity(intent, options?.toBundle())
            } catch (e: IllegalArgumentException) {
                startActivity(intent)
            }
            finish()
        }
    }

    private fun openNewPassword() {
        val intent = Intent(this, NewPasswordActivity::class.java)
        // Token and platform are forwarded as-is, and each is null when the link lacks it.
        val deepLinkToken = this.intent?.data?.getQueryParameter("token")
        val linkPlatform = this.intent?.data?.getQueryParameter("platform")
        intent.putExtra("SET_DEEP_LINK_TOKEN", deepLinkToken)
        intent.putExtra("SET_LINK_PLATFORM", linkPlatform)
        startActivity(intent)
        finish()
    }

    private fun openLoginExpired() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("expired_email_verification", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun openCongratulations() {
        val intent = Intent(this, CongratulationsActivity::class.java)
        // The registration fragment id sent depends on whether account setup has finished.
        if (AccountSetupUtil.isAccountSetupFinished(this)) {
            intent.putExtra("fragment_registration_id_bundle", 202)
        } else {
            intent.putExtra("fragment_registration_id_bundle", 201)
        }
        startActivity(intent)
        finish()
    }

    /**
     * The parameter named toString carries the pos query value.
     */
    private fun openPurchaseTicket(park: String?, toString: String?) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("open_purchase_ticket_park", park)
        intent.putExtra("open_purchase_ticket_pos", toString)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun proceedAfterVersionCheck() {
        val updateUrl = version?.updateUrl
        // The update popup appears only when the update is optional and the URL is non-empty.
        // Otherwise the user goes straight on.
        if (updateAvailable && !updateUrl.isNullOrEmpty()) {
            showUpdatePopup(updateUrl)
        } else {
            navigateToNextScreen()
        }
    }

    /**
     * Every change of the gate reruns checkAllLoaded, so reopening it can trigger navigation.
     */
    private fun setReadyToNavigate(value: Boolean) {
        readyToNavigate = value
        checkAllLoaded()
    }

    /**
     * Stores the version on this activity and on the application. It returns false only for a
     * mandatory update, which stops the version step from completing. VersionManager judges the
     * update against version.min and version.last.
     */
    private fun handleVersionResult(version: Version): Boolean {
        BkLog.d(className, "version reply")
        this.version = version
        (application as ApplicationParkeon).version = version
        val versionManager = VersionManager(this, version.min, version.last)
        return when {
            versionManager.isUpdateMandatory() -> {
                BkLog.d(className, "App version is too low, update is mandatory")
                // Without an update URL there is nothing to open, so an error dialog is shown, and
                // its button finishes the activity.
                if (version.updateUrl.isEmpty()) {
                    showErrorDialog(R.string.str_updateRequired)
                } else {
                    showMandatoryUpdatePopup(version.updateUrl)
                }
                false
            }
            versionManager.isUpdateAvailable() -> {
                BkLog.d(className, "App update is available, but not mandatory")
                updateAvailable = true
                true
            }
            else -> {
                BkLog.d(className, "App is up to date, no update needed")
                true
            }
        }
    }

    private fun showUpdatePopup(updateUrl: String) {
        // The popup cannot be cancelled. "Update" opens the URL and leaves the popup up, while
        // "Later" dismisses it and continues to navigateToNextScreen.
        val popup = Popup(
            context = this,
            iconId = R.drawable.ic_popup_update,
            iconColor = uiParams.primary100,
            backgroundColor = uiParams.black50,
            title = 0,
            eventListener = null
        )
        popup.setMessage(popup.getTranslatedString(R.string.str_updateAvailableMessage))
        popup.setCancelable(false)
        popup.setPositiveButton(
            popup.getTranslatedString(R.string.str_commonUpdate),
            SplashLabelDialogListener(updateUrl, this)
        )
        popup.setNegativeButton(
            popup.getTranslatedString(R.string.str_commonLater),
            SplashDialogListener(this)
        )
        displayDialog(popup)
    }

    private fun showMandatoryUpdatePopup(updateUrl: String) {
        val popup = Popup(
            context = this,
            iconId = R.drawable.ic_popup_update,
            iconColor = uiParams.primary100,
            backgroundColor = uiParams.black50,
            title = 0,
            eventListener = null
        )
        popup.setMessage(popup.getTranslatedString(R.string.str_updateRequired))
        popup.setCancelable(false)
        popup.setNegativeButton(
            popup.getTranslatedString(R.string.str_commonUpdate),
            SplashDismissLabelDialogListener(updateUrl, this)
        )
        // The update button dismisses the popup before opening the store URL. This listener then
        // finishes the splash, so the app cannot be used below the minimum version.
        popup.setOnDismissListener { finish() }
        displayDialog(popup)
    }

    private fun navigateToNextScreen() {
        // With country selection enabled, there are three cases. A stored favourite country routes
        // on immediately. An existing YB user gets the default country saved without being asked.
        // Otherwise the country picker opens.
        if (uiParams.isFavouriteCountrySelection) {
            val favouriteCountryIdentifier = getParkeonSharedPreference().getString(
                "com.parkeon-mpp.androidapp.favourite_country",
                null
            )
            if (favouriteCountryIdentifier != null) {
                setAnalyticsUserProperty(
                    getString(R.string.str_optionFavouriteLanguage),
                    Locale.getDefault().language
                )
                setAnalyticsUserProperty(
                    getString(R.string.str_favouriteCountry),
                    favouriteCountryIdentifier
                )
                handleDeepLink()
            } else {
                val asyncStorage = AsyncStorage(this)
                if (asyncStorage.getYBUser() != null) {
                    saveFavouriteCountry(uiParams.defaultFavouriteCountry)
                    setAnalyticsUserProperty(
                        getString(R.string.str_favouriteCountry),
                        uiParams.defaultFavouriteCountry
                    )
                    handleDeepLink()
                } else {
                    openCountrySelection()
                }
            }
        } else {
            saveFavouriteCountry(uiParams.defaultFavouriteCountry)
            setAnalyticsUserProperty(
                getString(R.string.str_favouriteCountry),
                uiParams.defaultFavouriteCountry
            )
            handleDeepLink()
        }
    }

    private fun openCountrySelection() {
        // Nothing happens when no trademark is loaded. The codes are cast to ArrayList, which
        // gives null if the list is some other implementation.
        TrademarkSingleton.getTrademark()?.let { trademark ->
            val codes = trademark.getDeploymentCountriesCodesList()
            startActivity(
                CountrySelectionActivity.getIntent(
                    context = this,
                    isShowDefaultFavoriteCountryPopup = true,
                    stringArrayListExtra = codes as? ArrayList<String>,
                    isShowBackButton = false
                )
            )
            finish()
        }
    }

    /**
     * Uses the same preference key that navigateToNextScreen reads. apply() writes the value in
     * the background.
     */
    private fun saveFavouriteCountry(country: String) {
        getParkeonSharedPreference()
            .edit()
            .putString("com.parkeon-mpp.androidapp.favourite_country", country)
            .apply()
        setAnalyticsUserProperty(
            getString(R.string.str_optionFavouriteLanguage),
            Locale.getDefault().language
        )
    }

    private fun showErrorDialog(errorMessage: Int) {
        // The dialog's only button finishes the activity, which ends the app launch.
        displayAlertDialog(errorMessage, null, null, null, SplashFinishDialogListener(this))
    }

    /**
     * Hides the system splash view immediately instead of animating it out.
     */
    private class SplashExitListener : SplashScreen.OnExitAnimationListener {
        override fun onSplashScreenExit(splashProvider: SplashScreenViewProvider) {
            splashProvider.view.visibility = View.GONE
        }
    }

    /**
     * "Later" button: dismisses the popup and continues to navigation.
     */
    private class SplashDialogListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
        override fun onClick(baseDialog: DialogInterface, which: Int) {
            baseDialog.dismiss()
            activity.navigateToNextScreen()
        }
    }

    /**
     * Finishes the activity without dismissing the dialog first.
     */
    private class SplashFinishDialogListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
        override fun onClick(baseDialog: DialogInterface, which: Int) {
            activity.finish()
        }
    }

    /**
     * Opens the URL in a viewer but leaves the popup up, so the user can return to it.
     */
    private class SplashLabelDialogListener(
        private val label: String,
        private val activity: SplashActivity
    ) : DialogInterface.OnClickListener {
        override fun onClick(baseDialog: DialogInterface, which: Int) {
            val uri = Uri.parse(label)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Dismisses first, which fires the mandatory popup's dismiss listener and finishes the
     * activity. It then opens the URL.
     */
    private class SplashDismissLabelDialogListener(
        private val label: String,
        private val activity: SplashActivity
    ) : DialogInterface.OnClickListener {
        override fun onClick(baseDialog: DialogInterface, which: Int) {
            baseDialog.dismiss()
            val uri = Uri.parse(label)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Static versions of the listener behaviours above, taking the activity and dialog as
     * arguments.
     */
    companion object {
        /**
         * Hides the splash view with no exit animation, the same as SplashExitListener.
         */
        @JvmStatic
        fun onSplashExitAnimation(splashProvider: SplashScreenViewProvider) {
            splashProvider.view.visibility = View.GONE
        }

        /** "Later": on to the next screen. */
        @JvmStatic
        fun onSplashDialogClick(activity: SplashActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.navigateToNextScreen()
        }

        /**
         * Finishes the activity and ignores the dialog and which.
         */
        @JvmStatic
        fun onSplashDialogAltClick(activity: SplashActivity, dialog: DialogInterface, which: Int) = activity.finish()

        /** "Update": opens the store URL and leaves the popup up. */
        @JvmStatic
        fun onLabelDialogClick(label: String, activity: SplashActivity, dialog: DialogInterface, which: Int) =
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(label)))

        /**
         * Dismisses the dialog, then opens the URL through onLabelDialogClick.
         */
        @JvmStatic
        fun onLabelDialogAltClick(label: String, activity: SplashActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            onLabelDialogClick(label, activity, dialog, which)
        }
    }
}
