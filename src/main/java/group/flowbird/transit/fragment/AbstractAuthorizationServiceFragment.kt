/*
 * Base screen for an authorization service login, driven by AuthorizationServiceViewModel.
 * onCreate hands the three products from the arguments to the view model. onViewCreated wires the
 * UI, the login button, three LiveData observers and a child result listener. Each product
 * emission fills the subclass UI and places a parameters child whose results can swap the product
 * or toggle the login button. A click shows progress and starts login; success or error hides
 * progress, then either tracks and notifies or shows the error.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import group.flowbird.mpp.R
import lordeno.response.model.Product

import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.utils.getLoginThirdPartyBundleForFA
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.AuthorizationServiceViewModel

abstract class AbstractAuthorizationServiceFragment : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment, so the login state and current product outlive view recreation
     * within it.
     */
    val viewModel: AuthorizationServiceViewModel by viewModels()

    private val resultListener = FragmentResultListener { _, bundle ->
        if (bundle.containsKey("product"))
            viewModel.updateProduct(Product(bundle.getString("product")))
        // A null result leaves the button's enabled state untouched, as does a subclass returning
        // no button.
        resultParametersMandatoryAndConditions(bundle)?.let {
            loginBtn()?.setEnableView(it)
        }
    }

    abstract fun loginBtn(): Button?
    abstract fun styleForParameters(): ContainerParametersStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model is never started, and no product or login result
        // arrives.
        arguments?.let {
            viewModel.proceedAuthorizationService(
                Product(it.getString("product")),
                Product(it.getString("register_service")),
                Product(it.getString("picked_product"))
            )
        }
        // Pans the host activity's window rather than resizing it, keeping the focused parameter
        // field above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(getToolBar())
        // Observers and the result listener are bound to viewLifecycleOwner, so they detach with
        // the view. LiveData replays its latest value, so a recreated view redraws the current
        // product.
        initUI()
        setupLoginButton()
        observeProduct()
        observeNextStep()
        observeError()
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            resultListener
        )
    }

    abstract fun initUI()
    abstract fun initUIWithData(service: Product)

    abstract fun getToolBar(): Toolbar?

    open fun loginAction() {
        // The dialog opened here is closed only in handleError or handleLoginSuccess, so an
        // override that skips super must manage it itself.
        displayProgressDialog()
        viewModel.login()
    }

    private fun onLoginButtonClicked(view: View) {
        loginAction()
    }

    private fun setupLoginButton() {
        loginBtn()?.apply {
            applyColorOnButton(uiParams.tertiaryButton100)
            setOnClickListener { view ->
                onLoginButtonClicked(
                    view
                )
            }
        }
    }

    private fun observeError() {
        viewModel.getError.observe(
            viewLifecycleOwner,
            Observer { type ->
                handleError(type)
            }
        )
    }

    private fun handleError(type: ErrorType?) {
        hideProgressDialog()
        showTransitError(type!!)
    }

    private fun observeProduct() {
        viewModel.productLiveData.observe(
            viewLifecycleOwner,
            Observer { product ->
                showProduct(product!!)
            }
        )
    }

    private fun showProduct(product: Product) {
        initUIWithData(product)
        // Every product emission rebuilds the parameters child, discarding any input entered in
        // the previous one.
        showParametersFragment(product)
    }

    private fun showParametersFragment(product: Product) {
        // Replace uses the canonical class name as tag, so at most one parameters child sits in
        // the container.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container_parameters_view,
                TransitParametersFragment.newInstance(
                    product,
                    parentName = AbstractAuthorizationServiceFragment::class.java.canonicalName,
                    styleForParameters = styleForParameters()
                ),
                TransitParametersFragment::class.java.canonicalName
            )
            .commit()
    }

    private fun trackLoginEvent(product: Product?) {
        trackEvent(getString(R.string.wac_account_login),
            product?.run {
                // The event bundle is built only for a non-null product; otherwise the event is
                // sent without parameters.
                getLoginThirdPartyBundleForFA(this)
            }
        )
    }

    private fun observeNextStep() {
        viewModel.loginSuccessData.observe(
            viewLifecycleOwner,
            Observer { product ->
                handleLoginSuccess(product)
            }
        )
    }

    private fun handleLoginSuccess(product: Product?) {
        trackLoginEvent(product)
        hideProgressDialog()
        // Posts notification 203 with the caller-supplied canonical_name argument, which is null
        // when arguments lack it.
        NotificationCenter.notify(203, arguments?.get("canonical_name"))
    }
}
