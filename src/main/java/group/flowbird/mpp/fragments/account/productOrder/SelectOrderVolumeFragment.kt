/*
 * Lets the user pick how many units of one product order to put in the cart, then add them or go
 * to checkout. The product arrives as a parcelable argument. The plus and minus buttons change
 * volumeCount, and refreshQuantityViews redraws the count, the total and the minus button's state.
 * Both cart buttons go through ensureCartThen, which stores a follow-up in pendingAction and then
 * either creates a cart first or sends the article update at once. The LiveData observers
 * registered in onViewCreated carry that chain on and finally run pendingAction.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.SelectOrderVolumeFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.SelectOrderVolumeFragmentSetter

/**
 * Fragment screen for choosing an order quantity. The cart it edits is shared through
 * flowbirdRepository.accountRepository.currentCart rather than held here.
 */
class SelectOrderVolumeFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    override val headerStringResId: Int = R.string.headerSelectVolume
    private var orderModel: ProductOrderModel? = null
    /**
     * Quantity being ordered. It starts at 1, and onMinusClicked never lets it drop below 1.
     */
    private var volumeCount: Int = 1
    /**
     * View model scoped to this fragment and built by viewModelFactory. Its two LiveData results
     * drive the cart flow.
     */
    private val cartViewModel by viewModels<UpdateCartArticlesViewModel> { viewModelFactory }
    /**
     * Set to false by onCheckOutClicked, so the success snackbar is skipped and the follow-up runs
     * immediately.
     */
    private var showUpdateSnackBar: Boolean = true
    // Runs once the cart articles have been updated successfully
    private var pendingAction: () -> Unit = {}

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SelectOrderVolumeFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any inherited items so that only the entries from menu_cart are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_cart, menu)

        // Sets the badge state as soon as the menu exists, before any notification arrives.
        refreshCartBadge()

        menu.findItem(R.id.cart)?.run {
            // The cart item uses a custom action view, which takes the clicks itself. This
            // listener forwards them to onOptionsItemSelected so the cart still opens.
            actionView?.setOnClickListener {
                onOptionsItemSelected(this)
            }
        }
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            // Notification 57 is also sent after a cart update, which keeps the badge in step with
            // the repository cart.
            57 -> refreshCartBadge()
            58 -> activity?.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.cart) {
            screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.let { it.setDefaultToolbar(getOrderBinding().toolbar.root) }
        SelectOrderVolumeFragmentSetter().setParams(getOrderBinding(), uiParams)
        // Reads the product under this exact key. If it is missing, orderModel stays null and
        // initViews wires no listeners.
        orderModel =
            arguments?.getParcelable("com.parkeon-mpp.androidapp.datatoload")

        setHasOptionsMenu(true)
        initViews()
        observeCartResults()
    }

    private fun getOrderBinding(): SelectOrderVolumeFragmentBinding {
        return binding as SelectOrderVolumeFragmentBinding
    }

    private fun ensureCart() {
        cartViewModel.createEmptyCartList()
    }

    /**
     * Each call replaces pendingAction, so only the most recent follow-up runs. When no cart
     * exists, one is created first, and its observer then calls updateCartArticles2.
     */
    private fun ensureCartThen(action: () -> Unit) {
        pendingAction = action
        val cart = flowbirdRepository.accountRepository.currentCart
        if (cart == null) ensureCart() else updateCartArticles2(cart)
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeCartResults() {
        // Observers are bound to viewLifecycleOwner, so results are only delivered while the view
        // exists. They must be registered before any cart button can start the flow.
        cartViewModel.createEmptyCartResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success<*> -> {
                    (result.data as? Cart)?.let { cart ->
                        flowbirdRepository.accountRepository.currentCart = cart
                        refreshCartBadge()
                        // Continues straight into the article update with the new cart, so one
                        // click covers both the create request and the update request.
                        updateCartArticles2(cart)
                    }
                }
                is HttpResult.Error -> super.onUnSuccessResponse((result as HttpResult.Error).parkeonApiError)
                else -> {}
            }
        }
        cartViewModel.updateCartResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success<*> -> {
                    (result.data as? Cart)?.let {
                        // Stores the returned cart only if the result data is a Cart. Either way,
                        // the follow-up below still runs.
                        flowbirdRepository.accountRepository.currentCart = it
                    }
                    if (showUpdateSnackBar) {
                        // Passes pendingAction to the snackbar as its callback instead of running
                        // it here.
                        IosStyleSnackBar.showSnackBar(
                            activity,
                            R.id.snackBar,
                            uiParams,
                            getTranslatedString(R.string.articleAddedToTheCart)
                        ) {
                            pendingAction()
                        }
                    } else {
                        pendingAction()
                    }
                }
                is HttpResult.Error -> super.onUnSuccessResponse((result as HttpResult.Error).parkeonApiError)
                else -> {}
            }
        }
    }

    private fun onCheckOutClicked() {
        showUpdateSnackBar = false
        ensureCartThen {
            NotificationCenter.notify(57)
            // Leaves this screen first, then opens the cart fragment in its place.
            activity?.onBackPressed()
            screenManager?.goToFragment(AccountProductOrderCartFragment::class.java.canonicalName, null, false)
        }
    }

    private fun refreshCartBadge() {
        getOrderBinding().toolbar.root.menu?.findItem(R.id.cart)?.let { cartMenuItem ->
            val badgeImg = cartMenuItem.actionView?.findViewById<ImageView>(R.id.imgCartCount)
            val cartImg = cartMenuItem.actionView?.findViewById<ImageView>(R.id.imgCart)
            val cart = flowbirdRepository.accountRepository.currentCart
            // A null cart and a cart with no articles are treated alike: the action view is
            // disabled, the badge is dimmed to half opacity and the cart image is hidden.
            if (cart?.articles?.isNotEmpty() == true) {
                cartMenuItem.actionView?.isEnabled = true
                badgeImg?.let { it.alpha = 1f }
                cartImg?.let { it.visibility = View.VISIBLE }
            } else {
                cartMenuItem.actionView?.isEnabled = false
                badgeImg?.let { it.alpha = 0.5f }
                cartImg?.let { it.visibility = View.GONE }
            }
        }
    }

    private fun onAddToCartClicked() {
        ensureCartThen {
            NotificationCenter.notify(57)
            activity?.onBackPressed()
        }
    }

    private fun onDescriptionClicked() {
        activity?.let {
            Popup(it, uiParams).apply {
                setMessage(orderModel?.description)
                setPositiveButton(R.string.ok) { _, _ -> }
            }.show()
        }
    }

    private fun initViews() {
        orderModel?.let { model ->
            getOrderBinding().run {
                nameDetailField.setText(model.name)
                // The info icon shows, and opens the description popup, only when the description
                // is non-blank.
                if (model.description.isNotNullOrBlank()) {
                    nameDetailField.rightImageView.setOnClickListener { onDescriptionClicked() }
                    nameDetailField.rightImageView.visibility = View.VISIBLE
                } else {
                    nameDetailField.rightImageView.visibility = View.GONE
                }

                priceDetailField.setActionInclude(R.layout.sample_price_field)
                val priceDetailView =
                    priceDetailField.findViewById<TextView>(R.id.tvPrice)
                priceDetailView?.let {
                    it.applyTextColor(uiParams.black100)
                    // The unit price is shown followed by a translated currency label.
                    it.text = "${model.formattedAmount()} ${getTranslatedString(R.string.sar)}"
                }

                refreshQuantityViews()

                fabAddAction.setOnClickListener { onPlusClicked() }
                fabMinusAction.setOnClickListener { onMinusClicked() }

                // Both buttons go through ensureCartThen and differ only in the follow-up action
                // they pass.
                addToCardButton.setOnClickListener { onAddToCartClicked() }
                checkOutButton.setOnClickListener { onCheckOutClicked() }
            }
        }
    }

    private fun updateCartArticles2(cart: Cart) {
        orderModel?.let { model ->
            val p = ProductOrderModel(model.reference, "${volumeCount}")
            cartViewModel.updateCartArticles(
                cart.id,
                p,
                cart.getUpdateAction(model.reference ?: "")
            )
        }
    }

    private fun onMinusClicked() {
        // Floors the count at 1. At 1, pressing minus leaves it at 1 and only redraws the views.
        if (volumeCount > 1) volumeCount--
        refreshQuantityViews()
    }

    private fun onPlusClicked() {
        val isParkingEligible = orderModel?.isParkingEligibility ?: false
        // Asks about the count that would result, not the current one. For example, at 3 it checks
        // 4. With no eligibility loaded, the answer is false.
        val maxWarning = flowbirdRepository.accountRepository.currentEligibility?.isShowMaxWarning(volumeCount + 1) ?: false
        // When the product is parking-eligible and the limit would be exceeded, the count stays as
        // it is and a warning is shown instead.
        if (isParkingEligible && maxWarning)
            showParkingEligibilityWarning()
        else {
            volumeCount++
            refreshQuantityViews()
        }
    }

    private fun refreshQuantityViews() {
        orderModel?.let { model ->
            getOrderBinding().run {
                tvNumberOfProduct.setText("${volumeCount}")
                // The total is computed by the model from the current count rather than summed
                // here.
                tvTotalPrice.setText(model.formattedAmount(volumeCount))

                // Enables the minus button only above 1, matching the floor kept by
                // onMinusClicked.
                if (volumeCount > 1) {
                    fabMinusAction.isEnabled = true
                    fabMinusAction.alpha = 1.0f
                } else {
                    fabMinusAction.alpha = 0.5f
                    fabMinusAction.isEnabled = false
                }

            }
        }
    }

    /** The handlers as fragment.listeners.VolumeClickListener calls them. */
    companion object {
        /**
         * Each entry forwards a click to the matching private handler on the given fragment; the
         * view argument is not used.
         */
        @JvmStatic fun onDescriptionClick(fragment: SelectOrderVolumeFragment, view: View) = fragment.onDescriptionClicked()
        @JvmStatic fun onPlusClick(fragment: SelectOrderVolumeFragment, view: View) = fragment.onPlusClicked()
        @JvmStatic fun onVolumeClick(fragment: SelectOrderVolumeFragment, view: View) = fragment.onMinusClicked()
        @JvmStatic fun onAddToCartClick(fragment: SelectOrderVolumeFragment, view: View) = fragment.onAddToCartClicked()
        @JvmStatic fun onCheckOutClick(fragment: SelectOrderVolumeFragment, view: View) = fragment.onCheckOutClicked()
    }
}
