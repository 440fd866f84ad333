/*
 * Shows a transfer screen for a transit product and drives it from TransfolioServiceInfoViewModel.
 * In onCreate the fragment hands the product, the transfer product and the login flag from its
 * arguments to the view model. Once the view exists it styles the views and subscribes to the view
 * model's LiveData streams. Each observer forwards to a static companion helper that receives the
 * fragment explicitly and then fills the header, switches buttons by login state, navigates or
 * shows errors. A transfer starts from the confirmation dialog or from a matching notification,
 * and both paths show the progress dialog before calling viewModel.transfer().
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
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitThirdPartyAuthorizationWithTitlesFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.dialog.TransferConfirmDialog
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel

class TransfolioServiceInfoFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {
    private val viewModel: TransfolioServiceInfoViewModel by viewModels()

    /**
     * The cast runs on every access and holds only while initViewBinding returns this binding
     * type.
     */
    private val transferBinding get() = binding as TransitThirdPartyAuthorizationWithTitlesFragmentBinding

    private fun observeEvents() {
        viewModel.observeOpenTransferPass().observe(viewLifecycleOwner) { goToThirdPartyAccount(this, it) }
        viewModel.observeOpenAccountInformation().observe(viewLifecycleOwner) { onProductApplied(this, it) }
    }

    /**
     * This must run after the view exists, because every observer uses viewLifecycleOwner and
     * touches transferBinding.
     */
    private fun bindViewModel() {
        observeError()
        observeLoggedResult()
        observeAuthorization()
        observeEvents()
        observeTransferSuccess()
    }

    private fun observeAuthorization() =
        viewModel.observeTransfolioAuthorization().observe(viewLifecycleOwner) { showAuthorization(this, it) }

    private fun observeError() = viewModel.getError.observe(viewLifecycleOwner) { onErrorObserved(this, it!!) }

    private fun observeLoggedResult() =
        viewModel.observeIsLoggedResult().observe(viewLifecycleOwner) { onLoggedResult(this, it!!) }

    private fun observeTransferSuccess() =
        viewModel.observeTransferIsSuccess().observe(viewLifecycleOwner) { showBottomNav(it) }

    /**
     * Only a positive answer starts the transfer, and cancelling does nothing; the cast assumes
     * the host is an AbstractActivity.
     */
    private fun openTransferConfirmDialog() = TransferConfirmDialog.open(context as AbstractActivity, uiParams) { onOk ->
        if (onOk) {
            displayProgressDialog()
            viewModel.transfer()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitThirdPartyAuthorizationWithTitlesFragmentBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments setData is never called. "product" and "transfer" hold strings that
        // Product is built from, and goToThirdPartyAccount writes "product" from jsonDataAsString.
        arguments?.let {
            viewModel.setData(
                Product(it.getString("product")),
                Product(it.getString("transfer")),
                it.getBoolean("is_logged")
            )
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        // This reacts only to id 203 with a payload equal to this class's canonical name, which is
        // the name showAuthorization passes as sourceFragmentName; the cast assumes a String
        // payload for that id.
        if (id == 203 && (obj as String) == TransfolioServiceInfoFragment::class.java.canonicalName) {
            displayProgressDialog()
            viewModel.transfer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        (activity as? NoTitleActivity)?.setDefaultToolbar(transferBinding.toolbar.root)
        initUI()
        bindViewModel()
    }

    /**
     * Only colors are applied here, while texts and click handlers come later from onLoggedResult.
     * The description in isLoggedView gets no color because onLoggedResult always hides it.
     */
    private fun initUI() = transferBinding.transferView.apply {
        thirdPartyTitle.applyTextColor(uiParams.black100)
        thirdPartyDescription.applyTextColor(uiParams.black100)
        thirdPartyButton.applyColorOnButton(uiParams.primary100)

        transferBinding.isLoggedView.apply {
            thirdPartyTitle.applyTextColor(uiParams.black100)
            thirdPartyButton.applyColorOnButton(uiParams.primary100)
        }

        transferBinding.loginHeader.apply {
            transitThirdPartyLabel.applyTextColor(uiParams.black100)
        }
    }

    /**
     * Fills the login header from the product emitted for account information. Glide loads the
     * large image scaled with fitCenter. The HTML description is skipped when it is null, and the
     * URL click handler is null when the root component is absent.
     */
    private fun initUIWithData(product: Product) {
        transferBinding.loginHeader.apply {
            transitThirdPartyImage.run {
                Glide.with(context).load(product.getImageBig()).fitCenter().into(this)
            }

            product.getDescriptionBig()?.let { description ->
                transitThirdPartyDescription.applyLinkFeatures(
                    uiParams,
                    ApplicationUtils.formatHtmlString(description),
                    ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()?.create(activity, viewLifecycleOwner.lifecycle)?.onUrlClickHandler()
                )
            }

            transitThirdPartyLabel.text = product.getLabel()
        }
    }

    companion object {
        // Switches the bottom navigation to its tab once the transfer succeeded
        @JvmStatic
        private fun showBottomNav(b: Boolean?) = NotificationCenter.notify(5, NoTitleActivity.BottomNavData(2131364484))

        /**
         * Builds the authorization bundle for this single product with this class as its source.
         * Authorizing opens TransfolioAuthorizationServiceFragment with that bundle.
         */
        @JvmStatic
        private fun showAuthorization(fragment: TransfolioServiceInfoFragment, product: Product) {
            authorizationBundleCreator(
                products = listOf(product),
                sourceFragmentName = TransfolioServiceInfoFragment::class.java.canonicalName,
                onAuthorize = { bundle -> fragment.screenManager?.goToFragment(TransfolioAuthorizationServiceFragment::class.java.canonicalName, bundle) },
                onCancel = { }
            )
        }

        @JvmStatic
        private fun onProductApplied(fragment: TransfolioServiceInfoFragment, product: Product) {
            fragment.initUIWithData(product!!)
        }

        /**
         * Nothing happens if screenManager is null.
         */
        @JvmStatic
        private fun goToThirdPartyAccount(fragment: TransfolioServiceInfoFragment, product: Product) {
            val bundle = Bundle().also {
                it.putString("product", product.jsonDataAsString)
            }

            fragment.screenManager?.goToFragment(ThirdPartyAccountFragment::class.java.canonicalName, bundle)
        }

        /**
         * Hides the progress dialog shown for a pending transfer, so a failed transfer does not
         * leave it on screen.
         */
        @JvmStatic
        private fun onErrorObserved(fragment: TransfolioServiceInfoFragment, error: ErrorType) {
            fragment.apply {
                hideProgressDialog()
                showTransitError(error)
            }
        }

        /**
         * transferView always gets the same texts, but its button checks result on each click:
         * when logged in it opens the confirmation dialog, otherwise the view model starts the
         * transfer pass login. isLoggedView hides its description in both cases. When logged in it
         * offers account information; otherwise its title and button are hidden as well.
         */
        @JvmStatic
        private fun onLoggedResult(fragment: TransfolioServiceInfoFragment, result: Boolean) {
            fragment.transferBinding.transferView.apply {
                thirdPartyTitle.text = fragment.getTranslatedString(2131956435)
                thirdPartyDescription.text = fragment.getTranslatedString(2131956434)
                thirdPartyButton.run {
                    text = fragment.getTranslatedString(2131956433)

                    setOnClickListener {
                        if (result) fragment.openTransferConfirmDialog() else fragment.viewModel.openTransferPassLogin()
                    }
                }
            }

            fragment.transferBinding.isLoggedView.apply {
                thirdPartyDescription.visibility = View.GONE

                if (result) {
                    thirdPartyTitle.text = fragment.getTranslatedString(2131956432)

                    thirdPartyButton.run {
                        text = fragment.getTranslatedString(2131956429)
                        setOnClickListener { fragment.viewModel.accountInformation() }
                    }
                } else {
                    thirdPartyTitle.visibility = View.GONE
                    thirdPartyButton.visibility = View.GONE
                }
            }
        }
    }
}
/**
 * This class is responsible for displaying the Transfolio Service Info Fragment.
 *  It provides methods to show authorization and handle account information clicks.
 */
