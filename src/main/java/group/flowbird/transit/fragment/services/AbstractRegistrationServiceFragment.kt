/*
 * Runs the shared flow of a service registration screen, leaving the toolbar, the register button
 * and the product-specific UI to subclasses. On creation, the fragment arguments are turned into
 * two `Product` values and handed to `RegistrationServiceViewModel`. When the view model publishes
 * product data, the subclass fills its UI and a `TransitParametersFragment` is placed as a child.
 * Results from that child update the product and enable or disable the register button. Tapping
 * the button shows progress and calls `register()`, and the success and error observers close that
 * progress.
 */
package group.flowbird.transit.fragment.services

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import lordeno.response.model.Product
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.fragment.resultParametersMandatoryAndConditions
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.RegistrationServiceViewModel

abstract class AbstractRegistrationServiceFragment : HeaderAbstractFragment() {

    /**
     * The view model is scoped to this fragment, so it lives on across view recreation.
     */
    val viewModel: RegistrationServiceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the view model is not started here and no product data is requested.
        arguments?.let {
            viewModel.proceedRegistrationService(
                service = Product(it.getString("product")),
                pickedProduct = Product(it.getString("picked_product"))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        initUI()
        setupRegisterButton()
        observeRegisterService()
        observeNextStep()
        observeError()
        observeRegistrationFieldError()
        // Listens on the child fragment manager, where the embedded parameters fragment lives, for
        // results sent under this key; it is bound to the view lifecycle like the observers above.
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            resultListener
        )
    }

    private fun setupRegisterButton() {
        registerBtn()?.run {
            text = getTranslatedString(2131956382)
            setVisibleView(true)
            // The button starts disabled and is enabled only by `resultListener`, once the child
            // reports a result.
            setEnableView(false)
            applyColorOnButton(uiParams.tertiaryButton100)
            setOnClickListener {
                // The progress dialog stays visible until the success, error or field-error
                // observer hides it.
                displayProgressDialog()
                viewModel.register()
            }
        }
    }

    private fun observeError() {
        viewModel.getError.observe(viewLifecycleOwner) { errorType ->
            hideProgressDialog()
            showTransitError(errorType!!)
        }
    }

    private fun observeRegistrationFieldError() {
        // The payload is ignored, and every field error shows the same translated message.
        viewModel.registrationFieldError.observe(viewLifecycleOwner) { _ ->
            hideProgressDialog()
            showTransitError(
                getTranslatedString(2131956413)
            )
        }
    }

    private fun observeRegisterService() {
        // Each emission fills the subclass UI again and swaps in a fresh parameters fragment.
        viewModel.registerServiceLiveData.observe(viewLifecycleOwner) { productData ->
            initUIWithData(productData!!)
            showParametersFragment(productData)
        }
    }

    /**
     * Open so that subclasses can handle success differently. By default, the screen closes
     * through back navigation and the notification carries the `canonical_name` argument, which is
     * null when it is absent.
     */
    open fun observeNextStep() {
        viewModel.registerSuccessLiveData.observe(viewLifecycleOwner) { _ ->
            hideProgressDialog()
            activity?.onBackPressed()
            NotificationCenter.notify(
                203,
                arguments?.get("canonical_name")
            )
        }
    }

    abstract fun initUI()
    abstract val toolbar: Toolbar

    /**
     * Inserts a [TransitParametersFragment] for the given product.
     */
    private fun showParametersFragment(productData: Product) {
        // `replace` keeps a single parameters fragment in the container even when product data is
        // emitted more than once. `commit()` only schedules the change.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.authService_container,
                TransitParametersFragment.newInstance(
                    product = productData,
                    resultType = null,
                    AbstractRegistrationServiceFragment::class.java.canonicalName,
                    ContainerParametersStyle(
                        borderDividerStyle = ContainerTitleParameterView.BorderDividerStyle.FULL,
                        dividerStyle = CustomDivider.DividerStyle.ALIGN_RIGHT
                    )
                ),
                TransitParametersFragment::class.java.canonicalName
            )
            .commit()
    }

    /**
     * Receives the results sent by the child [TransitParametersFragment].
     */
    private val resultListener = FragmentResultListener { _, bundle ->
        if (bundle.containsKey("product")) {
            viewModel.updateProduct(
                Product(bundle.getString("product")
                )
            )
        }
        // A non-null result is used directly as the button's enabled state, and a null result
        // leaves the button unchanged.
        bundle.resultParametersMandatoryAndConditions()?.run {
            registerBtn()?.setEnableView(this)
        }
    }

    /**
     * When this returns null, button setup and enabling are skipped with no error.
     */
    abstract fun registerBtn(): Button?

    abstract fun initUIWithData(service: Product)

}
