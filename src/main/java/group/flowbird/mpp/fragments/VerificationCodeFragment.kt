/*
 * Drives the phone verification code screen: the typed code goes to the view model, and the view
 * model's result and error flows are collected in onViewCreated for the lifetime of the view. A
 * successful verification leads to a next step chosen by the host activity's type: password reset,
 * manual registration or new phone verification. Errors are turned into messages according to
 * their HTTP status or error wording, or into a support popup that offers a phone call. Dialog
 * click handlers live in a private companion object, so the fragment or popup they act on is
 * passed to them explicitly.
 */
package group.flowbird.mpp.fragments

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.onEach

class VerificationCodeFragment : BaseVerificationCodeFragment() {

    @get:StringRes
    public override val trackScreenNameResId: Int =
        R.string.v2_fragment_verification_code_screen_name

    /**
     * The platform comes from the "registration_type" argument. When there are no arguments or
     * that key is absent, the manual wording is used instead, giving for example a single pair of
     * the platform key and the common_manual text.
     */
    public override val screenTrackedParams: List<Pair<Int, String>>?
        get() {
            val platform = arguments?.getString("registration_type") ?: getString(R.string.common_manual)
            return arrayListOf(Pair(R.string.cd_flowbird_platform_key, platform))
        }

    /**
     * When telephone verification is active for the current customer, leaving needs confirmation
     * first. Otherwise one entry is popped, but only if the back stack has at least one entry;
     * with an empty stack the press does nothing.
     */
    override fun onBackFragmentPressed() {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        when (MigrationUtils.isTelephoneVerificationActive(currentCustomer)) {
            true -> showConfirmationDialog()
            else -> {
                val activity = activity
                if (activity != null) {
                    val supportFragmentManager: FragmentManager? = activity.supportFragmentManager
                    if (supportFragmentManager != null && supportFragmentManager.backStackEntryCount >= 1) {
                        supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * The activity's window is switched back to resize mode when this screen is no longer in
     * front, undoing the pan mode set in onResume.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Pan mode is used only while this screen is resumed, so the keyboard shifts the window rather
     * than resizing it.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * A null currentPhone is sent as an empty string rather than blocking the request.
     */
    override fun onVerificationButtonClicked() {
        val enteredOTP = verificationBinding.verificationEditText.text.toString()
        viewModel.verifyCode(
            enteredCode = enteredOTP,
            phone = currentPhone ?: ""
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is detached, no colours, listener or flow observers are set up at all.
        val activity = activity ?: return

        verificationBinding.verificationButton.applyColor(uiParams.primary100)
        verificationBinding.verificationButton.applyTextColor(uiParams.primaryButton100)

        verificationBinding.verificationEditText.editCodeReal.setOnKeyListener { v, keyCode, event ->
            onEnterKeyPressed(activity, v, keyCode, event)
        }

        viewModel.callError
            .onEach { onUnSuccessResponse(it) }
            .observeInLifecycle(viewLifecycleOwner)

        // These errors belong to checking the entered code, as opposed to
        // getVerificationCodeError, which belongs to requesting a code.
        viewModel.verifyResponseCodeError.onEach { error ->
            when (error.code) {
                // A 404 is mapped through UserErrorProvider against the verification error set.
                // Only the no-phone-verification message is shown as mapped; any other result
                // falls back to the generic 404 text.
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    // Mapping response errors
                    when (UserErrorProvider.getUserErrorMessageResID(error.parkeonApiError, Constants.VERIFICATION_ERRORS)) {
                        R.string.v2_dialog_id_without_phone_verification_message -> displayMessage(R.string.v2_dialog_id_without_phone_verification_message)
                        else -> displayMessage(R.string.error_fl_error_404)
                    }
                }

                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> displayMessage(R.string.error_fl_error_406)
                else -> onUnSuccessResponse(error.parkeonApiError)
            }
        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.getVerificationCodeError
            .onEach { error ->

                val countryConfig = TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)
                // The support number may be null when no deployment country or contact is
                // configured. It is passed on to the call button unchanged.
                val contactedNumber = countryConfig?.contact?.phoneNumber

                // Only the maximum-attempts wording gets the support popup. Every other wording
                // goes straight to the base class handler.
                when (val errorWording = error.parkeonApiError.errorWording) {
                    ErrorWording.MAXIMUM_ATTEMPTS_REACHED -> {
                        val popup = Popup(activity, uiParams)
                        popup.setMessage(errorWording.messageId)
                        popup.setPositiveButton(R.string.v2_dialog_contact_support_title) { d, w ->
                            onDismissClick(d, w)
                        }
                        popup.setNegativeButton(R.string.v2_dialog_call_button) { d, w ->
                            onCallClick(popup, contactedNumber, d, w)
                        }

                        displayDialog(popup)
                    }

                    else -> super.onUnSuccessResponse(error.parkeonApiError)
                }
            }.observeInLifecycle(viewLifecycleOwner)

        viewModel.verifiedCodeResult
            .onEach { verified ->
                if (verified) navigateToNextScreen()
            }
            .observeInLifecycle(viewLifecycleOwner)

        // The resend snackbar is skipped while the activity is finishing. The cast requires the
        // host activity to be an AbstractActivity.
        viewModel.getVerificationCodeResult
            .onEach { success ->
                if (success && !activity.isFinishing) {
                    IosStyleSnackBar.showSnackBar(
                        activity = activity,
                        uiParams = uiParams,
                        message = (activity as AbstractActivity).getTranslatedString(
                            group.flowbird.mpp.R.string.v2_id_section_phone_verification_resend_snackbar,
                        ),
                    )
                }
            }.observeInLifecycle(viewLifecycleOwner)
    }

    /**
     * Both flags are ignored, so a first send, a resend and a reset-password request all make the
     * same view model call.
     */
    override fun sendCodeRequest(isResendCode: Boolean, isResetPasswordAction: Boolean) {
        viewModel.sendVerificationCode()
    }

    private companion object {
        private fun onDismissClick(di: DialogInterface, which: Int) {
            dismissDialog(di, which)
        }

        /**
         * Called from the popup's negative button, so the call option sits on the negative side
         * and the support title on the positive side.
         */
        private fun onCallClick(popup: Popup, number: String?, di: DialogInterface, which: Int) {
            callSupport(popup, number, di, which)
        }

        private fun onConfirmationClick(
            fragment: VerificationCodeFragment, popup: Popup, di: DialogInterface, which: Int
        ) {
            handleConfirmationResult(fragment, popup, di, which)
        }

        private fun dismissDialog(dialog: DialogInterface, whichButton: Int) {
            dialog.dismiss()
        }

        private fun callSupport(
            popup: Popup, number: String?, dialog: DialogInterface, whichButton: Int
        ) {
            // The number is placed after "tel:" and opened with ACTION_VIEW. If no app can handle
            // it, the ActivityNotFoundException is caught and nothing further happens.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("tel:$number")
            try {
                popup.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }

        private fun onEnterKeyPressed(
            activity: FragmentActivity, v: View, keyCode: Int, event: KeyEvent
        ): Boolean {
            // Only the release of Enter is consumed, by returning true. The press itself and all
            // other keys return false, so the edit text still handles them. The keyboard is hidden
            // only inside ManualRegistrationActivity.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (activity is ManualRegistrationActivity) {
                    activity.hideSoftKeyboard()
                }
                return true
            }
            return false
        }

        private fun handleConfirmationResult(
            fragment: VerificationCodeFragment, popup: Popup, di: DialogInterface, which: Int
        ) {
            // Confirming the quit depends on the host. Manual registration jumps to the
            // account-created screen, new phone verification finishes its activity, and any other
            // host just closes the popup.
            val activity = fragment.activity
            if (activity is ManualRegistrationActivity) {
                (fragment.activity as ManualRegistrationActivity).openAccountCreatedScreen()
            } else if (activity is VerifyNewPhoneActivity) {
                fragment.activity?.finish()
            } else {
                popup.dismiss()
            }
        }
    }

    private fun showConfirmationDialog() {
        val activity = activity ?: return
        val popup = Popup(context = activity, uiParams = uiParams)
        popup.setMessage(R.string.v2_dialog_quit_phone_verification_message)
        // Cancel has no handler, so it only closes the dialog and the user stays on this screen.
        popup.setNegativeButton(R.string.common_cancel)
        popup.setPositiveButton(R.string.common_close) { d, which ->
            onConfirmationClick(
                this@VerificationCodeFragment,
                popup,
                d,
                which
            )
        }
        popup.show()
    }

    private fun navigateToNextScreen() {
        val activity = activity ?: return

        // The phone is taken from the view model's newCustomer, not from currentPhone, and may be
        // null.
        val phone: String? = viewModel.newCustomer?.phone

        when (activity) {
            is ForgotPasswordActivity -> {
                val intent = Intent(activity, NewPasswordActivity::class.java)
                intent.putExtra("identifier", phone)
                intent.putExtra("SET_LINK_PLATFORM", platform)
                // The code the user entered is forwarded so the new password screen can send it
                // with the new password.
                intent.putExtra("code", verificationBinding.verificationEditText.text.toString())
                activity.startActivity(intent)
            }

            is ManualRegistrationActivity -> {
                // With the "beforeRegistration" trigger, the platform, phone and entered code are
                // broadcast through NotificationCenter with id 48, and the screen goes back
                // instead of continuing. Any other trigger moves on to email verification or
                // finishes registration.
                if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                    NotificationCenter.notify(
                        48,
                        VerificationObject(platform, phone, verificationBinding.verificationEditText.text.toString())
                    )
                    activity.onBackPressed()
                } else {
                    activity.openEmailVerificationScreenOrFinishRegistration()
                }
            }

            is VerifyNewPhoneActivity -> activity.onVerificationSuccess()
        }
    }
}
