/*
 * Shows a paged list in the fragment's RecyclerView and adds one status row at the end while
 * loading or after an error. In onViewCreated the subclass builds a Listing from the paging
 * config. Its pagedList goes through the observer into the adapter, its networkState controls the
 * status row, and its refreshState drives the swipe-refresh spinner. Its retry and refresh lambdas
 * are wired to the status row's button and to the swipe gesture. The lateinit fields are only
 * assigned in onViewCreated, so nothing may read them before then.
 */
package group.flowbird.mpp.fragments.base_recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnProgressBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class AbstractPagingRecyclerFragment<T : Any> : BaseAbstractRecyclerFragment() {

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
        const val DEFAULT_PREFETCH = 10
        const val DEFAULT_INITIAL_LOAD = 20
    }

    /**
     * Read once, when pagingAdapter is constructed during this class's initialization, not later.
     */
    abstract val diffUtilCallback: DiffUtil.ItemCallback<T>
    lateinit var listing: Listing<T>
    lateinit var pagedList: LiveData<PagedList<T>>
    /**
     * Assigned from listing.refresh in onViewCreated and invoked by the swipe-refresh listener.
     */
    lateinit var refreshData: () -> Unit
    /**
     * Assigned from listing.retry and invoked by the retry button in NetworkStateItemViewHolder.
     */
    private lateinit var retryAction: () -> Unit

    val pagingAdapter = AbstractPagingAdapter()

    // Submits the new list and keeps the first fully visible item in place
    var observer: Observer<PagedList<T>> = Observer {
        pagingAdapter.submitList(it)
        // With a non-linear layout manager, the list is only submitted and no scroll is restored.
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return@Observer
        val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
        // findFirstCompletelyVisibleItemPosition returns NO_POSITION when no item is fully
        // visible, and scrolling is skipped then.
        if (firstVisible != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(firstVisible)
        }
    }

    open fun initObserver() {
        // The guard keeps the same LiveData from getting a second observer if this is called
        // again; observers tied to viewLifecycleOwner are removed when the view is destroyed.
        if (!pagedList.hasObservers()) {
            pagedList.observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * Placeholders are off, so the list holds only loaded items. With a prefetch of 10 and a page
     * size of 20, the next 20 are requested once binding comes within 10 items of the loaded end.
     */
    open fun initPagedListConfig() =
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(DEFAULT_PREFETCH)
            .setPageSize(DEFAULT_PAGE_SIZE)
            .setInitialLoadSizeHint(DEFAULT_INITIAL_LOAD)
            .build()

    abstract fun initPagedListBuilder(config: PagedList.Config): Listing<T>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = pagingAdapter
        // The listing must exist before the lambdas and LiveData below are taken from it and
        // before initObserver runs.
        listing = initPagedListBuilder(initPagedListConfig())
        retryAction = listing.retry
        refreshData = listing.refresh
        pagedList = listing.pagedList

        initObserver()
        listing.networkState.observe(viewLifecycleOwner) {
            pagingAdapter.setNetworkState(it)
        }
        listing.refreshState.observe(viewLifecycleOwner) {
            // The spinner shows only for LOADING and hides for every other value.
            swipeRefresh?.isRefreshing = it == NetworkState.LOADING
        }

        swipeRefresh?.setOnRefreshListener {
            refreshData.invoke()
        }
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    override fun swapItems(fromPosition: Int, toPosition: Int) {}

    override fun getFloatingButton(): FloatingActionButton? = null

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val onClickAction: ((ele: T?) -> Unit)?
        abstract fun updateUI(prevItem: T?, item: T?)

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is -1 while the position is unknown, hence the lower
                // bound. itemCount includes the status row, but that row's onClickAction is null.
                if (position >= 0 && position < pagingAdapter.itemCount) {
                    onClickAction?.invoke(pagingAdapter.getItemByPosition(position))
                }
            }
        }
    }

    inner class AbstractPagingAdapter : PagedListAdapter<T, ViewHolder>(diffUtilCallback) {
        private var networkState: NetworkState? = null

        fun getItemByPosition(position: Int): T? {
            var entity: T? = null
            // Returns null for an empty adapter; otherwise the paged list's item, which may itself
            // be null.
            if (itemCount > 0) {
                entity = super.getItem(position)
            }
            return entity
        }

        /**
         * For example, 20 loaded items and a failed state give 21; LOADED or null gives 20.
         */
        override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0

        override fun getItemViewType(position: Int): Int {
            // The status row is always the last position.
            return if (hasExtraRow() && position == itemCount - 1) {
                R.layout.item_network_state
            } else {
                this@AbstractPagingRecyclerFragment.getItemViewType(position)
            }
        }

        /**
         * Both null and LOADED mean no status row.
         */
        fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED


        /**
         * Compares row presence before and after the change. LOADED to LOADING with 20 items
         * inserts position 20; a change between two different non-LOADED states only rebinds the
         * last row.
         */
        fun setNetworkState(newNetworkState: NetworkState?) {
            val previousState = networkState
            val previousExtraRow = hasExtraRow()
            networkState = newNetworkState
            val hasExtraRow = hasExtraRow()
            if (previousExtraRow != hasExtraRow) {
                if (previousExtraRow) {
                    // super.getItemCount() excludes the row, so it equals the index the row
                    // occupied.
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                notifyItemChanged(itemCount - 1)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == R.layout.item_network_state) {
                (holder as NetworkStateItemViewHolder).bindTo(networkState)
            } else {
                // Passes the previous item, or null at position 0, together with the current one.
                holder.updateUI(position.minus(1).takeIf { it >= 0 }?.run(::getItem), getItem(position))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder =
            when (viewType) {
                // Only the status-row type gets this holder; all other view types come from the
                // fragment.
                R.layout.item_network_state -> NetworkStateItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_network_state, parent, false
                    )
                )

                else -> this@AbstractPagingRecyclerFragment.onCreateViewHolder(parent, viewType)
            }

    }

    inner class NetworkStateItemViewHolder(view: View) : ViewHolder(view) {
        /**
         * A null action makes clicks on the status row do nothing.
         */
        override val onClickAction: ((ele: T?) -> Unit)? = null
        override fun updateUI(prevItem: T?, item: T?) {}

        private fun toVisibility(isVisible: Boolean) = if (isVisible) View.VISIBLE else View.GONE

        private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        private val retryButton: Button = view.findViewById(R.id.retryButton)
        private val errorMessage: TextView = view.findViewById(R.id.errorMessage)

        // Applying color dynamically
        init {
            progressBar.applyColorOnProgressBar(uiParams.primary100)
            errorMessage.applyTextColor(uiParams.black100)
            retryButton.applyColorOnButton(uiParams.primary100)
            retryButton.setOnClickListener { retryAction.invoke() }
        }

        fun bindTo(networkState: NetworkState?) {
            // Progress shows only while RUNNING and retry only when FAILED. The message shows
            // whenever msg is non-null, and a null state hides all three.
            progressBar.visibility =
                toVisibility(networkState?.status == State.RUNNING)
            retryButton.visibility =
                toVisibility(networkState?.status == State.FAILED)
            errorMessage.text = networkState?.msg
            errorMessage.visibility =
                toVisibility(networkState?.msg != null)
        }
    }

}
