/*
 * Shows the product order cart held in the account repository and sends quantity changes and
 * removals through UpdateCartArticlesViewModel. Every patch answer arrives through
 * updateCartResult. A success stores the returned cart and redraws from the repository. While
 * checked articles are being removed, the next removal is sent only at that point, so removals go
 * out one at a time and in order. Checked rows are tracked by article reference, apart from the
 * adapter, and pruned on each redraw. The shipping address comes from a repository stream that is
 * subscribed in onViewCreated and disposed in onDestroyView.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AccountProductOrderCartFragmentBinding
import group.flowbird.mpp.databinding.ProductOrderCartItemViewBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel
import fragment.listeners.FragmentClickListener
import io.reactivex.disposables.Disposable

/**
 * The product order cart: each article's quantity can be changed (0 removes it), checked articles
 * removed, an article opened to pick its volume, then the shipping address confirmed.
 */
class AccountProductOrderCartFragment(override val trackScreenNameResId: Int? = null) : ScreenTrackAbstractFragment() {

    /**
     * Built with the fragment's viewModelFactory. Its scope is the fragment, not the view, so a
     * pending answer survives a view rebuild.
     */
    private val cartViewModel by viewModels<UpdateCartArticlesViewModel> { viewModelFactory }
    /**
     * Created with the fragment, before any view exists. It touches no view until it is attached
     * in onViewCreated.
     */
    private val adapter = CartAdapter { model, delta -> changeQuantity(model, delta) }
    /**
     * References of the checked articles. A set counts one reference once, and an article without
     * a reference can never be in it.
     */
    private val checkedReferences = mutableSetOf<String>()
    /**
     * Articles still to be removed in the current batch. It is emptied on any error, so one
     * failure stops the rest.
     */
    private val pendingRemovals = ArrayDeque<ProductOrderModel>()
    /**
     * Kept so the address subscription can be disposed together with the view.
     */
    private var addressDisposable: Disposable? = null

