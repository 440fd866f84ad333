/*
 * Login screen that offers email login, registration and, when uiParams enables them, Facebook and
 * Google sign-in, all routed through the shared view model of the registration base class. Google
 * sign-in runs through an activity-result launcher whose returned intent goes to the view model;
 * Facebook runs through LoginManager, whose results come back via onActivityResult and the view
 * model's callback manager. initViewModel collects the view model's result flows for the view
 * lifecycle and hands outcomes to the hosting LoginActivity. It runs before any click listener is
 * set, so each result has a collector.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.LoginActivity.LogInType
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.databinding.FragmentLoginBinding
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.PopupWithCheckbox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.onEach

class LoginFragment(override val trackScreenNameResId: Int = R.string.fragment_login_mpp_analytics) :
    BaseRegistrationFragment() {

    override val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; the returned data intent, which may be null on cancel, is
     * passed straight to the view model.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.getGoogleSignedInAccountFromIntent(it.data)
        }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginBinding.inflate(inflater, container, false)

    /**
     * Throws ClassCastException if initViewBinding ever inflates a different binding type.
     */
    private fun requireLoginBinding() = binding as FragmentLoginBinding

    override fun setBasicAuthString() {
        //Do not add basic auth string for login
    }

    private fun launchGoogleSignIn(activity: LoginActivity) {
        // A new client is built on every click from the options supplied by Caller for this
        // activity.
        val googleSignInIntent = GoogleSignIn.getClient(activity, Caller.getGoogleSignInOptions(activity)).signInIntent
        signInLauncher.launch(googleSignInIntent)
    }

    private fun initViewModel() {
        // The nullable cast returns early only when the fragment is detached; a host of another
        // activity type makes it throw instead.
        val activity = (activity as LoginActivity?) ?: return

        // Acts only when the stored Google account carries an id token. A 204 or 205 answer opens
        // the email popup; any other code is ignored here.
        viewModel.headGoogleInvalidResult.onEach { responseCode ->
            viewModel.googleAccount?.idToken?.let {
                if (responseCode.code == HttpURLConnection.HTTP_NO_CONTENT || responseCode.code == HttpURLConnection.HTTP_RESET) {
                    // Confirming passes the id token into the SocialModel for the registration
                    // dialog, while cancelling switches to the email login screen.
                    showEmailConfirmPopup(viewModel.googleAccount?.email, {
                        activity.showRegistrationConfirmDialog(
                            LogInType.GOOGLE,
                            SocialModel(viewModel.googleAccount, it)
                        )
                    }) {
                        screenManager?.goToFragment(
                            EmailLoginFragment::class.java.canonicalName,
                            null,
                            false
                        )
                    }
                }
            }
        }.observeInLifecycle(viewLifecycleOwner)


        viewModel.googleLoginResult.onEach {
            // The login type is saved before the customer is obtained, so later readers of
            // "login_type" see Google.
            activity.parkeonSharedPreference.edit().putString("login_type", LogInType.GOOGLE.type).apply()

            activity.obtainLoggedCustomer(it, LogInType.GOOGLE)
            activity.openThankYouScreenIfNeeded()
        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.headFacebookInvalidResult.onEach {
            // HTTP 200 is treated as a successful Facebook sign-in and is only reported to the two
            // analytics trackers. Any other code is logged as failed and opens the registration
            // dialog with the Facebook profile.
            if (it.code == HttpURLConnection.HTTP_OK) {
                trackEvent(
                    getString(R.string.action_login),
                    getString(R.string.label_facebook),
                    null,
                    null
                )
                (activity.applicationContext as ApplicationParkeon).sendGAEvent(
                    getString(R.string.ga_action_sign_in),
                    getString(R.string.ga_category_authentication),
                    getString(R.string.ga_label_facebook)
                )
            } else {

                trackEvent(getString(R.string.action_login), getString(R.string.label_failed), null, null)

                activity.showRegistrationConfirmDialog(LogInType.FACEBOOK, SocialModel(viewModel.getFbProfile()))
            }

        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.facebookLoginResult.onEach { customer ->
            context?.let {
                // Show a popup allowing the user to merge his account only if he didn't check the option once already
                val sharedPreferences = it.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE) ?: return@let
                val displayFacebookPopup = !sharedPreferences.getBoolean("dont_show_again", false)

                // A null mpp counts as no email change, so the customer is obtained directly.
                if (customer.mpp?.isThirdPartyEmailChanged() == true && displayFacebookPopup) {
                    val popup = PopupWithCheckbox(
                        requireContext(),
                        uiParams,
                        R.string.popup_merge_account_with_facebook_title
                    )

                    popup.setMessage(R.string.popup_merge_account_with_facebook_desc)
                    popup.setCheckBoxTitle(R.string.popup_merge_account_with_facebook_checkbox_desc)
                    // The checkbox state is saved only on confirm, so a checked box suppresses the
                    // merge popup on later Facebook logins.
                    popup.setPositiveButton(R.string.common_confirm) { dialog, _ ->
                        sharedPreferences.edit()?.apply {
                            putBoolean("dont_show_again", popup.isChecked)
                            apply()
                        }
                        activity.obtainLoggedCustomer(customer, LogInType.FACEBOOK)
                        dialog.dismiss()
                    }

                    popup.show()
                } else {
                    activity.obtainLoggedCustomer(customer, LogInType.FACEBOOK)
                    activity.openThankYouScreenIfNeeded()
                }
            }
        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.facebookDataObtainFail.onEach {
            // Only true emissions show a message; false is ignored.
            if (it) {
                displayMessage(R.string.failed_to_obtain_facebook_details)
            }
        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.updateYBUser.onEach {
            activity.updateYBUser()
        }.observeInLifecycle(viewLifecycleOwner)
    }

    private fun showEmailConfirmPopup(message: String?, onConfirm: () -> Unit, onCancel: () -> Unit) {
        (activity as LoginActivity?)?.let { activity ->
            val originalMessage = "$message ${getTranslatedString(R.string.popup_fb_gg_email_issue_mpp_desc)}"
            Popup(activity, uiParams).apply {
                setMessage(originalMessage)

                setPositiveButton(
                    getTranslatedString(R.string.popup_fb_gg_email_issue_mpp_login_tab_text)
                ) { dialog, _ ->
                    onConfirm()
                    dialog.dismiss()
                }
                setNegativeButton(getTranslatedString(R.string.common_cancel)) { dialog, _ ->
                    onCancel()
                    dialog.dismiss()
                }
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = (activity as LoginActivity?) ?: return

        // Collectors are set up before the listeners below, so results from the first click are
        // observed.
        initViewModel()
        requireLoginBinding().apply {
            initUIColors()

            loginWithEmailButton.setOnClickListener { _ ->
                trackButtonClick(getString(R.string.common_login_email_button))
                screenManager?.goToFragment(EmailLoginFragment::class.java.canonicalName, null, false)
            }

            registerButton.setOnClickListener {
                trackButtonClick(getString(R.string.common_register_button))
                activity.onRegisterButtonClicked()
            }

            // Both branches set visibility explicitly, so the layout's default does not decide
            // whether the button shows.
            if (uiParams.isFacebookLoginEnabled) {
                facebookConnectButton.root.visibility = View.VISIBLE

                // The view model's Facebook sign-in setup runs only when the button is enabled,
                // before any click can start a login.
                viewModel.initFacebookSignIn()
                facebookConnectButton.root.setOnClickListener {
                    trackButtonClick(getString(R.string.common_login_facebook_button))
                    // The type is stored at click time, before the login outcome is known.
                    activity.parkeonSharedPreference.edit().putString("login_type", LogInType.FACEBOOK.type).apply()
                    viewModel.initFacebookProfileTracker()

                    // Without a callback manager the overload without one is used. With one,
                    // results are routed to it through onActivityResult below.
                    if (viewModel.callbackManager == null)
                        LoginManager.getInstance().logInWithReadPermissions(this@LoginFragment, listOf("public_profile", "email"))
                    else
                        LoginManager.getInstance()
                            .logInWithReadPermissions(this@LoginFragment, viewModel.callbackManager!!, listOf("public_profile", "email"))
                }
            } else {
                facebookConnectButton.root.visibility = View.GONE
            }

            if (uiParams.isGoogleSignInEnabled) {
                googleButton.root.visibility = View.VISIBLE
                googleButton.root.setOnClickListener {
                    trackButtonClick(getString(R.string.common_login_google_button))
                    launchGoogleSignIn(activity)
                }
            } else {
                googleButton.root.visibility = View.GONE
            }

            // The "or" and "continue with" labels make sense only next to a social button, so both
            // are hidden when neither provider is enabled.
            val isLoginButtonsVisible = uiParams.isFacebookLoginEnabled || uiParams.isGoogleSignInEnabled

            tvOr.visibility = if (isLoginButtonsVisible) View.VISIBLE else View.GONE
            tvContinueWith.visibility = if (isLoginButtonsVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Colours come from uiParams at runtime and override whatever the layout defines for these
     * views.
     */
    private fun initUIColors() {
        requireLoginBinding().apply {
            val black100 = uiParams.black100
            sloganTextView.applyTextColor(black100)
            tvContinueWith.applyTextColor(black100)
            loginWithEmailButton.applyColorOnButton(uiParams.primary100)
            loginWithEmailButton.applyTextColor(uiParams.primaryButton100)
            registerButton.applyTextColor(uiParams.tertiaryButton100)
            tvOr.applyTextColor(black100)
        }
    }

    private fun trackButtonClick(value: String) {
        // The clicked button's text is sent under the CTA label key as a bundle, unlike the
        // positional trackEvent overload used for Facebook.
        trackEvent(
            getString(R.string.action_buttonCta_clic),
            Bundle().apply {
                putString(getString(R.string.label_buttonCta_clic), value)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Facebook callback manager; without this the LoginManager login
        // started from this fragment would never reach the view model.
        viewModel.callbackManager?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the profile tracker started by a Facebook click. This runs when the fragment is
        // destroyed rather than its view, and only if a tracker was created.
        viewModel.profileTracker?.let {
            it.stopTracking()
        }
    }
}
