/*
 * Shows points of sale and location groups in one RecyclerView list of shared card rows, leaving
 * park facilities out. Assigning items filters, sorts by distance to currentLocation and submits
 * the result to the ListAdapter, while assigning currentLocation only rebinds the rows so their
 * distance labels are recomputed. getItemViewType picks one of two holder types, and
 * onBindViewHolder hands each row to that holder's updateUI. Clicks look up the item at the
 * holder's current adapter position, then open a details dialog, post to NotificationCenter or go
 * to the phone verification screen, and log a tracking event.
 */
package group.flowbird.mpp.adapters

import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.dialogs.WebPosDetailsDialog
import group.flowbird.mpp.helpers.toLocation
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isPhoneVerificationRequired
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch
import group.flowbird.mpp.map.posIcons.getShortPosBitmap

/**
 * Adapter that can show both PosGroups and individual POSs within a single list.
 *
 * @constructor Create empty Parking search adapter
 */
class ParkingSearchAdapter : ListAdapter<BaseGoogleMapObject, ParkingSearchAdapter.ViewHolder>(
    GoogleMapObjectDiffCallback,
) {

    // park facilities are left out; the rest is sorted by distance to the current location
    var items: List<BaseGoogleMapObject> = listOf()
        set(value) {
            // Sorting happens only here, using the location current at assignment. When
            // currentLocation is null both keys are null, compareValues returns 0 and the stable
            // sort keeps the incoming order.
            field = value.filterNot { it is ParkFacility }
                .sortedWith { o1, o2 ->
                    compareValues(
                        currentLocation?.let { o1.toLocation().distanceTo(it.toLocation()) },
                        currentLocation?.let { o2.toLocation().distanceTo(it.toLocation()) }
                    )
                }
            // ListAdapter diffs this list against the previous one with
            // GoogleMapObjectDiffCallback, so only changed rows are rebound.
            submitList(field)
        }
    var currentLocation: LatLng? = null
        set(value) {
            field = value
            // A full rebind is needed because each row's distance text depends on this value, not
            // on the item; the sort order is left unchanged.
            notifyDataSetChanged()
        }

    /**
     * Every non-Pos item gets the group type, and PosGroupViewHolder casts it to LatLonGroup, so
     * the list must hold only Pos and LatLonGroup items after filtering.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        if (item is Pos) {
            return VIEW_TYPE_POS
        }
        return VIEW_TYPE_GROUP
    }

    /**
     * Both holder types inflate parking_card_item, so these views exist in every row and are
     * looked up once per holder.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val distance: TextView = view.findViewById(R.id.distance)
        val icon: ImageView = view.findViewById(R.id.icon)
        val chevron: ImageView = view.findViewById(R.id.arrow)
        val zoneNumber: TextView = view.findViewById(R.id.zoneNumber)
        abstract fun updateUI(position: Int)
    }

    inner class PosViewHolder(view: View) : ViewHolder(view) {

        /**
         * Icon size in dp, passed to the POS bitmap builder. For example, 48 px at density 2.0
         * gives 24.0.
         */
        private var dpSize: Float? = null
        init {
            val context = itemView.context as AbstractActivity?
            if (context != null) {
                val resources = context.resources
                val iconSize = resources.getDimensionPixelSize(R.dimen.pos_category_icon_size)
                val dpConversionFactor = resources.displayMetrics.density
                dpSize = iconSize / dpConversionFactor
                // Set once per holder, so the item is read at click time from adapterPosition,
                // because a recycled holder shows different positions over its life.
                itemView.setOnClickListener {
                    val itemCount = this@ParkingSearchAdapter.itemCount
                    // adapterPosition is -1 (NO_POSITION) while a row is being removed or the list
                    // is pending an update; such clicks are ignored.
                    if ((adapterPosition in 0..<itemCount)) {
                        val firebaseBundle = Bundle()

                        val item = getItem(adapterPosition)
                        if (item is Pos) {
                            val currentCustomer =
                                context.flowbirdRepository.accountRepository.getCurrentCustomer()

                            // customers whose phone number still has to be verified
                            // are sent to the verification screen
                            val canRegister = currentCustomer?.isPhoneVerificationRequired == true

                            // Verification takes precedence: the dialog and notification are
                            // skipped for such customers, but the tracking event below is still
                            // sent.
                            if (canRegister) {
                                context.goToGASWarningActivity()
                            } else {
                                // without details the POS is selected directly, else its details are shown
                                if (item.details?.isBlank() != false) {
                                    NotificationCenter.notify(2, item)
                                } else {
                                    val posBottomSheetDialogFragment = WebPosDetailsDialog(item)
                                    posBottomSheetDialogFragment.show(
                                        context.supportFragmentManager,
                                        WebPosDetailsDialog::class.java.name,
                                    )
                                }
                            }

                            // The event's action is the POS location, or its alternateName when
                            // location is null.
                            firebaseBundle.putString(context.getString(R.string.trackEventFirebaseKeyMapsEventCategory), item.itemType)
                            firebaseBundle.putString(context.getString(R.string.trackEventFirebaseKeyMapsEventAction),
                                item.location ?: item.alternateName.toString(),)

                            context.trackEvent(context.getString(R.string.trackEventFirebaseMapsLayerSpotClickSelectItem), firebaseBundle)
                        }
                    }
                }
            }
        }

        /**
         * Guards against stale positions, since getItem would throw outside 0 until itemCount.
         */
        override fun updateUI(position: Int) {
            val itemCount = this@ParkingSearchAdapter.itemCount
            if (position < 0 || position >= itemCount) {
                return
            }

            val context = itemView.context as MainActivity? ?: return
            val presenter = UiParamsPresenter()
            val uiParams = presenter.uiParams
            val item = getItem(position) as Pos

            // The icon is built in the activity's lifecycleScope, so the work is cancelled when
            // the activity is destroyed.
            context.lifecycleScope.launch {
                icon.setImageBitmap(
                    item.category.getShortPosBitmap(
                        context,
                        item,
                        uiParams,
                        dpSize,
                    ),
                )
            }

            // The let block returns its input unchanged, so this is alternateName when non-null,
            // otherwise posNumber. For example, a null alternateName and posNumber 42 show "(42)".
            val zoneNo = item.alternateName.let {
                it
            } ?: run {
                item.posNumber
            }
            zoneNumber.text = String.format("(%s)", zoneNo)

            title.text = item.label

            // An info icon marks rows whose details can be opened from the chevron; other rows
            // show a plain arrow.
            chevron.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    if(item.details.isNotNullOrBlank())
                        R.drawable.ic_info_circle_gray
                    else
                        R.drawable.ic_chevron_right_16
                )
            )
            chevron.imageTintList = ColorStateList.valueOf(uiParams.black50)
            // The chevron listener is set or cleared on every bind because a recycled row keeps
            // the listener of the item it showed before.
            if (item.details.isNotNullOrBlank()) {
                chevron.setOnClickListener {
                    val posBottomSheetDialogFragment = WebPosDetailsDialog(item)
                    posBottomSheetDialogFragment.show(
                        context.supportFragmentManager,
                        WebPosDetailsDialog::class.java.name,
                    )
                    val eventName = context.getString(R.string.trackEventFirebaseMapsInfoClick)
                    context.trackEvent(eventName, Bundle().apply {
                        putString(
                            context.getString(R.string.trackEventFirebaseKeyMapsEventCategory),
                            context.getString(R.string.trackEventFirebaseValueMapsPosDetails),
                        )
                    })
                }
            } else {
                // Clearing the listener does not reset clickability, which setOnClickListener had
                // turned on, so it is switched off explicitly.
                chevron.setOnClickListener(null)
                chevron.isClickable = false
            }

            title.applyTextColor(uiParams.black100)
            zoneNumber.applyTextColor(uiParams.black100)
            distance.applyTextColor(uiParams.black50)
            updateDistance(distance, item.objectLatitude, item.objectLongitude, item.imperialUnits)
        }
    }

    /**
     * Row for a LatLonGroup: shows a cluster icon, a count title and the distance, and has no zone
     * number.
     */
    inner class PosGroupViewHolder(view: View) : ViewHolder(view) {

        init {
            itemView.setOnClickListener {
                val itemCount = this@ParkingSearchAdapter.itemCount
                if ((adapterPosition in 0..<itemCount)) {
                    // Context and item are resolved inside the click rather than in init, using
                    // the same position check as PosViewHolder.
                    val context = itemView.context as AbstractActivity? ?: return@setOnClickListener
                    val item = getItem(adapterPosition) as LatLonGroup

                    val eventName = context.getString(
                        R.string.trackEventFirebaseMapsLayerSpotClickSelectItem
                    )
                    context.trackEvent(eventName, Bundle().apply {
                        putString(
                            context.getString(R.string.trackEventFirebaseKeyMapsEventCategory),
                            "group ${item.cls}",
                        )

                        putString(
                            context.getString(R.string.trackEventFirebaseKeyMapsEventAction),
                            "latitude:${item.latitude} longitude:${item.longitude}",
                        )
                    })
                    // Posts the group with code 3 after the tracking event is sent.
                    NotificationCenter.notify(3, item)
                }
            }
        }

        /**
         * itemCount here is the adapter's, reached from the inner class; the context check runs
         * before the bounds check.
         */
        override fun updateUI(position: Int) {
            val context = itemView.context as MainActivity? ?: return
            if (position < 0 || position >= itemCount) return

            val item = getItem(position) as LatLonGroup
            val presenter = UiParamsPresenter()
            val uiParams = presenter.uiParams

            context.lifecycleScope.launch {
                icon.setImageBitmap(
                    ClusterBitmapProvider.getClusterBitmap(
                        context,
                        item,
                        uiParams,
                    )
                )
            }

            val availableSpots = context.getString(R.string.spaces_available)
            val groupSize = item.number
            val available = context.getString(R.string.available)
            // With group wording enabled, a group of 5 reads spaces_available, 5, then available,
            // joined by spaces. Otherwise it reads 5 followed by available.
            val title = if (uiParams.isMapPosGroupWordingEnabled) {
                buildString {
                    append(availableSpots)
                    append(' ')
                    append(groupSize)
                    append(' ')
                    append(available)
                }
            } else {
                buildString {
                    append(groupSize)
                    append(" ")
                    append(available)
                }
            }
            this.title.text = title

            updateDistance(distance, item.latitude, item.longitude, item.imperialUnits)

            // Group and POS rows use separate view types and are never recycled into each other,
            // so hiding the zone number here cannot hide it on a POS row.
            zoneNumber.visibility = View.GONE
        }
    }

    /**
     * Shared by both holders. It measures the straight-line distance from currentLocation to the
     * given point and lets ParkeonUtils format it in metric or imperial units.
     */
    private fun updateDistance(
        distance: TextView,
        latitude: Double,
        longitude: Double,
        imperialUnits: Boolean
    ) {
        if (currentLocation != null) {
            distance.visibility = View.VISIBLE

            // Location.distanceBetween writes the distance in meters into the first element of
            // this array.
            val results = FloatArray(1)
            Location.distanceBetween(
                currentLocation!!.latitude, currentLocation!!.longitude,
                latitude, longitude,
                results
            )

            distance.text = ParkeonUtils.getDisplayDistance(results[0], imperialUnits)
        } else {
            // Without a known location the label is hidden rather than left showing a value from a
            // previous bind.
            distance.visibility = View.GONE
        }
    }

    /**
     * One layout serves both types; only the holder class, and so the binding and click logic,
     * differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.parking_card_item, parent, false)
        return when (viewType) {
            VIEW_TYPE_POS -> PosViewHolder(view)
            else -> PosGroupViewHolder(view)
        }
    }

    /**
     * Binding is delegated to the holder, which reads the item itself and returns early for
     * out-of-range positions.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.updateUI(position)
    }

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder, where any value other
         * than VIEW_TYPE_POS creates a group holder.
         */
        private const val VIEW_TYPE_GROUP: Int = 0
        private const val VIEW_TYPE_POS: Int = 1
    }

}