    private val cartBinding: AccountProductOrderCartFragmentBinding
        get() = binding as AccountProductOrderCartFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AccountProductOrderCartFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The eligibility screen shows progress until the cart is ready.
        hideProgressDialog()
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(cartBinding.toolbar.root)
        cartBinding.headerTextView.text = getTranslatedString(R.string.title_basket_checkout_cart)
        // The removal link, the address row and the bottom button all use FragmentClickListener
        // with an index. The address row and the button share index 1, so both act the same.
        cartBinding.removeTextView.setOnClickListener(FragmentClickListener(this, 0))
        cartBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        cartBinding.recyclerView.adapter = adapter
        cartBinding.shippingAddressLayout.setOnClickListener(FragmentClickListener(this, 1))
        cartBinding.floatingBottomButton.root.apply {
            text = getTranslatedString(R.string.confirm_address)
            setOnClickListener(FragmentClickListener(this@AccountProductOrderCartFragment, 1))
        }
        // Redraws the address text each time the repository stream emits.
        addressDisposable = flowbirdRepository.accountRepository.currentOrderCartShippingAddress
            .subscribe { showAddress(it) }
        // Observed with viewLifecycleOwner, so a rebuilt view does not stack a second observer on
        // the same LiveData.
        cartViewModel.updateCartResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    result.data?.let { flowbirdRepository.accountRepository.currentCart = it }
                    showCart()
                    // With removals queued, the next patch is sent only now, after this answer, so
                    // each removal uses the cart that was just stored.
                    if (pendingRemovals.isEmpty()) NotificationCenter.notify(57) else removeNext()
                }
                is HttpResult.Error -> {
                    // The queue is dropped so that a failed removal does not go on with the
                    // remaining checked articles.
                    pendingRemovals.clear()
                    super.onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
        // Draws the cart already held before any answer arrives.
        showCart()
    }

    override fun onDestroyView() {
        addressDisposable?.dispose()
        super.onDestroyView()
    }

    private fun showCart() {
        // No cart gives an empty list, which disables the confirm button below.
        val articles = flowbirdRepository.accountRepository.currentCart?.articles.orEmpty()
        // Drops checks for articles that are no longer in the cart, for example after a removal,
        // so the remove link is not left enabled for them.
        checkedReferences.retainAll(articles.mapNotNull { it.reference }.toSet())
        adapter.submit(articles)
        cartBinding.floatingBottomButton.root.isEnabled = articles.isNotEmpty()
        cartBinding.removeTextView.isEnabled = checkedReferences.isNotEmpty()
    }

    /**
     * A change on an article without a reference is ignored, so that article can never be queued
     * for removal.
     */
    private fun onCheckedChange(model: ProductOrderModel, isChecked: Boolean) {
        val reference = model.reference ?: return
        if (isChecked) checkedReferences.add(reference) else checkedReferences.remove(reference)
        cartBinding.removeTextView.isEnabled = checkedReferences.isNotEmpty()
    }

    /**
     * Does nothing when no article is checked. Deletion waits for the popup's positive button,
     * which reaches onDialogClick.
     */
    private fun confirmRemoval() {
        if (checkedReferences.isEmpty()) return
        val popup = Popup(context ?: return, uiParams)
        popup.setMessage(popup.getTranslatedString(R.string.delete) + "?")
        popup.setPositiveButton(R.string.delete) { dialog, which -> onDialogClick(this, dialog, which) }
        popup.setNegativeButton(R.string.common_button_cancel)
        displayDialog(popup)
    }

    /** Removes the checked articles one patch at a time, each after the previous one is answered. */
    private fun removeChecked() {
        // The queue is filled from the cart in its article order, which is the order the adapter
        // shows.
        pendingRemovals.clear()
        flowbirdRepository.accountRepository.currentCart?.articles
            ?.filterTo(pendingRemovals) { it.reference in checkedReferences }
        // Starts the chain. Each later removal is sent from the updateCartResult observer.
        removeNext()
    }

    private fun removeNext() {
        // Without a cart nothing is sent, and the queue keeps its items.
        val cart = flowbirdRepository.accountRepository.currentCart ?: return
        // The cart id is read fresh for each removal, after the previous answer's cart has been
        // stored.
        pendingRemovals.removeFirstOrNull()?.let { cartViewModel.updateCartArticles(cart.id, it, PatchOperation.REMOVE) }
    }

    private fun openVolumePicker(model: ProductOrderModel) {
        screenManager?.goToFragment(
            SelectOrderVolumeFragment::class.java.canonicalName,
            bundleOf("com.parkeon-mpp.androidapp.datatoload" to model),
            false
        )
    }

    private fun showAddress(address: AddressModel) {
        cartBinding.addressLayout.addressItemTextView.text = getTranslatedString(R.string.shipping_address_title)
        // The street line is the number and the name, or streetAddress when that joined text is
        // blank. The postal code and locality form the second line and the country the third. For
        // example, number N and name S give "N S". Blank or null lines are dropped.
        cartBinding.addressLayout.addressItemSubTextView.text = listOfNotNull(
            listOfNotNull(address.streetNumber, address.streetName).joinToString(" ").ifBlank { address.streetAddress },
            listOfNotNull(address.postalCode, address.addressLocality).joinToString(" "),
            address.addressCountry
        ).filter { it.isNotBlank() }.joinToString("\n")
    }

    private fun openShippingAddress() {
        // Passes the current address, if there is one, so the address screen can start from it.
        // Otherwise no arguments are given.
        val args = flowbirdRepository.accountRepository.currentOrderCartShippingAddress.value
            ?.let { bundleOf("order_cart_confirmation_address" to it) }
        screenManager?.goToFragment(ProductOrderCartShippingAddressFragment::class.java.canonicalName, args, false)
    }

    /**
     * The quantity is parsed from the model's string, and a missing or non-numeric value counts as
     * 0. For example, "2" with delta -1 gives 1, and "x" with delta 1 gives 1.
     */
    private fun changeQuantity(model: ProductOrderModel, delta: Int) {
        val cart: Cart = flowbirdRepository.accountRepository.currentCart ?: return
        val reference = model.reference ?: return
        val quantity = (model.quantity?.toIntOrNull() ?: 0) + delta
        // Below zero nothing is sent, so minus on a quantity of 0 does nothing.
        if (quantity < 0) return
        // The parking passes stay within the customer's eligibility.
        if (delta > 0 && model.isParkingEligibility &&
            flowbirdRepository.accountRepository.currentEligibility?.isShowMaxWarning(quantity) == true) {
            // Only increases are checked against eligibility, so lowering a quantity that is over
            // the limit is still allowed.
            showParkingEligibilityWarning()
            return
        }
        // Zero removes the article. Otherwise the cart chooses the operation that fits this
        // reference.
        val operation = if (quantity == 0) PatchOperation.REMOVE else cart.getUpdateAction(reference)
        // Sends a copy of the article with the new quantity as a string. The row changes only
        // after the answer's cart is stored and redrawn.
        cartViewModel.updateCartArticles(cart.id, model.copy(quantity = "$quantity"), operation)
    }

    companion object {
        // The handlers as fragment.listeners.FragmentClickListener and app.listeners.DialogClickDispatcher call them
        @JvmStatic
        fun onCartClick(fragment: AccountProductOrderCartFragment, view: View) = fragment.confirmRemoval()

        @JvmStatic
        fun onOrderClick(fragment: AccountProductOrderCartFragment, view: View) = fragment.openShippingAddress()

        /** A row's view carries its article as tag. */
        @JvmStatic
        fun onProductClick(fragment: AccountProductOrderCartFragment, view: View) {
            (view.tag as? ProductOrderModel)?.let { fragment.openVolumePicker(it) }
        }

        @JvmStatic
        fun onDialogClick(fragment: AccountProductOrderCartFragment, dialog: DialogInterface, which: Int) {
            // The dialog is dismissed before the removal chain starts.
            dialog.dismiss()
            fragment.removeChecked()
        }
    }

    private inner class CartAdapter(private val onQuantityChange: (ProductOrderModel, Int) -> Unit) :
        RecyclerView.Adapter<ProductOrderCartViewHolder>() {
        /**
         * submit replaces the list as a whole and redraws every row.
         */
        private var articles: List<ProductOrderModel> = emptyList()

        fun submit(list: List<ProductOrderModel>) {
            articles = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductOrderCartViewHolder(
            ProductOrderCartItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false), onQuantityChange
        ).also { it.itemView.setOnClickListener(FragmentClickListener(this@AccountProductOrderCartFragment, 2)) }

        override fun onBindViewHolder(holder: ProductOrderCartViewHolder, position: Int) {
            val model = articles[position]
            // The translated currency text is looked up on each bind.
            holder.bind(position, model, getTranslatedString(R.string.sar))
            holder.itemView.tag = model
            // The old listener is cleared before setting isChecked, so a recycled row does not
            // report the previous article's state for the new one.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = model.reference in checkedReferences
            // Captures this row's model. A rebind for another article sets a new listener.
            holder.checkBox.setOnCheckedChangeListener { _, isChecked -> onCheckedChange(model, isChecked) }
        }

        override fun getItemCount() = articles.size
    }

    class ProductOrderCartViewHolder(
        private val itemBinding: ProductOrderCartItemViewBinding,
        private val onQuantityChange: (ProductOrderModel, Int) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Exposed so that the adapter can reset the checkbox listener and state on each bind.
         */
        val checkBox get() = itemBinding.checkBoxProductOrderSelector

        fun bind(position: Int, model: ProductOrderModel, currency: String) = with(itemBinding) {
            // A missing or non-numeric quantity is shown, and totalled in the subtotal, as 0.
            val quantity = model.quantity?.toIntOrNull() ?: 0
            tvName.text = model.name ?: model.reference
            tvAmount.text = "${model.formattedAmount()} $currency"
            tvQuantity.text = "$quantity"
            tvSubtotal.text = "${model.formattedAmount(quantity)} $currency"
            // The position and the model are fixed in the listener at bind time, and a rebind
            // creates new listeners.
            btnPlus.setOnClickListener(ProductOrderCartClickListener(this@ProductOrderCartViewHolder, position, model, 0))
            btnMinus.setOnClickListener(ProductOrderCartClickListener(this@ProductOrderCartViewHolder, position, model, 1))
        }

        companion object {
            /**
             * A step up by one. The position and the view are not used.
             */
            @JvmStatic
            fun onPrimaryActionClick(holder: ProductOrderCartViewHolder, position: Int, model: ProductOrderModel, view: View) =
                holder.onQuantityChange(model, 1)

            /**
             * A step down by one. changeQuantity ignores it when the quantity is already 0.
             */
            @JvmStatic
            fun onSecondaryActionClick(holder: ProductOrderCartViewHolder, position: Int, model: ProductOrderModel, view: View) =
                holder.onQuantityChange(model, -1)
        }
    }
}
