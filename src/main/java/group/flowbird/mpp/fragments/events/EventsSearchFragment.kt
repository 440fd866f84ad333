/*
 * Shows an event search screen. One paging adapter switches between a history of recently opened
 * events, read from the event repository, and paged search results from EventDataSourceFactory.
 * Typing in the search field starts a search after a 2 second wait, and the keyboard search action
 * starts one at once. Clearing the field cancels the pending search and shows the history again. A
 * text watcher is added in onStart and removed in onStop, so it reacts only while the fragment is
 * started. Tapping an event saves it with the current time and then opens the map for it.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.EventRepository
import group.flowbird.mpp.fragments.SearchParamSetter
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.events.paging.EventDataSourceFactory
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * History and search results share one pagingAdapter, so the list on screen is whichever one was
 * last passed to submitListAndDivider.
 */
class EventsSearchFragment(
    override val trackScreenNameResId: Int? = null
): BaseEventList() {

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = RecyclerItemDecoration(
        startPadding = resources.getDimension(R.dimen.space_4xlarge),
        lineHeight = resources.getDimension(R.dimen.recyclerViewBottomLineHeight),
        lineColor = uiParams.black20
    )

    private lateinit var textWatcher: TextWatcher
    private val eventRepository: EventRepository = flowbirdDBRepository.eventRepo

    private var searchJob: Job? = null

    /**
     * The first observer set up only shows history. The base class observer is started later, from
     * performSearch, once a search actually runs.
     */
    override fun initObserver() = initHistory()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu after the base class inflates it leaves this screen with no options
        // items.
        menu.clear()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding =
        SearchFragmentBinding.inflate(inflater, container, false)


    override fun initPagedListBuilder(config: PagedList.Config): Listing<Event> {

        // The factory starts with a null query and loads on the IO dispatcher. The refresh lambda
        // below supplies the real query text.
        val sdf = EventDataSourceFactory(parkFacilityCode, venueId, dateForEvents, null, CoroutineScope(
            Dispatchers.IO))

        val livePagedList = LivePagedListBuilder(sdf, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Event>() {

                override fun onZeroItemsLoaded() {
                    // This runs only while the fragment is attached and the adapter reports no
                    // extra row. It shows the "no results" message and then puts the history list
                    // back underneath it.
                    if (isAdded && !pagingAdapter.hasExtraRow()) {
                        updateNoResultsView(true)
                        refreshHistory()
                    }
                    super.onZeroItemsLoaded()
                }

                override fun onItemAtFrontLoaded(itemAtFront: Event) {
                    if(isAdded) {
                        // Once a search result reaches the front of the list, the recent-searches
                        // label is hidden and the divider is shown.
                        updateRecentVisibility(false)
                        searchBinding.divider.visibility = View.VISIBLE
                    }
                    super.onItemAtFrontLoaded(itemAtFront)

                }
            })
            .build()
        //this is called refreshState
        val refreshState = sdf.vehicleLiveDataSource.switchMap {
            // The data source's networkState is passed as Listing.networkState. Its initialLoad is
            // passed as Listing.refreshState.
            it.networkState
        }
        val initialLoad = sdf.vehicleLiveDataSource.switchMap {
            it.initialLoad
        }

        // refresh clears the adapter, then hands the factory the raw text of the search field.
        // retry does nothing if no data source has been created yet.
        return Listing(
            pagedList = livePagedList,
            networkState = refreshState,
            refreshState = initialLoad,
            refresh = {
                submitListAndDivider(null)
                sdf.setNewData(parkFacilityCode, venueId, dateForEvents, searchBinding.searchField.text.toString())

            },
            retry = {
                sdf.vehicleLiveDataSource.value?.retryAllFailed()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SearchParamSetter(
            R.string.search_hint,
            R.string.search_request_failed,
            R.string.search_history,
            fontManager
        ).setParams(binding, uiParams)

        val searchBinding = searchBinding

        // On the search action, a non-empty query is searched with no delay. The keyboard is
        // hidden and the action is consumed either way. Any other action returns false, so default
        // handling still applies.
        searchBinding.searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = searchBinding.searchField.text?.toString()
                if (!query.isNullOrEmpty()) {
                    performSearch(query, false)
                }
                hideSoftKeyboard()
                true
            } else {
                false
            }
        }

        // Setting empty text fires the text watcher while it is registered. The watcher cancels
        // any pending search and shows history again.
        searchBinding.clearSearchButton.setOnClickListener {
            searchBinding.searchField.setText("")
            updateNoResultsView(false)
        }

        updateClearButton()

        searchBinding.searchField.requestFocus()

    }

    private fun updateClearButton() {
        // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the field does not
        // shift as text appears.
        searchBinding.clearSearchButton.visibility = if (searchBinding.searchField.text.isNullOrEmpty())
            View.INVISIBLE else View.VISIBLE
    }

    private fun updateNoResultsView(isVisible: Boolean) {
        with(searchBinding) {
            with(noResultForRequest) {
                visibility = if (isVisible) View.VISIBLE else View.GONE
                // The text is rebuilt even when the view is hidden. For the field text gig, it
                // reads the translated message followed by "gig" in quotes.
                text = getTranslatedString(R.string.no_results_for_request) + " \"" + searchField.text + "\""
            }
            noResultText.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun updateRecentVisibility(isVisible: Boolean) {
        searchBinding.recentSearchesLabel.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    private fun performSearch(query: String, isWithDelay: Boolean) {

        // Non-word characters are removed only to check the length. For example, "a b!" becomes
        // "ab" (2 characters) and searches, while "a!" becomes "a" and does not. The search itself
        // uses the raw field text.
        val sanitizedQuery = query.replace("[\\W]".toRegex(), "")

        // Any pending search is cancelled first, so even a query too short to search stops an
        // earlier queued one.
        searchJob?.cancel()

        if (sanitizedQuery.length > 1) {
            // When the search is delayed, each new keystroke cancels and restarts the wait. The
            // search therefore runs 2 seconds after the last edit, then calls refreshData and the
            // base class observer on the main thread.
            searchJob = CoroutineScope(Dispatchers.Main).launch {

                if (isWithDelay)
                    delay(2000)

                refreshData.invoke()
                super.initObserver()
            }
        }
    }

    // Stores the opened event with the current time so it appears in the recent searches
    private fun recordRecentEvent(event: Event) {
        // The lambdas capture this variable and dispose it when the upsert finishes or fails. If
        // upsert returns null, nothing is subscribed. apply writes the timestamp onto the same
        // event object that was passed in.
        var disposable: Disposable? = null
        disposable = eventRepository.upsert(event.apply { timeStamp = Calendar.getInstance().timeInMillis })
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.single())
            ?.subscribe({
                disposable?.dispose()
            }, {
                handleUpsertError(it, disposable)
            })
    }

    /**
     * The class's canonical name is the log tag. After disposing, the history is rebuilt from a
     * fresh LiveData.
     */
    private fun handleUpsertError(error: Throwable, disposable: Disposable?) {
        Log.e(EventsSearchFragment::class.java.canonicalName, error.message, error)
        disposable?.dispose()
        initHistory()
    }

    private fun initHistory() {

        // History is paged 20 items at a time, with a prefetch distance of 10 and no placeholders.
        val listOfRecentSearches: LiveData<PagedList<Event>> = LivePagedListBuilder(
            eventRepository.getListOfRecentSearches(),
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .build()
        ).build()

        // The observer is tied to the view lifecycle. Each new page list is stored in the
        // repository's historyList before being shown.
        listOfRecentSearches.observe(viewLifecycleOwner) {
            eventRepository.historyList = it
            refreshHistory()
        }
    }

    /**
     * Submitting null first clears whatever the adapter held. The label is shown only when the
     * history exists and has at least one item.
     */
    private fun refreshHistory() {
        submitListAndDivider(null)
        updateRecentVisibility(eventRepository.historyList != null && eventRepository.historyList?.isNotEmpty() == true)
        submitListAndDivider(eventRepository.historyList)
    }

    private fun submitListAndDivider(list: PagedList<Event>?) {
        // The divider is hidden for both a null list and an empty one.
        searchBinding.divider.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        pagingAdapter.submitList(list)
    }

    /**
     * This cast matches the type that initViewBinding inflates.
     */
    private val searchBinding get() = binding as SearchFragmentBinding

    inner class EventViewHolder(itemView: View): ViewHolder(itemView) {


        /**
         * A null item is ignored. A real one is saved to history before navigating.
         */
        override val onClickAction: ((Event?) -> Unit) = {
            it?.let{
                recordRecentEvent(it)
                goToMapWithEvent(it)
            }
        }

        /**
         * The item_event_list layout must contain these ids. If one is missing, creating the
         * holder throws.
         */
        private val eventIcon = itemView.findViewById<AppCompatImageView>(R.id.imageView8)!!
        private val eventName = itemView.findViewById<TextView>(R.id.eventName)!!
        private val eventPlace = itemView.findViewById<TextView>(R.id.placeName)!!
        init {
            eventName.applyTextColor(uiParams.black100)
            eventPlace.applyTextColor(uiParams.black50)
            eventIcon.setColorFilter(uiParams.black50, PorterDuff.Mode.SRC_ATOP)
        }

        override fun updateUI(prevItem: Event?, item: Event?) {
            if(item != null){

                 // Events with no timestamp, or a zero timestamp, get the clock icon. Those with a
                 // stored time, such as ones recorded by recordRecentEvent, get the close icon.
                 if(item.timeStamp == null || item.timeStamp == 0L){
                    eventIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            itemView.context,
                            R.drawable.ic_time_clock
                        )
                    )
                } else {
                     eventIcon.setImageDrawable(
                         AppCompatResources.getDrawable(
                             itemView.context,
                             R.drawable.ic_navigation_close
                         )
                     )
                 }
                eventName.text = item.name
                eventPlace.text = item.venue.name
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // A new watcher is built on every start. The field is lateinit, so onStop depends on
        // onStart having run first.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    // Non-empty text clears the list and the recent label, then queues a delayed
                    // search.
                    if (it.isNotEmpty()) {
                        submitListAndDivider(null)
                        updateRecentVisibility(false)
                        performSearch(it, true)
                    } else {
                        searchJob?.cancel()
                        refreshHistory()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // On every change, any "no results" message is hidden and the clear button's
                // visibility is updated.
                updateNoResultsView(false)
                updateClearButton()
            }
        }

        searchBinding.searchField.addTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops a delayed search from firing after the fragment stops.
        searchJob?.cancel()
        searchBinding.searchField.removeTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses EventViewHolder, whatever the viewType.
        return EventViewHolder(layoutInflater.inflate(R.layout.item_event_list, parent, false))
    }
}
