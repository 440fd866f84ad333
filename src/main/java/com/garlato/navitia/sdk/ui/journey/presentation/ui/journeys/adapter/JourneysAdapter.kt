/*
 * Keeps one mutable list of rows of mixed types. The class of each row decides its view type, its
 * holder and its bind. The update methods replace the whole list and redraw it. The remove methods
 * take out the first matching row with a single-item notification. The loading and location
 * methods change models in place and rebind the rows. Journey rows are addressed by their rank
 * among journey rows only, so an external view placed first does not shift next departures. Row
 * clicks look up the JourneysFragment that holds the list and call it directly.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.annotation.SuppressLint
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate.ExternalViewInjectionState
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.navitiaTime
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysMyPositionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.FavoriteModalBottomSheetDialogFragment.ModalMode
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneyPlace
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import kotlin.math.roundToInt
import org.joda.time.DateTime

/**
 * The one list of the journeys screen: suggestions while typing, saved journeys before a search and
 * the journeys found after it. Rows act on the screen that holds the list.
 */
class JourneysAdapter(
    private var location: Location?,
    private val onJourneyTap: () -> Unit,
    private val onJourneyClick: (JourneyResultModel) -> Unit,
    private val onAvoidDisruptionsClick: () -> Unit,
    private val onAvoidItineraryClick: (JourneyResultModel, Int) -> Unit,
    private val onGoToClick: (JourneyPlace) -> Unit,
    private val onPredictionClick: (Any) -> Unit,
    private val onRidesharingClick: (Any) -> Unit,
    private val onTrafficReportClick: (View, JourneyResultModel, Int) -> Unit,
    private val onFavoriteClick: (JourneyViewHolder) -> Unit,
    private val onFavoriteModal: (View, ModalMode, () -> Unit, () -> Unit, () -> Unit, Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*** The disruption severities hidden from the journey rows. */
    var disruptionsFilter: Set<String> = emptySet()

    /**
     * Holds views, journey models, auto-completion items, history and favorite journeys together.
     * getItemViewType tells them apart by class.
     */
    private val items = mutableListOf<Any>()
    /**
     * Keyed by a journey's rank among journey rows, not by adapter position.
     */
    private val departures = mutableMapOf<Int, DeparturesModel>()
    private var requestDateTime: DateTime? = null

    fun updateJourneys(
        journeys: List<JourneyResultModel>,
        dateTime: DateTime? = null,
        externalViewInjectionState: ExternalViewInjectionState,
        externalView: View?
    ) {
        // The departures are cleared because their keys refer to the ranks of the previous list.
        requestDateTime = dateTime
        departures.clear()
        val rows = mutableListOf<Any>()
        // The external view is added first only when injection is allowed, the view exists and
        // there is at least one journey.
        if (externalViewInjectionState.isInjectionAllowed && externalView != null && journeys.isNotEmpty()) rows += externalView
        replace(rows + journeys)
    }

    fun updateSavedJourneys(journeys: List<JourneyListItemModel>) = replace(journeys)

    fun updateAutoCompletion(autoCompletion: List<AutoCompletionItemModel>) = replace(autoCompletion)

    fun updateLocation(location: Location?) {
        this.location = location
        // Every row is rebound so that distances are computed again from the new position.
        notifyItemRangeChanged(0, items.size)
    }

    /*** The next departures of the journey at [position] among the journeys rows. */
    fun updateDepartures(position: Int, departuresModel: DeparturesModel) {
        departures[position] = departuresModel
        // Example: with items [external view, J0, J1], position 1 maps to index 2. Position 5
        // finds no row and notifies nothing.
        indexOfJourney(position).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    fun updateMyPositionLoading(isLoading: Boolean) {
        // The model is changed in place, and every my-position row found is rebound.
        items.forEachIndexed { index, item ->
            if (item is AutoCompletionItemModel && item.type == AutoCompletionType.MY_POSITION) {
                item.isLoading = isLoading
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Clears the flag on every favorite row with that travel id and rebinds each one.
     */
    fun hideFavoriteJourneyLoading(travelId: String) {
        items.forEachIndexed { index, item ->
            if (item is FavoriteJourneyModel && item.travelId == travelId) {
                item.isLoading = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Matches only suggestions without a favorite type, so a favorite with the same id stays.
     */
    fun removeAutoCompletion(id: String) = removeWhere { it is AutoCompletionItemModel && it.favoriteType == null && it.id == id }

    fun removeFavoriteAddress(id: String) = removeWhere {
        (it is AutoCompletionItemModel && it.favoriteType != null && it.id == id) || (it is FavoriteJourneyModel && it.travelId == id)
    }

    /**
     * Matches any suggestion with that id, whatever its favorite type.
     */
    fun removeFavoritePlace(id: String) = removeWhere { it is AutoCompletionItemModel && it.id == id }

    fun removeFavoriteJourney(travelId: String) = removeWhere { it is FavoriteJourneyModel && it.travelId == travelId }

    fun removeHistoryJourney(historyId: String) = removeWhere { it is HistoryJourneyModel && it.historyId == historyId }

    @SuppressLint("NotifyDataSetChanged")
    private fun replace(rows: List<Any>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    private fun removeWhere(predicate: (Any) -> Boolean) {
        // Only the first matching row is removed, with a notification for that row alone.
        val index = items.indexOfFirst(predicate)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * count is the rank of the journey row last seen; it starts at -1 so the first journey row has
     * rank 0.
     */
    private fun indexOfJourney(position: Int): Int {
        var count = -1
        items.forEachIndexed { index, item -> if (item is JourneyResultModel && ++count == position) return index }
        return -1
    }

    override fun getItemCount(): Int = items.size

    /**
     * Rows of any other class fall to TYPE_FAVORITE_JOURNEY.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is View -> TYPE_EXTERNAL
        is JourneyResultModel -> TYPE_JOURNEY
        is AutoCompletionItemModel -> when {
            // My position is checked first, so it wins even when a favorite type is also set.
            item.type == AutoCompletionType.MY_POSITION -> TYPE_MY_POSITION
            item.favoriteType != null -> TYPE_FAVORITE_ADDRESS
            else -> TYPE_PLACE
        }
        is HistoryJourneyModel -> TYPE_HISTORY
        else -> TYPE_FAVORITE_JOURNEY
    }

    /**
     * TYPE_HISTORY and TYPE_FAVORITE_JOURNEY both fall to the else branch and share
     * SavedJourneyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The external row is an empty FrameLayout; onBindViewHolder puts the injected view
            // into it.
            TYPE_EXTERNAL -> object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
            TYPE_MY_POSITION -> MyPositionViewHolder(NavitiaJourneyHolderJourneysMyPositionBinding.inflate(inflater, parent, false))
            TYPE_FAVORITE_ADDRESS -> FavoriteAddressViewHolder(NavitiaJourneyHolderJourneysFavoriteAddressBinding.inflate(inflater, parent, false))
            TYPE_PLACE -> PlaceViewHolder(NavitiaJourneyHolderJourneysFavoritePlaceBinding.inflate(inflater, parent, false))
            TYPE_JOURNEY -> JourneyViewHolder(textRow(parent))
            else -> SavedJourneyViewHolder(textRow(parent))
        }
    }

    /**
     * Each cast relies on getItemViewType having picked the holder from the same item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is MyPositionViewHolder -> holder.bind(item as AutoCompletionItemModel)
            is FavoriteAddressViewHolder -> holder.bind(item as AutoCompletionItemModel)
            is PlaceViewHolder -> holder.bind(item as AutoCompletionItemModel)
            is JourneyViewHolder -> holder.bind(item as JourneyResultModel)
            is SavedJourneyViewHolder -> holder.bind(item)
            else -> (holder.itemView as FrameLayout).run {
                // The view is detached from any earlier row first, since an Android view can have
                // only one parent and addView throws otherwise.
                removeAllViews()
                ((item as View).parent as? ViewGroup)?.removeView(item)
                addView(item)
            }
        }
    }

    /**
     * Journey and saved-journey rows are plain text views, full width with 16 dp padding.
     */
    private fun textRow(parent: ViewGroup) = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /*** The distance from the traveler's position, when both ends are known. */
    private fun distanceTo(item: AutoCompletionItemModel): String? {
        val from = location ?: return null
        val to = item.coords ?: return null
        // distanceBetween writes the distance in metres into the first element.
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        // Rounded to whole metres, so for example 1234.6 becomes "1235 m".
        return "${result[0].roundToInt()} m"
    }

    /**
     * Resolved at click time from the row's view, so a click always reaches the fragment that
     * holds this list.
     */
    private val View.screen: JourneysFragment
        get() = findFragment()

    private inner class MyPositionViewHolder(private val binding: NavitiaJourneyHolderJourneysMyPositionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AutoCompletionItemModel) {
            // The spinner and the icon swap places while my position loads.
            binding.contentLoadingProgressBarHolderAutoCompletionMyPosition.isVisible = item.isLoading
            binding.imageViewHolderAutoCompletionMyPositionIcon.isVisible = !item.isLoading
            binding.root.setOnClickListener { it.screen.requestMyPosition() }
        }
    }

    private inner class FavoriteAddressViewHolder(private val binding: NavitiaJourneyHolderJourneysFavoriteAddressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AutoCompletionItemModel) {
            // A blank name falls back to nameRes, and to an empty text when nameRes is -1.
            binding.textViewHolderJourneysFavoriteAddressName.text =
                item.name.ifBlank { if (item.nameRes != -1) binding.root.context.getString(item.nameRes) else "" }
            // Blank parts are dropped, so address "" and city "Lyon" show only "Lyon".
            binding.textViewHolderJourneysFavoriteAddressSubname.text = listOf(item.address, item.city).filter { it.isNotBlank() }.joinToString(", ")
            // The image is set only when iconRes is not -1; otherwise the holder keeps the image
            // it had.
            if (item.iconRes != -1) binding.imageViewHolderJourneysFavoriteAddress.setImageResource(item.iconRes)
            binding.root.setOnClickListener { it.screen.onAutoCompletionBookmark(item) }
            binding.imageButtonHolderJourneysFavoriteAddressMenu.isVisible = item.showMenu
            binding.imageButtonHolderJourneysFavoriteAddressMenu.setOnClickListener { it.screen.confirmDeleteFavoritePlace(item) }
        }
    }

    private inner class PlaceViewHolder(private val binding: NavitiaJourneyHolderJourneysFavoritePlaceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AutoCompletionItemModel) {
            binding.textViewHolderJourneysFavoritePlaceName.text = item.name
            binding.textViewHolderJourneysFavoritePlaceAddress.text = item.address
            // A blank city is dropped and a known distance is preferred over a computed one.
            // Example: city "Lyon", no distance and a location 350 m away give "Lyon · 350 m".
            binding.textViewHolderJourneysFavoritePlaceCity.text = listOfNotNull(item.city.ifBlank { null }, item.distance ?: distanceTo(item)).joinToString(" · ")
            if (item.iconRes != -1) binding.imageViewHolderJourneysFavoritePlace.setImageResource(item.iconRes)
            binding.root.setOnClickListener { it.screen.onAutoCompletionItemClick(item) }
            binding.imageButtonHolderJourneysFavoritePlaceMenu.isVisible = item.showMenu
            binding.imageButtonHolderJourneysFavoritePlaceMenu.setOnClickListener { it.screen.onDeleteAutoCompletionClick(item) }
        }
    }

    /*** A journey found by the search. */
    inner class JourneyViewHolder(val view: TextView) : RecyclerView.ViewHolder(view) {
        /**
         * Updated on each bind from the journey's type, so it follows whatever row the holder
         * currently shows.
         */
        var isRidesharing: Boolean = false
            private set

        fun bind(journey: JourneyResultModel) {
            isRidesharing = journey.journeyType == JourneyType.RIDESHARING
            // Only the first of the next departures is shown, formatted with the time pattern.
            val next = departures[journeyIndex()]?.nextDepartures?.firstOrNull()?.toString(DateTimePattern.time(view.resources))
            view.text = listOfNotNull(
                "${journey.departure.navitiaTime(view.resources)} - ${journey.arrival.navitiaTime(view.resources)}",
                journey.travelDuration.takeIf { it >= 0 }?.let { view.context.duration(it) },
                next
            ).joinToString("  ")
            // The journey id is set as the view's tag on each bind.
            view.tag = journey.journeyId
            view.setOnClickListener {
                it.screen.onJourneySelected(journey.journeyType, journey.journeyId, journey.travelId, journey.bikeJourneyType, journey.hasRealTime)
            }
        }

        /**
         * Counts the journey rows before this one, which matches the keys of departures.
         * NO_POSITION (-1) is raised to 0.
         */
        private fun journeyIndex() = items.take(bindingAdapterPosition.coerceAtLeast(0)).count { it is JourneyResultModel }
    }

    private inner class SavedJourneyViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(item: Any) {
            when (item) {
                is HistoryJourneyModel -> {
                    view.text = "${item.from} → ${item.to}"
                    view.setOnClickListener { it.screen.onHistoryJourneySelected(item) }
                    // The long click returns true, so it is consumed and no ordinary click
                    // follows.
                    view.setOnLongClickListener { it.screen.onHistoryJourneyDeleteRequested(item); true }
                }
                is FavoriteJourneyModel -> {
                    view.text = "${item.from} → ${item.to}"
                    // A favorite that is still loading is drawn at half opacity until
                    // hideFavoriteJourneyLoading clears its flag.
                    view.alpha = if (item.isLoading) 0.5f else 1f
                    view.setOnClickListener { it.screen.onFavoriteJourneySelected(item) {} }
                    view.setOnLongClickListener { it.screen.confirmDeleteFavoriteJourney(item); true }
                }
            }
        }
    }

    companion object {
        /**
         * View type ids must stay distinct; getItemViewType and onCreateViewHolder both rely on
         * them.
         */
        private const val TYPE_EXTERNAL = 0
        private const val TYPE_MY_POSITION = 1
        private const val TYPE_FAVORITE_ADDRESS = 2
        private const val TYPE_PLACE = 3
        private const val TYPE_JOURNEY = 4
        private const val TYPE_HISTORY = 6
        private const val TYPE_FAVORITE_JOURNEY = 7
    }
}
