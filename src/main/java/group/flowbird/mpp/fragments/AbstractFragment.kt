/*
 * Base fragment that gives app screens shared behaviour: it injects repositories when constructed,
 * resolves translated strings through the hosting activity, builds Popup dialogs and shows them
 * through that activity, and hands permission requests to a ResultActivity host. Network results
 * come in through the Retrofit callbacks. A failed HTTP response goes to the host activity's
 * handler, and a transport failure becomes a warning dialog. onUnSuccessResponse records an
 * analytics event and then either reloads the customer to show the blocked-invoice dialog, marks
 * the user blocked, or shows a generic error message. On every resume the fragment checks for a
 * current customer and, if there is none, sends the user to login.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.github.paolorotolo.appintro.AppIntro
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.splitinstall.SplitInstallManager
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AbstractRegistrationActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AlertDialogActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.GASWarningActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.di.ViewModelFactory
import group.flowbird.mpp.dialogs.PaymentGuidingDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.GenerateTransitError
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base class for fragments; as a Retrofit Callback<Any> it can be passed directly as the handler
 * for untyped calls.
 */
abstract class AbstractFragment : ProgressBarFragment<ScreenManager>(), Callback<Any> {

    /**
     * Set to true only in onResume when no current customer exists; nothing in this class sets it
     * back, so isUserAuthenticated stays false for this instance once it has been set.
     */
    private var needsLogin: Boolean = false

    @Inject
    lateinit var bookmarkRepository: BookMarkRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    @Inject
    lateinit var flowbirdDBRepository: FlowbirdDBRepository

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var moduleManager: SplitInstallManager

    @Inject
    lateinit var parkFacilityProvider: ParkFacilityProvider

    @Inject
    lateinit var parkFacilityRepository: ParkFacilityRepository

    @Inject
    lateinit var parkingRepository: ParkingRepository

    @Inject
    lateinit var paymentMethodsRep: PaymentMethodsRepository

    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var secureV2Params: SecureV2Params

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the generator is only created, bound to this fragment, the first time a transit
     * error is shown.
     */
    val transitErrorGenerator by lazy { GenerateTransitError(this) }

    val repository: FlowbirdRepository
        get() = flowbirdRepository

    val resHelper: ResourceHelper
        get() = resourceHelper

    /**
     * Used as the screen name in the API error analytics event; when null, onUnSuccessResponse
     * falls back to a part of the activity's local class name.
     */
    open val screenTitle: String? = null

    @StringRes
    open val headerStringResId: Int? = null

    var navitiaJourneyPlanner: NavitiaJourneyPlanner? = null

    init {
        // Injection happens at construction, before any lifecycle callback. If rootComponent is
        // null, the lateinit fields stay unset, and the first access (for example in onResume)
        // throws UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    val isUserAuthenticated: Boolean
        get() = !needsLogin

    @CallSuper
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessageId: Int? = null) {
        // The custom message is translated only when an id is given; otherwise null is passed and
        // the progress view uses its own default.
        displayProgress(
            isShadowed,
            specificMessageId?.let { getTranslatedString(specificMessageId) }
        )
    }

    @CallSuper
    fun hideProgressDialog() {
        hideProgress()
    }

    fun setUpSearchAction(
        menu: Menu,
        onTextChange: (String?) -> Unit,
        @StringRes queryHintId: Int? = null,
        isIconifiedByDefault: Boolean = true,
        initialQuery: String? = null
    ) {
        (activity as? AbstractActivity)?.setUpSearchAction(
            menu,
            onTextChange,
            queryHintId,
            isIconifiedByDefault,
            initialQuery
        )
    }

    /**
     * Shorthand to display an alert dialog from string resource IDs.
     * */
    fun showAlertDialog(
        @StringRes title: Int? = null,
        @StringRes message: Int? = null,
        cancelable: Boolean = true,
        positiveOnClick: DialogInterface.OnClickListener? = null,
        onCancelClick: DialogInterface.OnClickListener? = null
    ) {
        // Resolves the resource ids through the translation lookup and delegates to the String
        // overload, which keeps the default OK label for the positive button.
        showAlertDialog(
            title = title?.let { getTranslatedString(it) },
            message = message?.let { getTranslatedString(it) },
            cancelable = cancelable,
            positiveOnClick = positiveOnClick,
            onCancelClick = onCancelClick
        )
    }

