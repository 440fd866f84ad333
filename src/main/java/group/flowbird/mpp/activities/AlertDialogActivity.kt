/*
 * Shows the activity's alert, progress, back-navigation, store-redirect and blocked-account
 * dialogs, and turns API errors into the right dialog. Every dialog goes through displayDialog,
 * which hides the progress dialog, dismisses the dialog held in currentDialog and then records the
 * new one, so at most one of these alerts stays tracked on screen. Messages given as resource ids
 * are translated with getTranslatedString before display. Back-press dialogs are built on the main
 * thread; if called from another thread, the work is posted there. The companion object gives
 * static entry points to the private click handlers.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import kotlinx.coroutines.launch

abstract class AlertDialogActivity : TranslationsActivity() {
    /**
     * The last dialog shown through displayDialog; it is replaced each time and never set back to
     * null, so it may refer to a dialog already dismissed.
     */
    private var currentDialog: Popup? = null

    /**
     * With a title id this builds a tinted Popup; without one it falls through to the CharSequence
     * overload with no title and no title colour.
     */
    override fun displayAlertDialog(message: CharSequence, @StringRes titleResId: Int?, positiveBtnTitleId: Int?, negativeBtnTitleId: Int?, clickListener: OnClickListener?) {
        if (titleResId != null) {
            val dialogBuilder = Popup(this, uiParams, titleResId).apply {
                setMessage(message)
                // 2131953509: resource id of the default positive button label
                setPositiveButton(positiveBtnTitleId ?: 2131953509, clickListener)
                // A value of 0 means "no negative button", while null still gets the default
                // Cancel label, e.g. null shows Cancel and 0 shows only the positive button.
                if (negativeBtnTitleId != 0) {
                    setNegativeButton(negativeBtnTitleId ?: R.string.LIC_CANCEL)
                }
                // Button colours are applied in the show listener because the buttons can only be
                // fetched once the dialog is shown.
                setOnShowListener {
                    this.tintDialogButtons(it)
                }
            }

            displayDialog(dialogBuilder)
        } else {
            displayAlertDialog(message, null, null, positiveBtnTitleId, negativeBtnTitleId, clickListener)
        }
    }

    override fun displayAlertDialog(message: CharSequence, title: CharSequence?, titleColor: Int?, positiveBtnTitleId: Int?, negativeBtnTitleId: Int?, clickListener: OnClickListener?) {
        // The title is rendered bold from HTML, aligned to the start, and placed above the message
        // in the same text, because the error dialog is created with no separate title.
        val finalTitle = if (title != null) {
            val builder = SpannableStringBuilder()
            val titleBase = ApplicationUtils.formatHtmlString("<b>$title</b>")
            val spannableTitle = SpannableString(titleBase)
            spannableTitle.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val color = titleColor ?: uiParams.primary100
            // A colour of 0, from the argument or from primary100, leaves the title in the default
            // text colour.
            if (color != 0) {
                spannableTitle.setSpan(ForegroundColorSpan(color), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Result layout: title, a blank line, the message, then a trailing newline.
            builder.append(spannableTitle).append('\n').append('\n').append(message).append('\n')
            builder
        } else {
            message
        }
        val dialogBuilder = ParkeonUtils.createErrorDialog(this, null, finalTitle, clickListener, uiParams)
        displayDialog(dialogBuilder)
    }

    fun dismissAlertDialog() {
        // Dismissing is skipped while the activity is finishing or when nothing is showing.
        if (currentDialog?.isShowing == true && !isFinishing) {
            currentDialog?.dismiss()
        }
    }

    /**
     * Order matters: the progress dialog and the previous alert are removed before the new dialog
     * appears. When the activity is finishing, nothing is shown and currentDialog keeps its old
     * value.
     */
    fun displayDialog(dialog: Popup) {
        hideProgressDialog()
        dismissAlertDialog()
        if (!isFinishing) {
            dialog.show()
            currentDialog = dialog
        }
    }

    @CallSuper
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessageId: Int?) {
        // A null id passes a null message to the other overload rather than a translated string.
        val message = specificMessageId?.let { getTranslatedString(specificMessageId) }
        displayProgressDialog(isShadowed, message)
    }

    /**
     * getButton can return null when a button was never added, so each tint is null-safe.
     */
    private fun Popup.tintDialogButtons(dialogInterface: DialogInterface) {
        getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(this@AlertDialogActivity.uiParams.black50)
        getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(this@AlertDialogActivity.uiParams.primary100)
    }

    override fun displayAlertDialog(@StringRes messageResId: Int, @StringRes titleResId: Int?, positiveBtnTitleId: Int?, negativeBtnTitleId: Int?, clickListener: OnClickListener?) {
        val message = getTranslatedString(messageResId)
        displayAlertDialog(message, titleResId, positiveBtnTitleId, negativeBtnTitleId, clickListener)
    }

    override fun displayBackPressedMessage(msgResId: Int, beforeBack: Runnable?) {
        // A resource id of 0 shows nothing and does not navigate back.
        if (msgResId != 0) {
            val message = getTranslatedString(msgResId)
            displayBackPressedMessage(message, beforeBack)
        }
    }

    override fun displayBackPressedMessage(message: String, beforeBack: Runnable?) {
        // The dialog cannot be cancelled, so leaving it means pressing OK, which dismisses it,
        // runs beforeBack and then calls onBackPressed.
        val runnable = Runnable {
            val dialogBuilder = Popup(this@AlertDialogActivity, uiParams).apply {
                setCancelable(false)
                setMessage(message)
                setPositiveButton(R.string.LIC_OK, AlertDialogRunnableClickListener(this@AlertDialogActivity, beforeBack))
            }
            displayDialog(dialogBuilder)
        }
        // Dialogs must be created and shown on the main thread, so work from another thread is
        // posted with runOnUiThread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Display a AlertDialog with two buttons : ContactUs(negative, only when a contact e-mail is known)/Ok(positive).
     * NB: This dialog has no title.
     * @param message id of message displayed in the dialog.
     * @param beforeBack action to perform before running `onBackPressed()`.
     */
    override fun displayBackPressedMessageWithContactUs(@StringRes message: Int, beforeBack: Runnable?) {
        val runnable = ContactUsBackPressedRunnable(message, beforeBack)
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(runnable)
        } else {
            runnable.run()
        }
    }

    override fun openStoreIfAppNotInstalled(appPackage: String, notInstalledMessage: CharSequence?) {
        // Without a message the store opens directly; with one the user confirms first.
        if (notInstalledMessage != null) {
            showStoreRedirectDialog(appPackage, notInstalledMessage)
        } else {
            goToPlayMarket(appPackage)
        }
    }

    private fun showStoreRedirectDialog(packageName: String, message: CharSequence) {
        // One listener serves both buttons; goToPlayMarketOnConfirm tells them apart by the button
        // id.
        val clickListener = OnClickListener { dialog, which -> goToPlayMarketOnConfirm(packageName, dialog, which) }
        val dialogBuilder = Popup(this, uiParams.textActionColor, 0).apply {
            setMessage(message)
            setNegativeButton(R.string.LIC_CANCEL, clickListener)
            setPositiveButton(R.string.GOTO_STORE, clickListener)
        }

        displayDialog(dialogBuilder)
    }

    override fun showCriticalErrorDialog() {
        // Not cancellable and with only one button, so the user's only way out is to restart the
        // app.
        val dialogBuilder = Popup(this, uiParams).apply {
            setCancelable(false)
            setMessage(R.string.IDS_API_ERROR_CRITICAL_MSG)
            setNegativeButton(R.string.LIC_OK) { dialog, which -> abortAndRestartApp(dialog, which) }
        }
        displayDialog(dialogBuilder)
    }

    fun showBlockedUserAlert(apiError: ParkeonApiError, hasEmployeeHeader: Boolean = false) {
        // The support phone comes from the deployment country for uiParams.defaultFavouriteCountry
        // and can be null.
        val phoneNumber = TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)?.contact?.phoneNumber
        val dialogBuilder = getBlockedUserAlertDialog(this, apiError, hasEmployeeHeader, uiParams, phoneNumber) {
            it.dismiss()
        }

        // Showing is launched in the lifecycle scope, on the main dispatcher, and is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            displayDialog(dialogBuilder)
        }
    }

    fun getBlockedUserAlertDialog(
        context: Context,
        apiError: ParkeonApiError,
        hasEmployeeHeader: Boolean = false,
        uiParams: UiParams,
        supportPhoneNumber: String?,
        onOkButtonClickedAction: (dialogInterface: DialogInterface) -> Unit
    ): Popup {
        // Employee status comes from the caller's header flag or from the error's customer
        // category.
        val isEmployee = hasEmployeeHeader || CustomerCategory.getCategory(apiError.category) == CustomerCategory.EMPLOYEE
        // For employees both blocked-account messages become 401251, e.g. an employee receiving
        // 401100 sees the 401251 text. Non-employees keep the error's own message.
        val messageId = when (apiError.messageId) {
            R.string.IDS_API_ERROR_401100, R.string.IDS_API_ERROR_401251 -> {
                if (isEmployee) R.string.IDS_API_ERROR_401251 else apiError.messageId
            }
            else -> apiError.messageId
        }
        (context as AbstractActivity).flowbirdRepository.accountRepository.isUserBlocked.value = apiError.messageId == R.string.IDS_API_ERROR_401100 || apiError.messageId == R.string.IDS_API_ERROR_401251
        return Popup(context, uiParams, R.string.TIT_ACCOUNT_BLOCKED).apply {
            setCancelable(false)
            setMessage(messageId)
            setPositiveButton(R.string.LIC_OK) { dialogInterface, _ -> onOkButtonClickedAction(dialogInterface) }
            // The Contact button appears only for non-employees with one of the two
            // blocked-account messages, and opens a tel: URI for the support number.
            if (!isEmployee && (apiError.messageId == R.string.IDS_API_ERROR_401100 || apiError.messageId == R.string.IDS_API_ERROR_401251)) {
                setNegativeButton(R.string.LIC_CONTACT) { _, _ ->
                    val phoneIntent = Intent(Intent.ACTION_VIEW)
                    phoneIntent.data = Uri.parse("tel:$supportPhoneNumber")
                    try {
                        context.startActivity(phoneIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: no connection, then maintenance (503
     * with the flag on), then blocked status, then the generic message.
     */
    fun onUnSuccessResponse(apiError: ParkeonApiError) {
        if (apiError.rawMessage == "UNAVAILABLE_HOST" || apiError.rawMessage.contains(ErrorWording.NO_CONNECTION_MESSAGE.message)) {
            displayAlertDialog(R.string.IDS_NO_NETWORK_CONNECTION, null, null, null, null)
            return
        }

        if (uiParams.isMaintenancePeriodMessageEnabled && apiError.errorCode == 503) {
            val message = getTranslatedString(R.string.IDS_MAINTENANCE_PERIOD)
            val dialogBuilder = ParkeonUtils.createMaintenanceDialog(this, message, uiParams.textActionColor, uiParams.error100, flowbirdRepository)
            displayDialog(dialogBuilder)
            return
        }

        if (apiError.status == "blocked") {
            showBlockedUserAlert(apiError)
            return
        }

        // A 406 uses the order-specific user message unless the raw message contains the literal
        // text "http(s)?", which String.contains matches as plain text, not as a regex. For
        // example, a 406 with raw message "Order refused" goes through UserErrorProvider.
        val message = if (apiError.errorCode == 406 && !apiError.rawMessage.contains("http(s)?", ignoreCase = true))
            getTranslatedString(UserErrorProvider.getUserErrorMessageResID(apiError, Constants.ORDER_ERRORS))
        else
            getTranslatedString(apiError.messageId)
        displayAlertDialog(message, null, null, null, null)
    }

    private fun goToPlayMarketOnConfirm(packageName: String, dialog: DialogInterface, which: Int) {
        // Only the positive button opens the store; either button closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            goToPlayMarket(packageName)
        }
        dialog.dismiss()
    }

    /**
     * The button id is ignored; any press dismisses and restarts.
     */
    private fun abortAndRestartApp(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ParkeonUtils.abortLaunchAndRestart(this)
    }

    private fun sendMail(mail: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps, and the recipient
        // is passed in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 2131954210: resource id of the message shown when no mail app is available
            displayAlertDialog(2131954210)
        }
    }

    /**
     * Despite its name, the message string is used as the mail recipient; the call site passes the
     * contact e-mail.
     */
    private inner class AlertDialogMessageClickListener constructor(private val activity: AlertDialogActivity, private val message: String) : OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.sendMail(message)
            dialog.dismiss()
        }
    }

    private inner class AlertDialogRunnableClickListener constructor(private val activity: AlertDialogActivity, private val runnable: Runnable?) : OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Dismiss first, then the optional action, then navigate back; the action runs before
            // the activity may finish.
            dialog.dismiss()
            runnable?.run()
            activity.onBackPressed()
        }
    }

    private inner class ContactUsBackPressedRunnable constructor(@StringRes private val messageId: Int, private val beforeBackFunction: Runnable?) : Runnable {
        override fun run() {
            // The contact e-mail is looked up from the current customer's favourite country code,
            // which may be null when there is no customer.
            val country = flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            val contactEmail = TrademarkSingleton.getDeploymentCountry(country)?.contact?.email

            val dialogBuilder = Popup(this@AlertDialogActivity, uiParams).apply {
                setCancelable(false)
                setMessage(messageId)
                setPositiveButton(R.string.LIC_OK, AlertDialogRunnableClickListener(this@AlertDialogActivity, beforeBackFunction))
                // Without a known contact e-mail the dialog has only the OK button.
                if (contactEmail != null) {
                    setNegativeButton(R.string.TIT_CONTACT_US, AlertDialogMessageClickListener(this@AlertDialogActivity, contactEmail))
                }
            }
            displayDialog(dialogBuilder)
        }
    }

    /**
     * Static wrappers that expose the private click handlers to callers outside the class; each
     * one delegates without adding logic of its own.
     */
    companion object {
        @JvmStatic
        fun abortAndRestartOnClick(activity: AlertDialogActivity, dialog: DialogInterface, which: Int) =
            activity.abortAndRestartApp(dialog, which)

        @JvmStatic
        fun runClickAction(action: (DialogInterface) -> Unit, dialog: DialogInterface, which: Int) = action(dialog)

        @JvmStatic
        fun onPlayMarketConfirmClick(activity: AlertDialogActivity, packageName: String, dialog: DialogInterface, which: Int) =
            activity.goToPlayMarketOnConfirm(packageName, dialog, which)

        @JvmStatic
        fun sendMailOnClick(activity: AlertDialogActivity, mail: String, dialog: DialogInterface, which: Int) {
            activity.sendMail(mail)
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissRunAndNavigateBackOnClick(action: Runnable?, activity: AlertDialogActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            action?.run()
            activity.onBackPressed()
        }

        @JvmStatic
        fun onDismissAndBack(action: Runnable?, activity: AlertDialogActivity, dialog: DialogInterface, which: Int) =
            dismissRunAndNavigateBackOnClick(action, activity, dialog, which)
    }
}
