/*
 * Shows one service's details and lets the user link an account to it or log out, switching
 * between a logged-in and a logged-out layout. onCreate passes the launch arguments to the view
 * model. onViewCreated then styles the fixed views and subscribes to the view model's LiveData,
 * whose product, login and logout values decide what is shown. Login results arrive as
 * notifications in onNotification, and logout results arrive through logoutLiveData; both end up
 * writing isLoggedLiveData. Every screen opened from here receives the product as its JSON string
 * under the "product" key.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitServiceInfoLoginBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.fragment.AuthorizationServiceFragment
import group.flowbird.transit.fragment.dialog.ConfirmLogout
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.ServiceInfoLoginViewModel

class ServiceInfoLoginFragment(
    override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment() {

    private val viewModel by viewModels<ServiceInfoLoginViewModel>()

    /**
     * The cast holds because initViewBinding inflates exactly this binding type.
     */
    private val loginBinding: TransitServiceInfoLoginBinding
        get() = binding as TransitServiceInfoLoginBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding = TransitServiceInfoLoginBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, setData is skipped and the observers see only what the view model
        // holds by itself. A missing "is_logged" key reads as false, so the screen starts logged
        // out.
        arguments?.let { bundle ->
            viewModel.setData(
                product = Product(bundle.getString("product")),
                isLogged = bundle.getBoolean("is_logged")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(
            loginBinding.toolbar.root
        )
        // Static texts and colours are set before observing, since LiveData may deliver its
        // current value as soon as it is observed.
        initUI()
        initObserves()
    }

    private fun initObserves() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view doesn't get duplicates.
        viewModel.getError.observe(viewLifecycleOwner) { error ->
            showTransitError(error)
        }

        viewModel.isLoggedLiveData.observe(viewLifecycleOwner) { isLogged ->
            updateLoginButtons(isLogged)
        }

        viewModel.productLiveData.observe(viewLifecycleOwner) { service ->
            initUIWithData(service)
        }

        viewModel.logoutLiveData.observe(viewLifecycleOwner) { isLoggedOut ->
            handleLogoutResult(isLoggedOut)
        }
    }

    private fun handleLogoutResult(isLoggedOut: Boolean) {
        // The progress dialog opened in showLogoutConfirmation is hidden whatever the result.
        hideProgressDialog()
        // The result is inverted: true (logged out) sets logged-in to false and shows the login
        // button, while false keeps the logged-in layout.
        viewModel.isLoggedLiveData.value = !isLoggedOut
    }

    private fun initUI() {
        loginBinding.transitThirdPartyActionTitle.applyTextColor(uiParams.black100)
        with(loginBinding.yourAccount) {
            text = getTranslatedString(R.string.account_services_manage_account)
            applyTextColor(uiParams.primary100)
            setOnClickListener {
                openThirdPartyAccount(it)
            }
        }
        with(loginBinding.transitThirdPartyLogoutButton) {
            applyColorOnButton(uiParams.primary100)
            this.text = getTranslatedString(R.string.account_button_logout)
            applyTextColorOnButton(uiParams.primary100)
            setOnClickListener { showLogoutConfirmation() }
        }
        with(loginBinding.transitThirdPartyLoginButton) {
            text = getTranslatedString(R.string.account_link_to_account)
            applyColorOnButton(uiParams.primary100)
            setOnClickListener { openAuthorizationService() }
        }
        loginBinding.titleForLoginBtn.applyTextColor(uiParams.black100)
        loginBinding.titleForLoginBtn.text = getTranslatedString(R.string.account_login_service_title_change)
        loginBinding.descriptionForLoginBtn.applyTextColor(uiParams.black100)
        loginBinding.descriptionForLoginBtn.text = getTranslatedString(R.string.account_login_service_description_change)
    }

    private fun initUIWithData(service: Product) {
        // Glide loads through the image view's own context, and fitCenter scales the image to fit
        // inside the view.
        Glide.with(loginBinding.transitThirdPartyImage.context)
            .load(service.imageBig)
            .fitCenter()
            .into(loginBinding.transitThirdPartyImage)

        loginBinding.transitThirdPartyActionTitle.text = service.label
        // When descriptionBig is null the description view is left untouched. If rootComponent is
        // null, the chain passes a null click handler.
        service.descriptionBig?.let {
            loginBinding.transitThirdPartyDescription.applyLinkFeatures(
                uiParams,
                ApplicationUtils.formatHtmlString(it),
                ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()
                    ?.create(activity, viewLifecycleOwner.lifecycle)?.onUrlClickHandler()
            )
        }
    }

    private fun openThirdPartyAccount(v: View?) {
        screenManager?.goToFragment(
            ThirdPartyAccountFragment::class.java.canonicalName,
            Bundle().apply {
                // If the view model has no product, a null string is stored under "product".
                putString("product", viewModel.product?.jsonDataAsString)
            }
        )
    }

    private fun updateLoginButtons(isLoggedIn: Boolean) {
        // For example, true shows the account link and logout button and hides the login button
        // with its title and description; false does the reverse.
        loginBinding.yourAccount.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        loginBinding.transitThirdPartyLogoutButton.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        loginBinding.transitThirdPartyLoginButton.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        loginBinding.titleForLoginBtn.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        loginBinding.descriptionForLoginBtn.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
    }

    private fun showLogoutConfirmation() {
        // Only a positive answer shows the spinner and starts logout; cancelling leaves the layout
        // as it is.
        ConfirmLogout.open(context as AbstractActivity, uiParams, "") { response ->
            if (response) {
                displayProgressDialog()
                viewModel.logout()
            }
        }
    }

    private fun openAuthorizationService() {
        screenManager?.goToFragment(
            AuthorizationServiceFragment::class.java.canonicalName,
            Bundle().apply {
                putString("product", viewModel.product?.jsonDataAsString)
                // The caller's name goes along so that the later 203 notification can be matched
                // to this screen.
                putString("canonical_name", ServiceInfoLoginFragment::class.java.canonicalName)
            }
        )
    }

    override fun onNotification(id: Int, args: Any?) {
        super.onNotification(id, args)
        when (id) {
            // Authorization finished; only handled when this screen started it
            203 -> {
                // Null or non-String arguments end the handling.
                val callerIdentifier = args as? String? ?: return
                if (callerIdentifier == ServiceInfoLoginFragment::class.java.canonicalName) {
                    // The top screen is popped first, and only then is the success screen pushed,
                    // with the layout already switched to logged in.
                    activity?.onBackPressed()
                    viewModel.isLoggedLiveData.value = true
                    screenManager?.goToFragment(
                        ServiceSuccessLoginFragment::class.java.canonicalName,
                        Bundle().apply {
                            putString("product", viewModel.product?.jsonDataAsString)
                        }
                    )
                }
            }
            // This only flips the layout to logged out; it does not call viewModel.logout.
            209 -> viewModel.isLoggedLiveData.value = false
        }
    }

    override fun onStop() {
        // Notification 210 is posted with no arguments before the base class stops the fragment.
        NotificationCenter.notify(210, null)
        super.onStop()
    }
}