    /**
     * Shows an alert dialog; buttons are added only for the given listeners.
     */
    fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        cancelable: Boolean = true,
        positiveOnClick: DialogInterface.OnClickListener? = null,
        onCancelClick: DialogInterface.OnClickListener? = null,
        @StringRes positiveButtonTitle: Int = R.string.ok
    ) {
        // Without an attached context nothing is shown; the dialog is styled with uiParams and
        // shown through the host activity.
        context?.let {
            val dialog = Popup(it, uiParams)
            dialog.setCancelable(cancelable)
            dialog.setTitle(title)
            dialog.setMessage(message)
            // A button is added only for a listener that is present, so passing no listeners gives
            // a dialog without action buttons.
            positiveOnClick?.let { dialog.setPositiveButton(positiveButtonTitle, it) }
            onCancelClick?.let { dialog.setNegativeButton(R.string.message_cancel, it) }
            displayDialog(dialog)
        }
    }

    /**
     * Checks whether Google Play services are available.
     */
    fun checkPlayServices(): Int? {
        // Returns null when detached; otherwise returns the status code from
        // GoogleApiAvailability, which is ConnectionResult.SUCCESS when services are usable.
        val context = activity ?: return null
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    }

    fun dismissAlertDialog() {
        (activity as AbstractActivity?)?.dismissAlertDialog()
    }

    /**
     * Returns null when the host is not an AbstractActivity; otherwise the activity looks up the
     * named string and falls back to defVal.
     */
    fun getDynamicTranslatedString(stringName: String, defVal: CharSequence) =
        (activity as? AbstractActivity)?.getTranslatedString(stringName, defVal)

    fun TextInputLayout.clearField() {
        // Clears only a non-empty field, which avoids an extra setText that would notify the
        // field's text watchers for no change.
        if (editText?.text.isNotNullOrEmpty()) editText?.setText("")
    }

    /**
     * The extension and this member both compile to clearField(TextInputLayout) on the JVM, so
     * this one is renamed to avoid the signature clash.
     */
    @JvmName("clearFieldOf")
    fun clearField(field: TextInputLayout) = field.clearField()

    fun hideSoftKeyboard() {
        // Has an effect only when the host is an AuthenticatedActivity; other hosts leave the
        // keyboard as it is.
        activity?.let {
            (activity as? AuthenticatedActivity)?.hideSoftKeyboard()
        }
    }

    fun lordenoSdkIsUnauthorized(message: String): Boolean {
        // Exact, case-sensitive match against the marker message reported by the transit SDK for
        // an expired or invalid token.
        return "Unauthorized_Message" == message
    }

    fun getTranslatedString(@StringRes resId: Int): String {
        // Returns an empty string when the fragment is detached or its activity is finishing,
        // because translateOrGetString returns "" in those cases.
        return translateOrGetString(resId).toString()
    }

    fun getTranslatedString(context: Context?, @StringRes resId: Int): String {
        // With a context, this uses the plain platform resource and skips the activity's
        // translation; without one, it falls back to the translated lookup.
        return context?.getString(resId) ?: getTranslatedString(resId)
    }

    fun getTranslatedStringByName(stringName: String): String {
        // An unknown name resolves to id 0; translateOrGetString turns id 0 into "" only for hosts
        // that are not AbstractActivity.
        return getTranslatedString(getTranslationIntId(stringName))
    }

    /**
     * Fetches a translation ID by its [stringId] name in string.xml.
     *
     * @param stringId Key name in string.xml of the desired string.
     */
    fun getTranslationIntId(stringId: String): Int {
        // The lookup uses the host's package name, so it needs an attached activity to find app
        // strings.
        return resources.getIdentifier(stringId, "string", activity?.packageName)
    }

    fun displayDialog(dialog: Popup) {
        (activity as AbstractActivity?)?.displayDialog(dialog)
    }

    fun displayMessage(@StringRes messageId: Int) {
        (activity as AbstractActivity?)?.displayAlertDialog(messageId)
    }

    fun displayMessage(message: String) {
        (activity as AbstractActivity?)?.displayAlertDialog(message)
    }

    fun displayUnSuccessResponseMessage(
        unSuccessResponse: Response<*>, userErrorMessages: Map<String, Int>
    ) {
        // Does nothing when detached; the message id is chosen by UserErrorProvider from the
        // response and the caller's error-key-to-resource map.
        val context = context ?: return
        val messageId = UserErrorProvider.getUserErrorMessageResID(unSuccessResponse, userErrorMessages)
        val errorDialog = ParkeonUtils.createErrorDialog(
            context,
            null,
            messageId,
            uiParams.primary100
        )
        displayDialog(errorDialog)
    }

    /**
     * Branches are checked in order. For example, a 503 whose rawMessage is "UNAVAILABLE_HOST"
     * shows the unavailable-host text, not the maintenance text. The maintenance text appears only
     * for 503 when uiParams enables it; anything else uses the error's own messageId.
     */
    open fun displayUnSuccessResponseErrorMessage(error: ParkeonApiError) =
        when {
            error.rawMessage == "UNAVAILABLE_HOST" || error.rawMessage.contains(ErrorWording.NO_CONNECTION_MESSAGE.message) -> {
                displayMessage(getTranslatedString(R.string.display_unavailable_host_message))
            }
            uiParams.isMaintenancePeriodMessageEnabled && error.errorCode == 503 ->
                displayMessage(getTranslatedString(R.string.maintenance_period_message))
            else -> displayMessage(error.messageId)
        }

    fun displayFailResponseErrorMessage(t: Throwable) {
        t.printStackTrace()
        // ParkeonApiError maps the throwable to a user-facing resource id, which is then shown as
        // a warning.
        displayFailResponseErrorMessage(ParkeonApiError(t).messageId)
    }

    fun displayFailResponseErrorMessage(@StringRes errorMessageResId: Int) {
        // Warning title plus the given message; the only button is OK, and it just dismisses the
        // dialog.
        showAlertDialog(R.string.message_warn,
            errorMessageResId,
            positiveOnClick = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    fun TextInputLayout?.takeIfAvailable(): TextInputLayout? {
        // Returns null for a missing, hidden or disabled layout, so callers can chain with ?. and
        // skip fields the user cannot edit.
        return if (this != null && visibility == View.VISIBLE && isEnabled) this else null
    }

    fun getApiErrorMessageResID(code: Int) = ParkeonUtils.getApiErrorMessageResID(code)

    fun isActiveStatusOfUser(): Boolean {
        // False when there is no logged-in customer or no person record; otherwise the status must
        // equal "active" exactly.
        val person = flowbirdRepository.accountRepository.currentCustomer?.person ?: return false
        return person.status == "active"
    }

    /**
     * Displays the payment guiding dialog with the given message and link action.
     */
    fun showPaymentGuidingDialog(message: String, onLinkClick: () -> Unit) {
        // Skipped when detached; unlike showAlertDialog, this dialog is shown directly and not
        // through the host activity.
        context?.let {
            val dialog = PaymentGuidingDialog(it, uiParams)
            dialog.setTextMessage(message)
            dialog.setLinkText(R.string.payment_guiding_dialog_link)
            dialog.setOnLinkClickListener(onLinkClick)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu is called and menu icons get tinted.
        setHasOptionsMenu(true)
        // Only a MainActivity host supplies a journey planner; any other host leaves it null.
        navitiaJourneyPlanner = (activity as? MainActivity)?.navitiaJourneyPlanner
        (activity as? AuthenticatedActivity)?.updateInAppAwareListener(this::class)
    }

    override fun onResume() {
        super.onResume()
        Log.v(FragmentResume, this.javaClass.simpleName)

        // Checked on every resume, so a session lost while the screen was in the background is
        // detected when it returns.
        if (flowbirdRepository.accountRepository.currentCustomer == null) {
            needsLogin = true
            redirectToLogin()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the screen leaves view so it does not stay open over the next
        // screen.
        hideSoftKeyboard()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Tints every menu item icon with the themed nav bar colour; items without an icon are
        // skipped.
        menu.children.forEach { item ->
            item.icon?.let {
                it.applyTintColorOnDrawable(uiParams.navBarActionColor)
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Only non-success responses are handled, and they go to the host's AlertDialogActivity
        // handler, not to this class's onUnSuccessResponse. The nullable cast throws if a host is
        // attached that is not an AlertDialogActivity.
        if (!response.isSuccessful)
            (activity as AlertDialogActivity?)?.onUnSuccessResponse(ParkeonApiError(response))
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        t.printStackTrace()
        // Transport-level failures (no HTTP response) become the warning dialog built from the
        // throwable.
        displayFailResponseErrorMessage(t)
    }

    open fun onUnSuccessResponse(error: ParkeonApiError) {
        // Does nothing without an AbstractActivity host; the deployment country is chosen from the
        // customer's favourite country, which may be null.
        val activity = activity as AbstractActivity? ?: return
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(flowbirdRepository.accountRepository.currentCustomer?.person?.favouriteCountry)

        // The fallback screen title keeps everything from the first '.' on, so
        // "activities.MainActivity" is logged as ".MainActivity".
        val localClassName = activity.localClassName
        activity.trackEvent(
            getString(R.string.event_api_error),
            bundleOf(
                getString(R.string.parameter_error_message) to error.rawMessage,
                getString(R.string.parameter_error_number) to error.errorCode,
                getString(R.string.parameter_error_screen_title) to (screenTitle ?: localClassName.substring(localClassName.indexOf('.')))
            )
        )

        // Order matters: the blocked-invoice check runs before the auto-blocking check, so a
        // failed-payment error in a post-payment setup shows the invoice dialog instead of setting
        // the blocked flag.
        when {
            isBlockedInvoice() && error.rawMessage.contains(ErrorWording.BLOCKED_FAILED_PAYMENT.message) -> {
                // The dialog first reloads the customer from the server; the empty lambda means
                // nothing extra runs when it is dismissed.
                displayBlockedInvoiceDialog { }
            }

            // Auto-blocking applies only when the deployment country enables it and the error
            // wording is one of the three blocked kinds.
            deploymentCountry != null && deploymentCountry.autoBlockingAccountActive &&
                    (error.errorWording == ErrorWording.BLOCKED_USER_MESSAGE ||
                            error.errorWording == ErrorWording.BLOCKED_EMPLOYEE_MESSAGE ||
                            error.errorWording == ErrorWording.BLOCKED_FAILED_PAYMENT
                            ) -> {
                // Writing the shared blocked-user LiveData lets observers react; then a
                // notification with BottomNavData targets the admin parking tab.
                repository.accountRepository.isUserBlocked().value = true
                NotificationCenter.notify(5, NoTitleActivity.BottomNavData(R.id.adminParkingFragment))
            }

            else -> displayUnSuccessResponseErrorMessage(error)
        }
    }

    /**
     * Casts the host to ResultActivity, so a call from a fragment hosted elsewhere throws
     * ClassCastException; the same holds for the two public permission helpers below.
     */
    private fun doAfterStoragePermissions(action: (Boolean) -> Unit) {
        (activity as ResultActivity).doAfterStoragePermissionsGranted(action)
    }

    fun doAfterCameraPermissionsGranted(action: ((Boolean) -> Unit)?) {
        (activity as ResultActivity).doAfterCameraPermissionsGranted(action)
    }

    fun doAfterLocationPermissionsGranted(action: ((Boolean) -> Unit)?) {
        (activity as ResultActivity).doAfterLocationPermissionsGranted(action)
    }

    /**
     * The action is only ever called with true. If the storage permission is denied, it is not
     * called at all.
     */
    fun runDownloadManagerWithStoragePermissionCheck(action: (Boolean) -> Unit) {
        val context = context ?: return
        if (ResultActivity.areDownloadManagerPermissionsNeeded(context)) {
            doAfterStoragePermissions {
                if (it) action(true)
            }
        } else {
            action(true)
        }
    }

    fun goToGASWarningActivity() {
        val context = context ?: return
        // Starts the warning activity with an empty options bundle, using the fragment's context.
        ContextCompat.startActivity(
            context,
            Intent(context, GASWarningActivity::class.java),
            bundleOf()
        )
    }

    fun showParkingEligibilityWarning() {
        // Nothing is shown when no eligibility is loaded; monthly-invoice customers get the
        // quantity-limit text, and all others get the suspended text.
        val eligibility = flowbirdRepository.accountRepository.currentEligibility ?: return
        if (eligibility.isMonthlyInvoice)
            showQuantityLimitWarning()
        else
            showEligibilityErrorWarning()
    }

    private fun showQuantityLimitWarning() {
        val activity = activity ?: return

        val eligibility = flowbirdRepository.accountRepository.currentEligibility ?: return
        // A missing limit is treated as 0. With maxQuantity 3, the message is the template
        // formatted as format(3, 3); both placeholders receive the same value.
        val maxQuantity = eligibility.maxQuantity ?: 0
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // Business customers always get the suspended text, whatever their quantity limit.
        val message = if(currentCustomer?.category == CustomerCategory.BUSINESS)
            getTranslatedString(R.string.is_suspended)
        else
            getTranslatedString(R.string.parking_exceeds_message).format(maxQuantity, maxQuantity)

        val dialog = Popup(
            activity,
            uiParams,
            R.string.eligibility_criteria_check
        ).apply {
            // Not cancelable, so the user must tap OK; this also applies to the eligibility error
            // dialog below.
            setCancelable(false)
            setMessage(message)
            setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        }

        displayDialog(dialog)
    }

    private fun showEligibilityErrorWarning() {
        val activity = activity ?: return

        val dialog = Popup(
            activity,
            uiParams,
            R.string.eligibility_criteria_check
        ).apply {
            setCancelable(false)
            setMessage(getTranslatedString(R.string.is_suspended))
            setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        }

        displayDialog(dialog)
    }

    fun displayBlockedInvoiceDialog(onDismiss: () -> Unit) {
        val currentActivity = activity ?: return
        // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment is
        // destroyed before it returns.
        lifecycleScope.launch {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            // Without a current customer, an empty login is sent.
            val login = currentCustomer?.login ?: ""

            when (val result = BaseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }) {
                is HttpResult.Success<*> -> {
                    val account = flowbirdRepository.accountRepository
                    // The fresh customer replaces the cached one before the blocked state is
                    // recomputed from its local failed-payment status.
                    account.currentCustomer = result.data as CustomerModel
                    val currentPaymentStatus = account.currentCustomer?.isLocalFailedPaymentStatus ?: false
                    // Writes only on a real change, because setting a LiveData value always
                    // dispatches to its observers.
                    if (account.isUserBlocked().value != currentPaymentStatus) {
                        account.isUserBlocked().value = currentPaymentStatus
                    }
                    account.currentCustomer?.let {
                        // Fleet members see an ownership message with a plain OK; other customers
                        // see the blocked-invoice message with a pay-now action.
                        val message = if (it.isFleetMember) R.string.msg_is_owned_by_fleet_member_error_message else R.string.msg_invoice_blocked_error_message
                        val actionLabel = if (it.isFleetMember) R.string.ok else R.string.pay_now

                        val dialog = Popup(currentActivity, uiParams).apply {
                            setCancelable(true)
                            setMessage(message)
                            setPositiveButton(actionLabel) { dialog, _ ->
                                when {
                                    it.isFleetMember -> dialog.dismiss()
                                    else -> {
                                        dialog.dismiss()
                                        // If there is a back stack, the screen manager pushes the
                                        // invoice history fragment; otherwise a MainActivity host
                                        // opens its own invoice history screen.
                                        if (currentActivity.supportFragmentManager.backStackEntryCount > 0) {
                                            screenManager?.goToFragment(InvoiceHistoryFragment::class.java.canonicalName)
                                        } else {
                                            (currentActivity as? MainActivity)?.openInvoiceHistoryScreen()
                                        }
                                    }
                                }
                            }
                            // onDismiss runs however the dialog closes: button, back press or
                            // touch outside, since it is cancelable.
                            setOnDismissListener { onDismiss() }
                            // Only the pay-now button gets the error colour.
                            if (!it.isFleetMember) setButtonPositiveTextColor(uiParams.error100)
                        }
                        displayDialog(dialog)
                    }
                }

                is HttpResult.Error -> this@AbstractFragment.onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    fun isFragmentVisible(): Boolean {
        // The fragment counts as visible only if it is the last fragment added to the activity's
        // manager (compared by class name), is added and visible, and its state is not saved. Two
        // instances of the same class cannot be told apart by this check.
        val currentFragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
        val currentFragmentName = currentFragment?.javaClass?.canonicalName
        return currentFragmentName == this.javaClass.canonicalName && isAdded && isVisible && !isStateSaved
    }

    fun isBlockedInvoice(): Boolean {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return false
        // Requires both a post-payment setup and a locally failed payment; with no customer the
        // result is false.
        return isPostPayment() && currentCustomer.isLocalFailedPaymentStatus
    }

    fun isPostPayment(): Boolean {
        return MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)
    }

    /**
     * The Kotlin getter of a property named isPostPayment compiles to isPostPayment(), which would
     * clash with the function above, so the getter is renamed for the JVM.
     */
    @get:JvmName("getIsPostPayment")
    val isPostPayment: Boolean
        get() = isPostPayment()

    fun isFpsActive(): Boolean {
        // False without a host or with a host that is not an AbstractActivity; otherwise the
        // activity decides.
        return if (activity == null) false else (activity is AbstractActivity && (activity as AbstractActivity).isFpsActive())
    }

    private fun translateOrGetString(@StringRes id: Int): CharSequence =
        activity?.takeIf {
            !it.isFinishing
        }?.let {
            when (it) {
                is AbstractActivity -> it.getTranslatedText(id)
                else -> if (id != 0) getString(id) else ""
            }
        } ?: ""

    /**
     * Redirects user to the login screen unless already in a login or registration flow.
     * */
    private fun redirectToLogin() {
        when {
            // Skipped while the user is already in login, registration, password, intro, country
            // or conditions screens, which are meant to run without a customer.
            activity !is LoginActivity && activity !is AbstractRegistrationActivity &&
                    activity !is NewPasswordActivity && activity !is ForgotPasswordActivity &&
                    activity !is AppIntro && activity !is ManualRegistrationActivity &&
                    activity !is MessageSentActivity && activity !is AccountSetupActivity &&
                    activity !is ConditionAcceptanceActivity && activity !is CountrySelectionActivity -> {
                // NEW_TASK with CLEAR_TASK replaces the whole task, so back navigation cannot
                // return to the authenticated screens.
                val loginIntent =
                    Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(loginIntent)
            }
        }
    }

    fun showSoftKeyboard(focusedView: View) {
        // The keyboard is requested only if the view actually takes focus.
        if (focusedView.requestFocus()) {
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
    }

    fun showTransitError(errorType: ErrorType) {
        // The generator turns the error type into message text, which then goes through the
        // unauthorized check below.
        showTransitError(transitErrorGenerator.getError(errorType))
    }

    fun showTransitError(message: String) {
        when {
            // An unauthorized SDK message is replaced by the token-expired text, and confirming
            // that dialog redirects to login.
            lordenoSdkIsUnauthorized(message) -> {
                showTransitError(getTranslatedString(R.string.transit_error_token_expired)) {
                    redirectToLogin()
                }
            }
            else -> showTransitError(message, null)
        }
    }

    /**
     * Not cancelable. confirm runs before the dialog is dismissed, and a null confirm just closes
     * the dialog.
     */
    fun showTransitError(message: String, confirm: (() -> Unit)?) {
        context?.let {
            val dialog = Popup(it, uiParams, R.string.message_error).apply {
                setCancelable(false)
                setMessage(message)
                setPositiveButton(R.string.ok) { _, _ ->
                    confirm?.invoke()
                    dismiss()
                }
            }

            displayDialog(dialog)
        }
    }

    companion object {
        /**
         * Verbose log tag used by onResume to record which fragment class resumed.
         */
        const val FragmentResume = "fopen"
    }
}
