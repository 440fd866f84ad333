/*
 * Supplies the contents of Google Maps info windows. The map keeps its default frame and places
 * the inflated title row inside it.
 */
package group.flowbird.mpp.map

import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import group.flowbird.mpp.databinding.CustomInfoWindowBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/** Info windows of map markers: the marker's title with an arrow, in the brand colours. */
class MarkerableInfoWindowAdapter(
    private val inflater: LayoutInflater,
    private val uiParams: UiParams,
) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null here makes the map call getInfoContents and keep its own window frame.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        // A marker without a title returns null, so the map shows its default contents.
        val title = marker.title ?: return null
        // A new view is inflated for every marker shown, without a parent view.
        val binding = CustomInfoWindowBinding.inflate(inflater)
        binding.titleTextView.text = title
        binding.titleTextView.applyTextColor(uiParams.black100)
        binding.infoWindowArrowIcon.applyColor(uiParams.primaryIcon100)
        return binding.root
    }
}
