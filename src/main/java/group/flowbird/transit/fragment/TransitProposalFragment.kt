/*
 * Loads the proposal into TransitProposalViewModel and reacts to its LiveData. Header data fills
 * the ticket card, and each productItem redraws the child TransitParametersFragment and puts the
 * price on the validate button. The child reports edits through the "parameters_request_code"
 * result. A product that differs from the one last shown is sent to the model for a new price, and
 * the completeness flag enables or disables validation. Validation either adds the product to the
 * basket or checks out, and subclasses can override readProduct, onProductAdded or onCheckout to
 * change where the flow starts or ends.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitProfileConfigurationBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.TransitProposalViewModel
import group.flowbird.transit.viewmodel.UpdateProductStatus
import group.flowbird.transit.views.DefaultProposalHeader
import lordeno.response.model.Basket
import lordeno.response.model.Product

/**
 * Configures one proposal ("product" argument): its header, its parameters (in a
 * [TransitParametersFragment]) and its price. Validating adds it to the basket; with "cart_fast"
 * it goes straight to the cart.
 */
open class TransitProposalFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    /**
     * Scoped to this fragment, so its state outlives view recreation.
     */
    private val model by viewModels<TransitProposalViewModel>()

    private val proposalBinding: TransitProfileConfigurationBinding
        get() = binding as TransitProfileConfigurationBinding

    /**
     * A missing argument or key means the add-to-basket path.
     */
    private val isFastCart: Boolean get() = arguments?.getBoolean("cart_fast") ?: false

    /** The product last shown in the parameters, so their echo of it asks for no new price. */
    private var shownProductJson: String? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitProfileConfigurationBinding.inflate(inflater, container, false)

    /** The proposal to configure. */
    open fun readProduct(): Product? = arguments?.getString("product")?.let { Product(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so a recreated view only observes the state the model already holds.
        readProduct()?.let { model.initProduct(it, true) }
        // A missing "modify" argument means false.
        model.initModifyState(arguments?.getBoolean("modify") ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(proposalBinding.toolbar.root)
        proposalBinding.descriptionTitle.applyTextColor(uiParams.black100)
        proposalBinding.description.applyTextColor(uiParams.black50)
        proposalBinding.btnValidate.applyTextColor(uiParams.primary100)
        proposalBinding.btnValidate.setOnClickListener { validate() }
        // Registered on the child manager because the parameters fragment is a child and sends its
        // result there.
        childFragmentManager.setFragmentResultListener("parameters_request_code", viewLifecycleOwner) { _, bundle ->
            bundle.getString("product")?.takeIf { it != shownProductJson }?.let {
                shownProductJson = it
                model.updateProduct(Product(it), UpdateProductStatus.PRICE)
            }
            // When the flag is absent, the button keeps its current state.
            bundle.resultParametersMandatoryAndConditions()?.let { proposalBinding.btnValidate.setEnableView(it) }
        }
        observeModel()
    }

    private fun observeModel() {
        model.productHeaderData.observe(viewLifecycleOwner) { header ->
            val state = (header as? DefaultProposalHeader)?.productState ?: return@observe
            proposalBinding.layoutTicketToBuy.ticketLabel.text = state.label
            Glide.with(proposalBinding.layoutTicketToBuy.ticketImage.context).load(state.imageBig)
                .into(proposalBinding.layoutTicketToBuy.ticketImage)
            proposalBinding.description.text = state.descriptionBig?.let { ApplicationUtils.formatHtmlString(it) }
        }
        model.productItem.observe(viewLifecycleOwner) { data ->
            shownProductJson = data.product.jsonDataAsString
            showParameters(data.product)
            // The button text is the translated label followed by the formatted price.
            proposalBinding.btnValidate.text = "${getTranslatedString(R.string.validate)} " +
                validatePrice(data.product.formattedPrice, context, data.product.price, data.product.currency)
        }
        model.isLoadData.observe(viewLifecycleOwner) { loading ->
            if (loading) displayProgressDialog() else hideProgressDialog()
        }
        model.addProductToBasketSize.observe(viewLifecycleOwner) { size ->
            hideProgressDialog()
            // Notification 205 carries the new basket size to its listeners before this screen
            // closes.
            NotificationCenter.notify(205, size)
            onProductAdded()
        }
        model.checkoutBasket.observe(viewLifecycleOwner) { basket ->
            hideProgressDialog()
            // Goes through the overridable hook; TransitModifyFragment instead notifies with the
            // basket and pops back to the cart.
            onCheckout(basket)
        }
        model.getGetError().observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
        model.proposalError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            showTransitError(it)
        }
    }

    private fun showParameters(product: Product) {
        // An existing child is reused and keeps its views; only the first product creates one.
        val current = childFragmentManager.findFragmentById(R.id.linearLayout)
        if (current is TransitParametersFragment) {
            current.product = product
        } else {
            childFragmentManager.beginTransaction().replace(
                R.id.linearLayout,
                TransitParametersFragment.newInstance(product, null, javaClass.canonicalName, ContainerParametersStyle())
            ).commit()
        }
    }

    private fun validate() {
        // Both outcomes come back through the addProductToBasketSize or checkoutBasket observers.
        if (isFastCart) model.checkout() else model.addProductToBasket()
    }

    /** The product is in the basket: back to the proposals. */
    open fun onProductAdded() {
        // Pops the activity's back stack, not the child manager.
        activity?.supportFragmentManager?.popBackStack()
    }

    /** The basket holds the product: the cart opens to pay it. */
    open fun onCheckout(basket: Basket) {
        screenManager?.goToFragment(
            TransitTicketBuyPassCartFragment::class.java.canonicalName,
            bundleOf("basket" to basket.jsonDataAsString)
        )
    }
}
