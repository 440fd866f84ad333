/*
 * Base activity that routes Android permission requests and child-activity results through shared
 * launchers, and builds the e-wallet migration popups. Each doAfter...Granted method stores a
 * one-shot callback in its own field, then starts the single multiple-permission launcher. The
 * launcher's handler finds the matching callback from the permission names that came back, clears
 * it and calls it with whether every permission was granted. Results from the save-payment-method,
 * confirmation and web-view launchers go to NotificationCenter under distinct numeric keys. The
 * migration popup reads a pending amount from shared preferences, and either button clears it
 * before running the caller's action.
 */
package group.flowbird.mpp.activities

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.save_payment_methods_initializers.SavingPaymentMethodInitializer
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.threatmetrix.ThreatMetrixProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

abstract class ResultActivity : ScreenTrackAbstractActivity() {
    /**
     * Pending callbacks, one per permission group. Each is set just before its request is launched
     * and cleared when the result arrives, so it runs at most once. A second request for the same
     * group before the first returns replaces the earlier callback.
     */
    private var storagePermissionAction: ((isGranted: Boolean) -> Unit)? = null
    private var locationPermissionAction: ((isGranted: Boolean) -> Unit)? = null
    private var cameraPermissionAction: ((isGranted: Boolean) -> Unit)? = null
    private var pushPermissionAction: ((isGranted: Boolean) -> Unit)? = null

