package group.flowbird.mpp.model.map.data

/** A map position from a deep link; latitude and longitude are NaN when only the zoom is given. */
data class PositionLatLonZoom(val lat: Double, val lon: Double, val zoom: Float)
