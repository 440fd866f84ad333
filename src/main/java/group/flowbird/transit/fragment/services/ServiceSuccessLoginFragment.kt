/*
 * Shows the outcome of a successful third-party service login. In onCreate the view model starts
 * authorization with a Product built from the "product" argument. In onViewCreated a progress
 * dialog is shown and the profile is requested. The short-info, error and logout observers each
 * hide the dialog and then fill the card, show the error, or broadcast 209 and go back. The
 * product observer only loads the image. Notifications 211 and 209 feed a Product to the view
 * model or pop the screen.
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
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitServiceSuccessLoginBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.ServiceSuccessLoginViewModel

/**
 * Fragment which is shown when current service is success authorised
 * It displays logo, title, name and email of customer logged to third party account
 *
 * Button ok closes fragment
 *
 * @param trackScreenNameResId - id of resource used as tracked screen name
 */
class ServiceSuccessLoginFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = null,
) : HeaderAbstractFragment() {

    /**
     * Casts the binding returned by initViewBinding, so it is only usable while the view exists.
     */
    private val transitBinding get() = binding as TransitServiceSuccessLoginBinding

    /**
     * Scoped to this fragment, so it outlives configuration changes while the fragment stays.
     */
    private val viewModel: ServiceSuccessLoginViewModel by viewModels()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitServiceSuccessLoginBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; a missing "product" argument gives Product a null string.
        viewModel.proceedAuthorizationService(Product(arguments?.getString("product")))
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            // The safe cast hands setProfile null when the object is not a Product.
            211 -> viewModel.setProfile(`object` as? Product)
            209 -> activity?.onBackPressed()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initToolbar()
        initUI()
        // Observers are bound to viewLifecycleOwner and registered before displayProgressDialog
        // and getProfile, so a result from that request reaches an observer that can hide the
        // dialog.
        observeViewModel()
        displayProgressDialog()
        viewModel.getProfile()
    }

    private fun initUI() {
        with(transitBinding) {
            // The description is hidden on this screen; only the card, image and button show.
            transitThirdPartyDescription.visibility = View.GONE
            cardViewSuccess.run {
                transitServiceInfoName.applyTextColor(uiParams.black100)
                transitServiceInfoEmail.applyTextColor(uiParams.black100)
                transitServiceInfoTitle.run {
                    applyTextColor(uiParams.black100)
                    text = getTranslatedString(R.string.transit_connexion_success_title2)
                }
            }

            transitThirdPartyOkButton.run {
                applyColorOnButton(uiParams.primary100)
                text = getTranslatedString(R.string.ok)
                setOnClickListener { goBack() }
            }
        }
    }

    private fun observeViewModel() {
        setupObserveError()
        observeShortInfo()
        observeProduct()
        observeLogout()
    }

    private fun observeShortInfo() {
        viewModel.shortInfoLiveData.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showPersonalInfo(it)
        }
    }

    private fun observeProduct() {
        viewModel.productLiveData.observe(viewLifecycleOwner) {
            loadProductImage(it)
        }
    }

    private fun observeLogout() {
        viewModel.logoutLiveData.observe(viewLifecycleOwner) {
            hideProgressDialog()
            // Other listeners get 209 before this screen leaves through a back press.
            NotificationCenter.notify(209, null)
            activity?.onBackPressed()
        }
    }

    private fun setupObserveError() {
        viewModel.getError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun showPersonalInfo(personalInfo: ServiceSuccessLoginViewModel.ShortPersonalInfo?) {
        transitBinding.cardViewSuccess.run {
            root.setVisibleView(true)
            // The card becomes visible even for a null personalInfo, in which case name and email
            // keep their layout text.
            personalInfo?.let {
                transitServiceInfoName.text = "${it.firstName} ${it.lastName}"
                transitServiceInfoEmail.text = it.email
            }
        }
    }

    private fun initToolbar() {
        (activity as? NoTitleActivity)?.setDefaultToolbar(transitBinding.toolbar.root)
    }

    private fun loadProductImage(product: Product) {
        transitBinding.transitThirdPartyImage.run {
            // Glide takes the image view's context, and fitCenter scales the big image to fit
            // inside the view without cropping.
            Glide.with(context)
                .load(product.imageBig)
                .fitCenter()
                .into(this)
        }
    }

    private fun goBack() {
        // Leaves the same way as logout and notification 209, through the activity's back
        // handling.
        activity?.onBackPressed()
    }
}
