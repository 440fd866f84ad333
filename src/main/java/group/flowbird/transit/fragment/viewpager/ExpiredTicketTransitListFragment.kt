/*
 * Displays the user's expired tickets as cards in a recycler list and keeps that list in step with
 * the shared view model. Once the view is created, LiveData observers tied to the view lifecycle
 * feed ticket lists, removals, errors and empty results into the adapter and stop the refresh
 * indicator. A swipe-to-refresh asks the model for fresh data, and the result comes back through
 * those same observers. Each card opens either the expired-ticket details screen or the buy-again
 * screen through screenManager, passing the product in a Bundle.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.R
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.BuyAgainFragment
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.fragment.details.ExpiredDetailsTicketFragment
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.expiredUiDate
import group.flowbird.transit.utils.view.setMovement

internal class ExpiredTicketTransitListFragment : AllTicketsTransitAbstractFragment() {

    /**
     * Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
     * registered again on the next onViewCreated.
     */
    private fun observeViewModel() {
        observeViewUpdates()
        observeErrors()
        observeExpiredTickets()
        observeEmptyList()
        observeRemoveSuccess()
    }

    private fun observeEmptyList() {
        model.observeEmptyList.observe(viewLifecycleOwner) { handleEmptyList() }
    }

    private fun observeErrors() {
        model.getError.observe(viewLifecycleOwner) { handleError(it) }
    }

    private fun observeExpiredTickets() {
        model.observeAllExpiredTicketsList.observe(viewLifecycleOwner) { handleExpiredTickets(it) }
    }

    private fun observeRemoveSuccess() {
        model.removeExpiredIsSuccessful.observe(viewLifecycleOwner) { handleRemovedTickets(it) }
    }

    private fun observeViewUpdates() {
        // A signal that the view needs updating only switches the refreshing state on, while a
        // history load starts the refresh animation.
        model.necessaryToUpdateView.observe(viewLifecycleOwner) { handleRefreshingState() }
        model.loadingHistoryLiveData.observe(viewLifecycleOwner) { handleStartRefreshing() }
    }

    /**
     * There is no click handler for whole rows, because clicks are wired on the card and button
     * inside each view holder.
     */
    override val onClickAction: ((position: Int) -> Unit)?
        get() = null

    override val buttonTextId: Int?
        get() = R.string.button_buy_again

    override val noResultTextId: Int?
        get() = R.string.no_result_expired_tickets_info

    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ExpiredTicketTransitViewHolder(
            layoutInflater.inflate(
                R.layout.unified_ticket_card_transit,
                parent,
                false
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // When swipeRefresh is null, no listener is set and pulling down does nothing.
        swipeRefresh?.setOnRefreshListener {
            handleReload()
        }
    }

    inner class ExpiredTicketTransitViewHolder(itemView: View) :
        TransitAbstractRecyclerViewFragment.ViewHolder(itemView) {

        private val ticketImage: ImageView = itemView.findViewById(R.id.ticket_image)
        private val ticketTitle: TextView = itemView.findViewById(R.id.ticket_title)
        private val ticketExpiryDate: TextView = itemView.findViewById(R.id.ticket_validity_date)
        private val ticketCard: CardView = itemView.findViewById(R.id.ticket_group)
        private val btnBuyAgain: TextView = itemView.findViewById(R.id.button_buy_near)

        /**
         * Colours and click listeners are set once per holder, not on every bind.
         */
        init {

            applyTextColor(ticketTitle, uiParams.black100)
            applyTextColor(ticketExpiryDate, uiParams.black50)
            ticketExpiryDate.setMovement()
            applyTextColor(btnBuyAgain, uiParams.primary100)

            // The holder itself is passed, so the item position is read at click time rather than
            // captured when the view is bound.
            ticketCard.setOnClickListener {
                openTicketDetails(it, this)
            }

            btnBuyAgain.setOnClickListener {
                openBuyAgainScreen(it, this)
            }
        }

        override fun updateUI(position: Int) {
            // Items that are not ExpiredProduct leave the views showing whatever an earlier bind
            // put there.
            val item = adapter.getItem(position) ?: return

            if (item is ExpiredProduct) {
                val glide = Glide.with(ticketImage.context)
                glide.load(item.image).centerCrop().into(ticketImage)
                ticketTitle.text = item.label

                // If the fragment is detached, context is null and the expiry line keeps its old
                // text. Otherwise it reads as the translated label, a space, and the formatted end
                // date.
                context?.let {
                    val textEndDate = getTranslatedString(R.string.validUntil)
                    val date = item.endDate?.let { date ->
                        expiredUiDate(
                            date,
                            it
                        )
                    }
                    ticketExpiryDate.text = "$textEndDate $date"
                }
            }
        }
    }

    private fun openBuyAgainScreen(
        @Suppress("UNUSED_PARAMETER") view: View,
        holder: ExpiredTicketTransitListFragment.ExpiredTicketTransitViewHolder,
    ) {
        // The cast yields null for any item that is not an ExpiredProduct, and in that case no
        // navigation happens.
        val item = adapter.getItem(holder.bindingAdapterPosition) as? ExpiredProduct
        if (item != null) {
            screenManager?.goToFragment(
                BuyAgainFragment::class.java.canonicalName,
                bundleOf("expired_product" to item)
            )
        }
    }

    private fun handleEmptyList() {
        stopRefreshing()
    }

    private fun handleError(errorType: ErrorType?) {
        // The flag reflects whether rows are already shown, so an error does not hide an existing
        // list. A null error type throws here.
        stopRefreshing(adapter.items.isNotEmpty())
        showTransitError(errorType!!)
    }

    private fun handleExpiredTickets(list: List<Any>?) {
        // A null list throws. The flag is true only when at least one expired ticket arrived.
        stopRefreshing(list!!.isNotEmpty())
        adapter.items = list
    }

    private fun handleRemovedTickets(expiredTickets: List<Any>?) {
        // Items are removed first so the emptiness check sees only what remains.
        adapter.removeItems(expiredTickets!!)
        stopRefreshing(adapter.items.isNotEmpty())
    }

    private fun handleStartRefreshing() {
        startRefreshing()
    }

    private fun handleRefreshingState() {
        isRefreshing(true)
    }

    /**
     * Both requests run in turn, and their results reach the screen only through the observers
     * registered in observeViewModel.
     */
    private fun handleReload() {
        model.updateData()
        model.thirdPartyHistory()
    }

    private fun openTicketDetails(
        @Suppress("UNUSED_PARAMETER") view: View,
        holder: ExpiredTicketTransitListFragment.ExpiredTicketTransitViewHolder,
    ) {
        // The details screen receives the product as a Serializable under the key "product", while
        // the buy-again path uses "expired_product".
        val item = adapter.getItem(holder.adapterPosition) as? ExpiredProduct ?: return
        screenManager?.goToFragment(
            ExpiredDetailsTicketFragment::class.java.canonicalName,
            Bundle().apply {
                putSerializable("product", item)
            },
        )
    }
}
