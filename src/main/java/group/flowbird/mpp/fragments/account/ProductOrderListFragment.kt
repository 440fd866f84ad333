/*
 * Lists the products the customer can order and opens the volume choice for the tapped one.
 * onViewCreated sets up the toolbar, the header and an adapter over the fragment's own products
 * list, and then loadProducts fetches the articles in the customer's language and refills that
 * list. The adapter reads the list directly, so every change to the list must be followed by a
 * notify call on the adapter. Each row carries its product as the view tag, and onViewClick reads
 * that tag back before openProduct navigates.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AccountSelectProductOrderFragmentBinding
import group.flowbird.mpp.databinding.SelectProductOrderItemViewBinding
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import kotlinx.coroutines.launch

/** The products the customer can order; a tap opens the quantity choice of that product. */
class ProductOrderListFragment : HeaderAbstractFragment() {

    override val trackScreenNameResId: Int = R.string.at_view_product_orders

    /**
     * Backing list of ProductAdapter. It starts empty, so the screen shows no rows until a request
     * succeeds.
     */
    private val products = mutableListOf<ProductOrderModel>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AccountSelectProductOrderFragmentBinding.inflate(inflater, container, false)

    private fun requireBinding() = binding as AccountSelectProductOrderFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(requireBinding().toolbar.root)
        requireBinding().headerTextView.text = getTranslatedString(R.string.products_and_services_title_list)
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is attached before loading starts, so the later notifyDataSetChanged has an
        // adapter to refresh.
        requireBinding().recyclerView.adapter = ProductAdapter()
        loadProducts()
    }

    private fun loadProducts() {
        // Without an attached activity, or without a current customer and a language, nothing is
        // requested and the list stays empty.
        val activity = activity ?: return
        val language = flowbirdRepository.accountRepository.currentCustomer?.getLanguage(activity) ?: return
        lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getArticles(language) }) {
                is HttpResult.Success -> {
                    // The list is cleared before adding, so a repeated load replaces the rows
                    // instead of appending to them. Null data leaves the list empty.
                    products.clear()
                    products.addAll(result.data.orEmpty())
                    (binding as? AccountSelectProductOrderFragmentBinding)?.recyclerView?.adapter?.notifyDataSetChanged()
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Opens SelectOrderVolumeFragment with the product under the same bundle key that the cart
     * screen uses for its volume picker.
     */
    private fun openProduct(product: ProductOrderModel) {
        screenManager?.goToFragment(
            SelectOrderVolumeFragment::class.java.canonicalName,
            Bundle().apply { putParcelable("com.parkeon-mpp.androidapp.datatoload", product) },
            false
        )
    }

    private inner class ProductAdapter : RecyclerView.Adapter<ProductAdapter.Holder>() {

        inner class Holder(val item: SelectProductOrderItemViewBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SelectProductOrderItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reads the fragment's list directly, so the count always reflects the list as it was at
         * the last notify.
         */
        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = products[position]
            holder.item.tvTitle.text = product.name
            holder.item.tvSubTitle.text = product.description
            // The tag lets onViewClick recover the product from the clicked view without keeping
            // the adapter position.
            holder.item.root.tag = product
            // The click goes through the companion's static handler, which is given this fragment
            // and the row view.
            holder.item.root.setOnClickListener { onViewClick(this@ProductOrderListFragment, it) }
        }
    }

    companion object {
        /** A product row was tapped: its tag holds the product. */
        @JvmStatic
        fun onViewClick(fragment: ProductOrderListFragment, v: View) {
            (v.tag as? ProductOrderModel)?.let { fragment.openProduct(it) }
        }
    }
}
