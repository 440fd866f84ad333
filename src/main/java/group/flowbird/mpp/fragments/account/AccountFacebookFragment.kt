/*
 * Lets a signed-in customer link or unlink a Facebook account on their profile. Tapping connect
 * starts Facebook login, which passes through FacebookLoginCallback and FacebookGraphCallback to
 * fetch the id and names. Tapping disconnect asks for confirmation and then clears the id. Both
 * paths snapshot the customer's current Facebook data first and send the changed customer to
 * AccountInformationViewModel.updateFacebookCustomer. onCustomerUpdated receives the result: on
 * success it refreshes the button and shows a message, and on error it restores the snapshot.
 */
package group.flowbird.mpp.fragments.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.FacebookAccountFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.FacebookConnectData
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountFacebookFragmentSetter
import org.json.JSONException
import org.json.JSONObject

class AccountFacebookFragment(override val trackScreenNameResId: Int? = null) :
    ScreenTrackAbstractFragment() {

    /**
     * Id and names captured just before a connect or disconnect, and reused by
     * retryFacebookConnect when the update fails; null until the first attempt.
     */
    private var facebookConnectData: FacebookConnectData? = null
    private var facebookAccessToken: String? = null

    /**
     * Created in registerLoginCallback during onCreate, so onActivityResult and loginWithFacebook
     * rely on onCreate having run.
     */
    private lateinit var callbackManager: CallbackManager

    private val accountViewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    /**
     * Casts the base class's binding to the type returned by initViewBinding; only usable while
     * the view exists.
     */
    private val facebookBinding: FacebookAccountFragmentBinding
        get() = binding as FacebookAccountFragmentBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FacebookAccountFragmentBinding {

        return FacebookAccountFragmentBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result to callbackManager is what delivers the login outcome to
        // FacebookLoginCallback; without it none of its methods would run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLoginCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's own toolbar is installed only when the host is a NoTitleActivity.
        if (requireActivity() is NoTitleActivity) {
            (requireActivity() as AbstractActivity).setDefaultToolbar(facebookBinding.toolbar.root)
        }
        AccountFacebookFragmentSetter().setParams(binding, uiParams)
        updateFacebookButton()
        observeUpdatedCustomer()
    }

    private fun loginWithFacebook() {
        // Only public_profile is requested, which covers the id, first_name and last_name fields
        // asked for later.
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, listOf("public_profile"))
    }

    private fun disconnectFacebook() {
        // The snapshot is taken before applyFacebookId(null) so it still holds the id about to be
        // cleared, letting an error response put it back.
        saveFacebookConnectData()
        val customer = applyFacebookId(null)
        accountViewModel.updateFacebookCustomer(customer)
        trackEvent(
            getString(R.string.analytic_category_facebook),
            getString(R.string.analytic_action_disconnect),
            getString(R.string.analytic_events_disconnect_click)
        )
    }

    /**
     * Sets the id on the customer read from currentCustomer and returns that same object; null
     * means disconnected.
     */
    private fun applyFacebookId(facebookId: String?) = currentCustomer.apply {
        person.facebookId = facebookId
    }

    private fun observeUpdatedCustomer() {
        accountViewModel.updatedCustomer.observe(viewLifecycleOwner, ::onCustomerUpdated)
    }

    /**
     * Only Success and Error are handled; any other HttpResult is ignored.
     */
    private fun onCustomerUpdated(result: HttpResult<CustomerModel>) {
        if (result is HttpResult.Success) {
            updateFacebookButton()
            // A Success without data still refreshes the button but shows no message and tracks
            // nothing.
            result.data?.let { customer ->
                currentCustomer = customer

                // Runs after every successful update, whether it connected or disconnected.
                logOutIfSocialFacebook()

                // A null id and an empty id both count as a disconnect, e.g. facebookId "" shows
                // account_updated instead of facebook_connect_successful.
                val isDisconnect = customer.person.facebookId.isNullOrEmpty()
                @StringRes val messageId = if (isDisconnect) R.string.account_updated
                    else R.string.facebook_connect_successful

                displayMessage(getTranslatedString(messageId))

                trackEvent(
                    getString(R.string.facebook),
                    getString(if (isDisconnect) R.string.on_disconnect else R.string.on_connect))
            }
        } else if (result is HttpResult.Error) {
            // The API error is looked up against the user-updating error list to get the string
            // resource shown to the user.
            val errorMessageID = UserErrorProvider.getUserErrorMessageResID(
                result.parkeonApiError,
                Constants.USER_UPDATING_ERRORS
            )
            displayMessage(errorMessageID)
            // The customer read earlier was already changed by applyFacebookId, so the snapshot's
            // id and names are written back onto it.
            retryFacebookConnect()
        }
    }

    private fun logOutIfSocialFacebook() {
        // Users signed in with Facebook are logged out.
        val credentialsKeeper = credentialsKeeper
        // Nothing happens when the activity is null or is not an AuthenticatedActivity.
        if (credentialsKeeper.socialAuthType == CredentialsKeeper.SocialAuthType.FACEBOOK) {
            val activity = activity
            if (activity is AuthenticatedActivity) {
                activity.logOut()
            }
        }
    }

    // Puts the saved Facebook data back on the current customer.
    private fun retryFacebookConnect() {
        // Does nothing when no snapshot exists yet; the returned customer is discarded.
        buildCustomerFromConnectData(facebookConnectData)
    }

    /**
     * Returns null for a null snapshot; otherwise overwrites the id, first name and last name with
     * the snapshot's values.
     */
    private fun buildCustomerFromConnectData(facebookData: FacebookConnectData?) = facebookData?.let {
        updateCustomerWithFacebookData(
            facebookData.facebookUserId,
            facebookData.firstName,
            facebookData.lastName
        )
    }

    private fun saveFacebookConnectData() {
        // Reads givenName and familyName, so the snapshot keeps the names as they were before any
        // Facebook values are merged in.
        currentCustomer.person.let {
            facebookConnectData = FacebookConnectData(it.facebookId, it.givenName, it.familyName)
        }
    }

    private fun showDisconnectDialog() {
        // Without an attached context no dialog is shown; only the positive button leads to
        // disconnectFacebook.
        context?.let {
            Popup(it, uiParams).apply {
                setTitle(R.string.confirm_facebook_account_disconnection_title)
                setMessage(R.string.confirm_facebook_account_disconnection)
                setPositiveButton(R.string.disconnect) { _, _ ->
                    disconnectFacebook()
                }
                setNegativeButton(R.string.cancel_button)
            }.also {
                displayDialog(it)
            }
        }
    }

    private fun updateFacebookButton() {
        // Connection state comes from the stored id. A null or empty id offers connect; any other
        // value offers disconnect behind a confirmation dialog.
        val isConnected = !currentCustomer.person.facebookId.isNullOrEmpty()

        facebookBinding.let {
            if (isConnected) {
                it.statusTextView.text = getTranslatedString(R.string.facebook_connected)
                it.facebookButton.facebookText.text = getTranslatedString(R.string.disconnect_facebook)
                it.facebookButton.root.setOnClickListener { showDisconnectDialog() }
            } else {
                it.statusTextView.text = getTranslatedString(R.string.facebook_disconnected)
                it.facebookButton.facebookText.text = getTranslatedString(R.string.connect)
                it.facebookButton.root.setOnClickListener { loginWithFacebook() }
            }
        }
    }

    private fun registerLoginCallback() {
        // The callback is registered against this fragment's own CallbackManager on the shared
        // LoginManager; WEB_ONLY restricts login to the web dialog.
        callbackManager = CallbackManager.Factory.create()
        val callback = FacebookLoginCallback()
        val loginManager = LoginManager.getInstance()
        loginManager.setLoginBehavior(LoginBehavior.WEB_ONLY)
        loginManager.registerCallback(callbackManager, callback)
    }

    /**
     * Reads and writes the repository's current customer. The !! throws NullPointerException when
     * none is loaded, so this fragment needs one to exist.
     */
    private var currentCustomer: CustomerModel
        get() = flowbirdRepository.accountRepository.currentCustomer!!
        set(value) {
            flowbirdRepository.accountRepository.currentCustomer = value
        }

    inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        private val tag = "FacebookLoginCallback"

        override fun onSuccess(result: LoginResult) {
            Log.d(tag, "onFacebookDataObtain")

            val accessToken = result.accessToken.also {
                facebookAccessToken = it.token
            }
            requestFacebookProfile(accessToken)
        }

        override fun onCancel() {
            Log.d(tag, "Login Cancel")
            // Logging out of the SDK after a cancel drops any partial session before the progress
            // dialog is hidden.
            LoginManager.getInstance().logOut()
            hideProgressDialog()
        }

        override fun onError(exception: FacebookException) {
            Log.d(tag, "onFacebookDataObtainFail " + exception.message)
            // On an authorization error an existing token is logged out so the next attempt starts
            // fresh; every error shows the same generic message.
            if ((exception is FacebookAuthorizationException)) {
                val accessToken = AccessToken.getCurrentAccessToken()
                if (accessToken != null) {
                    LoginManager.getInstance().logOut()
                }
            }
            displayMessage(getString(R.string.facebook_error_message))
        }

        private fun requestFacebookProfile(accessToken: AccessToken) {
            val callback = FacebookGraphCallback()
            val request = GraphRequest.newMeRequest(accessToken, callback)

            val parameters = Bundle()
            // Limits the me request to the three fields parsed in onCompleted.
            parameters.putString("fields", "id, first_name,last_name")
            request.parameters = parameters

            request.executeAsync()
        }

        inner class FacebookGraphCallback : GraphRequest.GraphJSONObjectCallback {
            private val tag = "FacebookGraphCallback"

            override fun onCompleted(result: JSONObject?, response: GraphResponse?) {
                val facebookError = response?.error

                // A Graph error or a null result is only logged; the customer is left unchanged
                // and no message is shown.
                if (facebookError != null || result == null) {
                    Log.d(tag, "Error")

                } else {
                    Log.d(tag, "Success")
                    try {
                        val jsonResult = result.toString()
                        Log.d(tag, "Result $jsonResult")
                        // getString throws JSONException for a missing field, which skips the
                        // snapshot and the update below.
                        val facebookId = result.getString("id")
                        val firstName = result.getString("first_name")
                        val lastName = result.getString("last_name")

                        // Snapshot before the merge, so a failed update can restore the id and
                        // names from before the connect.
                        saveFacebookConnectData()
                        val customer = mergeFacebookProfile(facebookId, firstName, lastName)
                        accountViewModel.updateFacebookCustomer(customer)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            // Fills in first and last name only where they are blank.
            private fun mergeFacebookProfile(
                facebookId: String,
                facebookFirstName: String,
                facebookLastName: String
            ) = applyFacebookId(facebookId).apply {
                // The Facebook id is always replaced. For example, a customer with first name
                // "Ann" and a blank last name keeps "Ann" but takes the Facebook last name.
                if (firstName.isNullOrBlank()) {
                    updateFirstName(facebookFirstName)
                }
                if (lastName.isNullOrBlank()) {
                    updateLastName(facebookLastName)
                }
            }
        }
    }

    /**
     * Unlike mergeFacebookProfile, writes both names unconditionally, including null values from a
     * snapshot.
     */
    private fun updateCustomerWithFacebookData(
        facebookId: String?, firstName: String?, lastName: String?
    ): CustomerModel {
        return applyFacebookId(facebookId).apply {
            updateFirstName(firstName)
            updateLastName(lastName)
        }
    }
}
