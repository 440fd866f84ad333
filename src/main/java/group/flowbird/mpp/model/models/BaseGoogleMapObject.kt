package group.flowbird.mpp.model.models

import android.location.Location
import java.io.Serializable

/** Anything that stands as a marker on the map: a zone, a cluster, a park facility, a promotion. */
abstract class BaseGoogleMapObject : Serializable {
    abstract val objectTitle: String
    abstract val objectId: String
    abstract val objectLatitude: Double
    abstract val objectLongitude: Double

    fun toLocation(): Location = Location("").apply {
        latitude = objectLatitude
        longitude = objectLongitude
    }

    fun distanceTo(location: Location): Float = toLocation().distanceTo(location)
}
