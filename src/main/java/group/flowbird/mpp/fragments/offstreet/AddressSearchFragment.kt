/*
 * Runs a search screen that turns a typed query into either parking points of sale from the
 * backend or Google Places autocomplete predictions, and shows recent searches otherwise.
 * findResults cancels any running search and starts a coroutine. That coroutine tries Rest.getPos
 * only when the zone lookup is configured, the combined feature is on and the query is digits of a
 * configured length; on an error or empty result it falls back to searchPlaces. Tapping a row
 * branches on its type: a Pos is broadcast and the screen closes, a prediction is saved to history
 * then fetched as a Place, and a history entry reruns the search. getItemViewType and
 * onCreateViewHolder share the view type codes 0 and 1 to pick the row holder.
 */
package group.flowbird.mpp.fragments.offstreet

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.fragments.BaseSearchFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.SearchParamSetter
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment.RecyclerItemEntity
import group.flowbird.mpp.helpers.GooglePlacesApiHelper
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Calendar

class AddressSearchFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = R.string.ga_screen_address_search
) : BaseSearchFragment<RecyclerItemEntity>() {
    /**
     * Set in onCreate only when an activity is attached; searchPlaces and fetchAndShowPlace read
     * it, and reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var placesHelper: GooglePlacesApiHelper
    /**
     * The newest search coroutine; findResults cancels it first, so an earlier query still in its
     * delay or waiting for the resumed state stops before it touches the list.
     */
    private var searchJob: Job? = null

    /**
     * Read once from the arguments built by createArguments; null when there are no arguments or
     * the key is missing.
     */
    private val searchAroundLocation: LatLng? by lazy {
        arguments?.getParcelable(ARG_SEARCH_AROUND_LOCATION)
    }

    // Passed along with every autocomplete request
    private val recentQueries = mutableListOf("")

    /**
     * The empty-state title depends on the combined zone/address feature flag, and the no-results
     * resource is always null here because noSearchResultsResId returns null.
     */
    override fun paramSetter(): SearchParamSetter =
        SearchParamSetter(
            R.string.address_fragment_hint,
            if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) {
                R.string.address_search_empty_title
            } else {
                R.string.parking_zone_fragment_empty_title
            },
            noSearchResultsResId,
            fontManager,
        )

    /**
     * Branches on the tapped row's type: backend Pos, Places prediction, or a saved history entry.
     */
    override val onClickAction: (Int) -> Unit = { index: Int ->
        when (val item = adapter.getItemByIndex(index)) {
            is Pos -> {
                hideSoftKeyboard()

                // Broadcasts the chosen Pos with event code 67, then closes this screen through
                // the activity's back handling.
                NotificationCenter.notify(
                    67,
                    item
                )

                activity?.onBackPressed()
            }

            is PredictionRecyclerEntity -> {
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                // Falls back to uiParams.defaultLanguage when there is no customer or the customer
                // has no language.
                val language = currentCustomer?.person?.language ?: uiParams.defaultLanguage

                // For "zh" only the primary text plus a trailing space is saved, otherwise the
                // full text; this matches the title PredictionViewHolder shows, so the history
                // entry reads like the row that was tapped.
                saveSearchHistory(
                    if (language == "zh") {
                        item.prediction.getPrimaryText(null)
                            .toString() + " "
                    } else {
                        item.prediction.getFullText(null).toString()
                    }
                )

                fetchAndShowPlace(item.prediction)
            }

            is HistorySearches -> {
                // Puts the saved query back in the field and searches at once with auto-redirect
                // on, so a query yielding exactly one prediction opens that place directly.
                binding?.searchField?.setText(item.query)
                updateClearButton()
                findResults(item.query, false, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            placesHelper = GooglePlacesApiHelper(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.activity as? AbstractActivity

        // Hosts that are not an AbstractActivity get no toolbar setup and no back callback.
        activity ?: return

        activity.setDefaultToolbar(
            binding?.toolbar?.root,
            isBackButtonNeeded = true
        )

        // The toolbar arrow goes through the same onBackPressed as the system back key.
        binding?.toolbar?.root?.setNavigationOnClickListener { onBackPressed() }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Off first, so that the activity's back that onBackPressed calls pops this screen
                // instead of coming back here.
                isEnabled = false
                onBackPressed()
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun findResults(query: String, isWithDelay: Boolean, isAutoRedirect: Boolean) {
        searchJob?.cancel()

        // launchWhenResumed suspends the block while the fragment is not resumed and runs it again
        // from where it paused once resumed.
        searchJob =
            lifecycleScope.launchWhenResumed {
                if (isWithDelay) {
                    // A two second debounce: a further keystroke calls findResults, which cancels
                    // this job while it waits.
                    delay(2000)
                }

                // Queries that do not qualify for the zone lookup go straight to Places
                // autocomplete.
                if (!isZoneSearchEnabled(query)) {
                    searchPlaces(query, isAutoRedirect)

                    return@launchWhenResumed
                }

                trackEvent(getString(R.string.ga_search_zone_api), null)

                when (
                    val result = BaseRepository.safeApiCall {
                        val applicationContext = context?.applicationContext as ApplicationParkeon?

                        Rest.getPos(
                            BuildConfig.HARDCODED_PARK_FACILITY.toInt(),
                            query,
                            applicationContext?.language
                        )
                    }
                ) {
                    is HttpResult.Success -> {
                        // A body that is not a PosesAndGroupsResult yields null poses and takes
                        // the same fallback as an empty list.
                        val posesAndGroupsResult = result.data as? PosesAndGroupsResult
                        val posesResult = posesAndGroupsResult?.poses

                        if (posesResult.isNullOrEmpty()) {
                            searchPlaces(query, isAutoRedirect)
                        } else {
                            // Backend matches replace the list and hide both the recent searches
                            // and the no-results view.
                            adapter.setItems(posesResult)
                            updateRecentVisibility(false)
                            updateNoResultsView(false)
                        }
                    } is HttpResult.Error -> {
                        searchPlaces(query, isAutoRedirect)
                    }
                }
            }
    }

    private suspend fun searchPlaces(query: String, isAutoRedirect: Boolean) {
        trackEvent(getString(R.string.ga_search_google_api), null)

        // Place results are limited to the default facility's bounds only when a hardcoded park
        // facility is configured; otherwise bounds is null.
        val defaultParkFacility = if (BuildConfig.HARDCODED_PARK_FACILITY == null) {
            null
        } else {
            parkFacilityRepository.getDefaultParkFacility()
        }

        placesHelper.findAutocompletePredictions(
            query,
            searchAroundLocation,
            onAutocompleteSuccessListener = object :
                GooglePlacesApiHelper.OnAutocompleteSuccessListener {
                override fun onSuccess(autocompletePredictions: List<AutocompletePrediction>) {
                    val isEmpty = autocompletePredictions.isEmpty()

                    if (!isEmpty) {
                        // With auto-redirect and exactly one prediction the place is opened, yet
                        // the list is still filled below.
                        if (isAutoRedirect && autocompletePredictions.size == 1) {
                            fetchAndShowPlace(autocompletePredictions[0])
                        }

                        adapter.setItems(autocompletePredictions.map { PredictionRecyclerEntity(it) })
                    }

                    // On an empty result the adapter keeps its previous items, and the recent
                    // searches and no-results view are shown instead.
                    updateRecentVisibility(isEmpty)
                    updateNoResultsView(isEmpty)
                }
            },
            bounds = defaultParkFacility?.bounds,
            recentQueries = recentQueries
        )
    }

    /**
     * matches needs the whole query to be digits; if the array holds 4, "1234" matches while
     * "12a4" and "12345" do not.
     */
    private fun matchesZoneDigits(query: String): Boolean {
        return BuildConfig.ZONE_SEARCH_DIGITS_COUNT_ARRAY.any { count ->
            query.matches(Regex("\\d{$count}"))
        }
    }

    private fun isZoneSearchEnabled(query: String): Boolean {
        // A null digit-count array turns the zone lookup off, so every query goes to Places.
        val isGoogleApi = BuildConfig.ZONE_SEARCH_DIGITS_COUNT_ARRAY == null

        return !isGoogleApi &&
            uiParams.isCombinedZoneAddressSearchFeatureEnabled &&
            matchesZoneDigits(query)
    }

    private fun fetchAndShowPlace(autocompletePrediction: AutocompletePrediction) {
        placesHelper.fetchRequest(
            autocompletePrediction,
            object : GooglePlacesApiHelper.OnFetchPlaceResponseListener {
                override fun onSuccess(place: Place) {
                    hideSoftKeyboard()

                    // The fetch answers asynchronously, so the fragment may have been detached by
                    // then; in that case nothing happens.
                    if (activity != null && isAdded) {
                        // With more than one fragment on the manager the Place is broadcast with
                        // event code 7 to the screen underneath; otherwise the parking map is
                        // opened with the Place in its arguments.
                        if (requireActivity().supportFragmentManager.fragments.size > 1) {
                            NotificationCenter.notify(
                                7,
                                place
                            )
                        } else {
                            val args = Bundle().apply {
                                putParcelable("on_address_prediction_picked", place)
                            }

                            goToParkingMap(args)
                        }
                    }
                }
            }
        )
    }

    private fun onBackPressed() {
        val activity = this.activity ?: return

        // Same fragment-count test as fetchAndShowPlace: pop back when another screen exists, else
        // navigate to the parking map.
        if (activity.supportFragmentManager.fragments.size > 1) {
            activity.onBackPressed()
        } else {
            goToParkingMap()
        }
    }

    private fun goToParkingMap(args: Bundle? = null) {
        screenManager?.goToFragment(ParkingMapFragment::class.java.name, args, true)
    }

    private fun saveSearchHistory(address: String) {
        var disposable: Disposable? = null

        // Stores the address with the current time in milliseconds; the subscription disposes
        // itself on success or error, and an error is logged and the history list reloaded.
        disposable = flowbirdDBRepository.getReservationRepo()
            .upsert(HistorySearches(Calendar.getInstance().timeInMillis, address))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.single())
            ?.subscribe({
                disposable?.dispose()
            }, { err ->
                Log.e(AddressSearchFragment::class.java.name, err.message, err)

                disposable?.dispose()

                initHistory()
            })
    }

    /**
     * 0 marks a Pos row and 1 a prediction row; other items, such as history entries, use the base
     * class's view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position)
        return when (item) {
            is Pos -> 0
            is PredictionRecyclerEntity -> 1
            else -> super.getItemViewType(position)
        }
    }

    override fun initHistory() {
        var disposable: Disposable? = null

        // Loads the recent searches and disposes after the first emission, so later database
        // changes do not refresh the list.
        disposable = flowbirdDBRepository.reservationRepo.listOfRecentSearches
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.setItems(it)
                // Recent searches are marked visible only when the list is not empty.
                updateRecentVisibility(!it.isNullOrEmpty())
                updateNoResultsView()
                disposable?.dispose()
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Pos and prediction rows use the same layout but different holders; any other view type
        // is built by the base class.
        return when (viewType) {
            0 -> {
                val layout = layoutInflater.inflate(
                    R.layout.list_item_image_and_two_lines_with_arrow,
                    parent,
                    false
                )
                return PosViewHolder(layout)
            }

            1 -> {
                val layout = layoutInflater.inflate(
                    R.layout.list_item_image_and_two_lines_with_arrow,
                    parent,
                    false
                )
                return PredictionViewHolder(layout)
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Null, so paramSetter passes no no-results message resource.
     */
    override val noSearchResultsResId: Int?
        get() = null

    inner class PredictionViewHolder(
        itemView: View
    ) : SearchViewHolder(itemView) {

        override fun updateUI(position: Int) {
            super.updateUI(position)

            // Returns without binding when the adapter has no item at this position.
            val item = adapter.getItemByIndex(position) as PredictionRecyclerEntity? ?: return

            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.vector_icon_location
                )
            )

            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            val language = currentCustomer?.person?.language ?: uiParams.defaultLanguage

            // Same language rule as the click handler, so the row text and the saved history text
            // agree.
            if (language == "zh") {
                title.text =
                    "${item.prediction.getPrimaryText(null)} "
            } else {
                title.text = item.prediction.getFullText(null)
            }

            subTitle.visibility = View.GONE
        }
    }

    inner class PosViewHolder(
        itemView: View
    ) : SearchViewHolder(itemView) {

        override fun updateUI(position: Int) {
            super.updateUI(position)

            val item = adapter.getItemByIndex(position) as Pos? ?: return

            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.vector_icon_location
                )
            )

            // A blank or null posName falls back to alternateName, then posNumber, then pinText.
            title.text =
                if (item.posName.isNotNullOrBlank()) {
                    item.posName
                } else {
                    item.alternateName ?: item.posNumber ?: item.pinText
                }

            subTitle.visibility = View.GONE
        }
    }

    inner class PredictionRecyclerEntity(val prediction: AutocompletePrediction) : RecyclerItemEntity {
        override fun <T : Any?> contentsTheSame(newItem: T): Boolean {
            // Two predictions count as the same content when their placeId values are equal; any
            // other item type compares against a null id.
            return prediction.placeId == (newItem as? PredictionRecyclerEntity)?.prediction?.placeId
        }
    }

    companion object {
        private const val ARG_SEARCH_AROUND_LOCATION = "address_search_location"

        @JvmStatic
        fun createArguments(searchAroundLocation: LatLng?): Bundle {
            return Bundle().apply {
                putParcelable(ARG_SEARCH_AROUND_LOCATION, searchAroundLocation)
            }
        }
    }
}
