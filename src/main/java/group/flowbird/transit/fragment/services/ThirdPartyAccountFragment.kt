/*
 * Loads a service profile from a "product" argument into a view model, shows its parameters
 * through a child fragment, and lets the user submit an update or go back. onCreate parses the
 * argument into a Product and starts loading while a progress dialog shows. onViewCreated attaches
 * LiveData observers that hide the dialog and render the product, errors, the confirmation popup
 * and the main button's mode. The child fragment reports edited products and a conditions flag
 * through the "parameters_request_code" fragment result. A notification carrying a
 * CreditCardOption opens a credit-card activity, and its result either re-runs the update or
 * reloads the profile.
 */
package group.flowbird.transit.fragment.services

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import lordeno.response.model.Product
import lordeno.response.model.options.CreditCardOption
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitThirdPartyRegistrationBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.ThirdPartyAccountViewModel

class ThirdPartyAccountFragment(override val trackScreenNameResId: Int? = null) :
    HeaderAbstractFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its LiveData outlives view
     * recreation and is shared by all the observers below.
     */
    private val viewModel by viewModels<ThirdPartyAccountViewModel>()


    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = TransitThirdPartyRegistrationBinding.inflate(inflater, container, false)

    /**
     * The cast matches the type inflated in initViewBinding, so it holds whenever the base class
     * has a binding.
     */
    private val transitBinding
        get() = binding as TransitThirdPartyRegistrationBinding

    private fun observeGetError() {
        // Observing with viewLifecycleOwner ties each subscription to the view, so callbacks stop
        // once the view is destroyed.
        viewModel.getError.observe(viewLifecycleOwner) { type: ErrorType ->
            onErrorReceived(
                type
            )
        }
    }

    private fun observeAllowToEditValues() {
        // The button becomes visible only when this value arrives; editable mode makes it submit
        // the update, otherwise it navigates back.
        viewModel.isAllowToEditValuesLiveData.observe(viewLifecycleOwner) { isEditable: Boolean ->
            val thirdPartyButton = transitBinding.transitThirdPartyButton
            thirdPartyButton.visibility = View.VISIBLE
            if (isEditable) {
                thirdPartyButton.text = getTranslatedString(2131956425)
                thirdPartyButton.setOnClickListener { startUpdate() }
            } else {
                // Enabled explicitly because handleParametersResult may have disabled it for unmet
                // conditions, and going back must still work.
                setEnableView(thirdPartyButton, true)
                thirdPartyButton.text = getTranslatedString(2131956366)
                thirdPartyButton.setOnClickListener { goBack() }
            }
        }
    }

    private fun observeProfile() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) { product: Product ->
            onProductReceived(
                product
            )
        }
    }

    private fun observeProfileUpdated() {
        viewModel.profileIsUpdatedLiveData.observe(viewLifecycleOwner) { isUpdated: Boolean ->
            onProfileUpdatedNotified(
                isUpdated
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_UPDATE_BY_CREDIT_CARD) {
            val isSuccess =
                data?.getBooleanExtra("is_success_update_credit_card", false) == true
            handleCreditCardResult(resultCode, isSuccess)
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // The payload for this id must be a CreditCardOption; any other type makes the cast
            // throw.
            219 -> openCreditCardWebView(obj as CreditCardOption)
            else -> {}
        }
    }

    override fun onStop() {
        super.onStop()

        // On each stop, the current profile is broadcast, and it is null if none has loaded yet.
        NotificationCenter.notify(
            211,
            viewModel.profileLiveData.value
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "product" argument nothing loads and no progress dialog appears.
        arguments?.getString("product")?.let {
            displayProgressDialog()
            val product = Product(it)
            viewModel.proceedServiceProfile(product)
        }
    }

    private fun handleCreditCardResult(resultCode: Int, isSuccess: Boolean) {
        // The dialog is shown for every result code and is hidden when a profile or error arrives.
        displayProgressDialog()
        when (resultCode) {
            // OK plus the success extra retries the update. OK without it shows a parameters error
            // and reloads the profile. A cancel or any other code only reloads it.
            FragmentActivity.RESULT_OK -> if (isSuccess) {
                viewModel.update()
            } else {
                showAlertDialog(
                    message = transitErrorGenerator.getError(ThirdPartyParamsError())
                )
                viewModel.getProfileAfterUpdateCreditCard()
            }
            else -> {
                viewModel.getProfileAfterUpdateCreditCard()
            }
        }
    }

    private fun openCreditCardWebView(creditCardOption: CreditCardOption) {
        activity?.let {
            // Nothing starts if the fragment is detached; both redirection values are null when
            // webViewLoadData is absent.
            startActivityForResult(
                ThirdPartyCreditCardActivity.getIntent(
                    it,
                    creditCardOption.webViewUrl,
                    creditCardOption.matchUrl,
                    creditCardOption.webViewLoadData?.redirectionData,
                    creditCardOption.webViewLoadData?.redirectionVersion,
                    false
                ), REQUEST_UPDATE_BY_CREDIT_CARD
            )
        }
    }

    private fun onErrorReceived(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }

    /**
     * Built with the fragment, it forwards every child result; it is registered in onViewCreated.
     */
    private val parametersResultListener: FragmentResultListener =
        FragmentResultListener { requestKey: String, bundle: Bundle ->
            handleParametersResult(
                requestKey,
                bundle
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a NoTitleActivity host takes this layout's toolbar as its default.
        if (activity is NoTitleActivity) {
            (activity as NoTitleActivity?)!!.setDefaultToolbar(transitBinding.toolbar.root)
        }
        val thirdPartyButton = transitBinding.transitThirdPartyButton
        applyColorOnButton(
            thirdPartyButton,
            uiParams.accent100
        )
        // A newly attached LiveData observer receives the current value, so a profile loaded
        // before the view existed is still rendered.
        observeProfile()
        observeGetError()
        observeProfileUpdated()
        observeAllowToEditValues()
        // Bound to viewLifecycleOwner, the listener is removed with the view and registered again
        // when the view is recreated.
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code",
            viewLifecycleOwner,
            parametersResultListener
        )
    }

    private fun onProductReceived(product: Product) {
        hideProgressDialog()
        // The product label is appended after a space to the translated title.
        transitBinding.transitThirdPartyTitle.text =
            getTranslatedString(R.string.transit_participant_update_title) + " " + product.label
        showParametersFragment(product)
    }

    private fun onProfileUpdatedNotified(isUpdated: Boolean) {
        showPopup()
    }

    private fun handleParametersResult(requestKey: String, bundle: Bundle) {
        // Both keys are optional and independent, so a bundle may carry an edited product, the
        // conditions flag, both or neither.
        if (bundle.containsKey("product")) {
            viewModel.updateProduct(
                Product(
                    bundle.getString(
                        "product"
                    )
                )
            )
        }
        if (bundle.containsKey("all_conditions")) {
            val isEnabled =
                bundle.getBoolean("all_conditions")
            val thirdPartyButton = transitBinding.transitThirdPartyButton
            // The button stays enabled only while the child reports that all conditions are met.
            setEnableView(thirdPartyButton, isEnabled)
        }
    }

    fun startUpdate() {
        // The dialog stays up until the view model emits a result or an error.
        displayProgressDialog()
        viewModel.update()
    }

    private fun showPopup() {
        // Skipped when no context is attached; the positive button dismisses the popup through the
        // companion helpers.
        context?.let { context ->
            val mPopup = Popup(context, uiParams)
            mPopup.setMessage(R.string.transit_participant_updated)
            mPopup.setPositiveButton(
                mPopup.getTranslatedString(2131956366)
            ) { di: DialogInterface?, which: Int -> onDialogDismissClick(di, which) }
            mPopup.setNegativeButton(2131953498)
            displayDialog(mPopup)
        }
    }


    fun goBack() {
        // This is a no-op while the fragment is detached from an activity.
        activity?.onBackPressed()
    }

    private fun showParametersFragment(product: Product) {
        // An existing child in the container, such as one restored after recreation, only gets its
        // product swapped. Otherwise a new instance is committed, tagged with its class name, and
        // given this fragment's class name.
        val parametersFragment =
            childFragmentManager.findFragmentById(R.id.transit_parameters_fragment)
        if (parametersFragment !is TransitParametersFragment) {
            childFragmentManager.beginTransaction().replace(
                R.id.transit_parameters_fragment,
                TransitParametersFragment.newInstance(
                    product,
                    null,
                    ThirdPartyAccountFragment::class.java.canonicalName,
                    ContainerParametersStyle(
                        0,
                        CustomDivider.DividerStyle.ALIGN_RIGHT,
                        ContainerTitleParameterView.BorderDividerStyle.FULL
                    )
                ),
                TransitParametersFragment::class.java.canonicalName
            ).commit()
        } else {
            parametersFragment.product = product
        }
    }

    companion object {
        /**
         * Links the startActivityForResult call in openCreditCardWebView to the branch in
         * onActivityResult.
         */
        const val REQUEST_UPDATE_BY_CREDIT_CARD = 101
        /**
         * Needs no fragment state; it dismisses the dialog that owns the clicked button.
         */
        private fun onDialogDismissClick(di: DialogInterface?, which: Int) {
            dismissDialog(di)
        }

        private fun dismissDialog(di: DialogInterface?) {
            di?.dismiss()
        }
    }
}