    /**
     * Launchers are registered during property initialization, because the Activity Result API
     * needs registration before the activity starts; the raw ActivityResult is forwarded
     * unchanged.
     */
    private val savePaymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        NotificationCenter.notify(69, it)
    }

    private val confirmationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            NotificationCenter.notify(56, it)
        }

    private val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            NotificationCenter.notify(76, it)
        }

    /**
     * Exposed so other code can start confirmation or web-view screens; their results still arrive
     * only through NotificationCenter.
     */
    val getConfirmationActivityResult
        get() = confirmationLauncher

    val getWebViewActivityResult
        get() = webViewLauncher

    @Suppress("SpellCheckingInspection")
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            val isAllowed = map.values.contains(false).not()
            // isAllowed is true only if no returned permission is denied, so an empty map gives
            // true. Storage matches only when every storage name is present; the other groups
            // match on their first name. The groups are checked independently, so a map covering
            // two groups calls both callbacks with the same isAllowed.
            if (map.keys.containsAll(storagePermissions.asList())) {
                takeStorageAction()?.invoke(isAllowed)
            }
            if (map.keys.contains(locationPermissions.first())) {
                // Only location decisions are tracked, as a login event whose method parameter is
                // "allow app" or "decline".
                trackPermissionDecision(isAllowed)
                takeLocationAction()?.invoke(isAllowed)
            }
            if (map.keys.contains(cameraPermissions.first())) {
                takeCameraAction()?.invoke(isAllowed)
            }
            if (map.keys.contains(pushNotificationPermissions.first())) {
                takePushAction()?.invoke(isAllowed)
            }
        }

    /**
     * also runs after the current value is captured, so the caller gets the callback while the
     * field is already null, and a repeated result finds nothing to call.
     */
    private fun takeStorageAction(): ((isGranted: Boolean) -> Unit)? =
        storagePermissionAction.also { storagePermissionAction = null }

    private fun takeLocationAction(): ((isGranted: Boolean) -> Unit)? =
        locationPermissionAction.also { locationPermissionAction = null }

    private fun takeCameraAction(): ((isGranted: Boolean) -> Unit)? =
        cameraPermissionAction.also { cameraPermissionAction = null }

    private fun takePushAction(): ((isGranted: Boolean) -> Unit)? =
        pushPermissionAction.also { pushPermissionAction = null }

    private fun trackPermissionDecision(isAllowed: Boolean) {
        trackEvent(
            getString(R.string.app_server_evt_login),
            bundleOf(
                getString(R.string.app_server_param_method) to
                        if (isAllowed) "allow app" else "decline",
            )
        )
    }

    /**
     * The callback is stored before launching so it is in place when the result comes back. A null
     * action still triggers the request, but nothing is called afterwards.
     */
    fun doAfterCameraPermissionsGranted(action: ((isGranted: Boolean) -> Unit)?) {
        cameraPermissionAction = action
        permissionsLauncher.launch(cameraPermissions)
    }

    fun doAfterLocationPermissionsGranted(action: ((isGranted: Boolean) -> Unit)?) {
        locationPermissionAction = action
        permissionsLauncher.launch(locationPermissions)
    }

    fun doAfterPushNotificationsPermissionGranted(action: (isGranted: Boolean) -> Unit) {
        pushPermissionAction = action
        permissionsLauncher.launch(pushNotificationPermissions)
    }

    /**
     * Only storage asks for a rationale. If the system says one should be shown for any storage
     * permission, an alert is shown and the request starts only when its button is clicked. The
     * return stops the loop at the first such permission, so at most one dialog appears; the
     * callback is already stored either way.
     */
    fun doAfterStoragePermissionsGranted(action: (isGranted: Boolean) -> Unit) {
        storagePermissionAction = action
        for (permission in storagePermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                displayAlertDialog(R.string.dialog_storage_permission_request) { _, _ ->
                    permissionsLauncher.launch(storagePermissions)
                }
                return
            }
        }
        permissionsLauncher.launch(storagePermissions)
    }

    /**
     * Returns null when the preference flow emits no value or a null one. The popup is only built
     * here; the caller decides when to show it.
     */
    suspend fun getEWalletMigrationPopup(
        onNegativeAction: () -> Unit,
        onPositiveAction: () -> Unit
    ): Popup? {
        // A server transfer amount that parses as a Long is written to preferences first, so the
        // flow below sees it. A non-integer string such as "12.5" gives null and leaves the stored
        // value as it was.
        flowbirdRepository.accountRepository.currentCustomer?.person?.walletTransferAmount
            ?.toLongOrNull()
            ?.apply { sharedPreferences.setUserEWalletMigrationAmount(this, flowbirdRepository.accountRepository) }
        val amountFlow = sharedPreferences.eWalletAmountRequiresResolution(flowbirdRepository.accountRepository)
        return (amountFlow.firstOrNull())?.let { amount ->
            if (amount == 0L) {
                Popup(this, uiParams, R.style.Footy_PopUp_Regular_None).apply {
                    setMessage(getTranslatedString(R.string.mpp_e_wallet_migration_complete_message))
                    @Suppress("SpellCheckingInspection")
                    setPositiveButton(
                        R.string.mpp_blueymigration_positive_text,
                        null,
                    )
                }
            } else {
                Popup(
                    this,
                    R.style.Footy_PopUp_Medium_Centred,
                    uiParams.textActionColor,
                    uiParams.textActionColor,
                    0,
                    2131955887
                ).apply {
                    // The favourite country's currency is used to place the currency symbol around
                    // the amount.
                    val currency = NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)?.currency!!
                    // Tapping outside cannot dismiss the offer, so the user has to pick one of the
                    // two buttons.
                    setCanceledOnTouchOutside(false)
                    val formattedAmount = ParkeonUtils.adaptCurrencyPositionToSymbol(
                        amount.toString(),
                        currency
                    )
                    // formattedAmount is passed twice so the template can show the amount in two
                    // places.
                    setMessage(
                        String.format(
                            getTranslatedString(R.string.mpp_e_wallet_migration_message),
                            formattedAmount, formattedAmount
                        )
                    )
                    setNegativeButton(
                        getTranslatedString(R.string.mpp_e_wallet_migration_negative_text)
                    ) { di, _ ->
                        launchNegativeAction(this, this@ResultActivity, onNegativeAction, formattedAmount, di)
                    }
                    setPositiveButton(
                        getTranslatedString(2131955889)
                    ) { di, _ ->
                        launchPositiveAction(this, this@ResultActivity, onPositiveAction, di)
                    }
                }
            }
        }
    }

    /**
     * Runs in the popup's lifecycleScope, so the work is cancelled with the popup's lifecycle. The
     * stored amount is cleared first, so the offer is not built again on the next call.
     */
    private fun launchNegativeAction(
        popup: Popup,
        activity: ResultActivity,
        onNegativeAction: () -> Unit,
        formattedAmount: String,
        dialog: DialogInterface
    ) = popup.lifecycleScope.launch {
        activity.sharedPreferences.setUserEWalletMigrationAmount(null, popup.flowbirdRepository.accountRepository)
        // The follow-up notice repeats the amount and has a single dismiss button.
        // onNegativeAction runs straight after show returns, not when this notice is dismissed.
        Popup(
            popup.context,
            activity.uiParams,
            R.style.Footy_PopUp_Regular_None
        ).apply {
            setCanceledOnTouchOutside(false)
            setMessage(
                String.format(
                    getTranslatedString(R.string.mpp_e_wallet_migration_secondary_message),
                    formattedAmount
                )
            )
            @Suppress("SpellCheckingInspection")
            setNegativeButton(R.string.mpp_blueymigration_positive_text) { dismissedDialog, _ ->
                dismissedDialog.dismiss()
            }
        }.show()
        onNegativeAction()
    }

    /**
     * Clears the stored amount, then calls the caller's action, in the same order as the negative
     * path.
     */
    private fun launchPositiveAction(
        popup: Popup,
        activity: ResultActivity,
        onPositiveAction: () -> Unit,
        dialog: DialogInterface
    ) = popup.lifecycleScope.launch {
        activity.sharedPreferences.setUserEWalletMigrationAmount(null, popup.flowbirdRepository.accountRepository)
        onPositiveAction()
    }

    fun savePaymentMethod(
        paymentMethod: PaymentMethodModel,
        confirmationModel: ConfirmationModel?,
        initializer: SavingPaymentMethodInitializer,
    ) {
        // The initializer decides which screen to start. Its result returns through
        // savePaymentMethodLauncher and is forwarded to NotificationCenter.
        initializer.showActivity(this, paymentMethod, confirmationModel, savePaymentMethodLauncher)
    }

    fun updateThreatMetrixIdIfNeeded(customer: CustomerModel, mustBeChecked: Boolean = true) {
        // Profiling runs only when fraud profiling is active for the customer's country and
        // category and mustBeChecked is true; mustBeChecked defaults to true.
        if (MigrationUtils.isFraudProfilingActive(customer.favouriteCountryCode, customer.customerCategory) && mustBeChecked) {
            ThreatMetrixProvider(this, customer).doProfiling()
        }
    }

    companion object {
        /**
         * Starts the same storage request as the rationale dialog's button. It stores no callback,
         * so whatever storage callback is pending receives the result.
         */
        @JvmStatic
        fun onStorageRationaleClicked(activity: ResultActivity, dialog: DialogInterface, which: Int) =
            activity.permissionsLauncher.launch(storagePermissions)

        @Suppress("SpellCheckingInspection")
        private val storagePermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        } else {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }

        /**
         * The result handler matches location on the first entry, ACCESS_FINE_LOCATION.
         */
        @Suppress("SpellCheckingInspection")
        private val locationPermissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )

        @Suppress("SpellCheckingInspection")
        private val cameraPermissions = arrayOf(
            android.Manifest.permission.CAMERA
        )

        /**
         * POST_NOTIFICATIONS is a runtime permission only from API 33.
         */
        @Suppress("SpellCheckingInspection")
        private val pushNotificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        // True while a storage permission required on this API level is still not granted
        private fun Context.hasLegacyStoragePermissions() = (
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) || (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) != PackageManager.PERMISSION_GRANTED
        )

        /**
         * True when a storage permission the download manager relies on is still missing. On API
         * 30 with read denied it gives true; on API 33 and above it is always false.
         */
        fun areDownloadManagerPermissionsNeeded(context: Context) = context.hasLegacyStoragePermissions()
    }
}
