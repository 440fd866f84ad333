package group.flowbird.mpp.fragments

import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate

class ParkingMapFragment : BaseParkingMapFragment(),
    JourneyInjectableViewDelegate,
    JourneyRoadmapDelegate {

    // Map clicks
    override fun onMapClicked() {
    }

    companion object {}

    /**
     * A bookmarks action has exactly two states, opened or closed.
     */
    enum class BookmarksActionState {
        Opened,
        Closed
    }
}
