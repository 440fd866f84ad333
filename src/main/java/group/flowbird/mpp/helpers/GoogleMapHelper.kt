/*
 * Wraps a MapView whose GoogleMap arrives asynchronously; until getMapAsync delivers it, camera,
 * marker and line calls do nothing. Markers are added one at a time on the main thread, each
 * waiting for its bitmap from the callback. They are kept per object, so they can be updated,
 * hidden, removed or searched by distance. Camera idle events become a visible circle and a
 * decision on whether the map moved far enough to reload. Marker and info window taps map back to
 * their objects through the marker tag.
 */
package group.flowbird.mpp.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.maps.callbacks.MapClickListener
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.LinesResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.ln
import kotlin.math.max

/**
 * Drives a [MapView]: camera moves by radius, one marker per [BaseGoogleMapObject], the main
 * location marker, pressure lines, and reports map events to its [GoogleMapHelperCallback].
 */
class GoogleMapHelper(
    private val activity: Activity,
    private val mapView: MapView,
    private val callback: GoogleMapHelperCallback,
    bundle: Bundle? = null,
    isLiteMode: Boolean = false,
    lifecycleOwner: LifecycleOwner? = null,
) {

    /**
     * Supplies marker options and icons and receives map events; onMapReady fires once the
     * GoogleMap has been stored.
     */
    interface GoogleMapHelperCallback {
        fun onMapReady(googleMap: GoogleMap)
        fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, latLng: LatLng?)
        fun onMapClicked()
        /**
         * Null falls back to options with only the object's title; the position is set from the
         * object either way.
         */
        fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions?
        suspend fun getMapBitmapForObject(obj: BaseGoogleMapObject): Bitmap?
        fun onMarkersAddingFinished()
        fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject)
        fun onMapObjectClicked(clickedObject: BaseGoogleMapObject)
    }

    /** The visible area as a circle: [outerCircleRadius] in km reaches the corners of [bounds]. */
    class CircleVision(val center: LatLng, val bounds: LatLngBounds, val outerCircleRadius: Double)

    /**
     * topLeft is the north-west corner and bottomRight the south-east corner.
     */
    class MapBounds(val topLeft: LatLng, val bottomRight: LatLng)

    /**
     * Coroutines follow the owner's lifecycle when one is given; otherwise they run in a
     * MainScope.
     */
    private val scope: CoroutineScope = lifecycleOwner?.lifecycleScope ?: MainScope()
    private var googleMap: GoogleMap? = null
    /**
     * Holds one marker per object, keyed by the object and kept in insertion order.
     */
    private val markers = LinkedHashMap<BaseGoogleMapObject, Marker>()
    /**
     * Objects whose marker is invisible; preselection skips them.
     */
    private val hiddenObjects = HashSet<BaseGoogleMapObject>()
    /**
     * Objects whose bitmap setMarkers is still fetching; removing an object from this set cancels
     * its marker.
     */
    private val pendingObjects = HashSet<BaseGoogleMapObject>()
    private val lines = ArrayList<Polyline>()
    private var mainLocationMarker: Marker? = null
    /**
     * The camera target at the last idle that counted as moved far enough; null until the first
     * idle.
     */
    private var lastSearchCenter: LatLng? = null
    /**
     * Starts at -1, so the first idle always counts as a zoom change.
     */
    private var lastZoom: Float = -1f

    var currentCircleVision: CircleVision? = null
        private set

    /** The radius (km) of the last camera move by radius. */
    var nearestRadiusConstant: Double = 0.2
        private set

    val currentCameraPosition: CameraPosition? get() = googleMap?.cameraPosition

    val currentZoom: Float get() = googleMap?.cameraPosition?.zoom ?: 0f

    val isMapReadyToMove: Boolean get() = googleMap != null

    val mapBounds: MapBounds
        get() {
            // Both corners are (0, 0) while the map is not ready.
            val bounds = googleMap?.projection?.visibleRegion?.latLngBounds
                ?: return MapBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
            return MapBounds(
                LatLng(bounds.northeast.latitude, bounds.southwest.longitude),
                LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
            )
        }

    init {
        mapView.onCreate(bundle)
        if (isLiteMode) mapView.isClickable = false
        // With an owner, the MapView follows the owner's lifecycle events; without one, nothing
        // here calls them.
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = mapView.onStart()
            override fun onResume(owner: LifecycleOwner) = mapView.onResume()
            override fun onPause(owner: LifecycleOwner) = mapView.onPause()
            override fun onStop(owner: LifecycleOwner) = mapView.onStop()
            override fun onDestroy(owner: LifecycleOwner) = mapView.onDestroy()
        })
        mapView.getMapAsync { map ->
            googleMap = map
            val clicks = MapClickListener(this)
            map.setOnMarkerClickListener(clicks)
            map.setOnMapClickListener(clicks)
            map.setOnInfoWindowClickListener(clicks)
            map.setOnCameraIdleListener { onCameraIdle() }
            callback.onMapReady(map)
        }
    }

    private fun onCameraIdle() {
        val map = googleMap ?: return
        val center = map.cameraPosition.target
        val bounds = map.projection.visibleRegion.latLngBounds
        // The radius is the distance from the centre to the north-east corner, so the circle
        // covers the whole visible rectangle.
        val radius = distanceKm(center, bounds.northeast)
        currentCircleVision = CircleVision(center, bounds, radius)
        val zoomChanged = map.cameraPosition.zoom != lastZoom
        lastZoom = map.cameraPosition.zoom
        // a reload is due once the centre left the area searched last time
        val movedFarEnough = lastSearchCenter?.let { distanceKm(it, center) > radius / 2 } ?: true
        if (movedFarEnough) lastSearchCenter = center
        callback.onMapMoved(movedFarEnough || zoomChanged, zoomChanged, center)
    }

    private fun move(update: CameraUpdate, isAnimated: Boolean) {
        val map = googleMap ?: return
        if (isAnimated) map.animateCamera(update) else map.moveCamera(update)
    }

    fun moveCameraToRadius(latLng: LatLng, radiusKm: Double, isAnimated: Boolean = true) {
        // Remembered even when the map is not ready, so later forced zooms reuse it.
        nearestRadiusConstant = radiusKm
        move(CameraUpdateFactory.newLatLngZoom(latLng, zoomForRadius(radiusKm)), isAnimated)
    }

    fun moveCameraToZoom(latLng: LatLng, zoom: Float, isAnimated: Boolean) {
        move(CameraUpdateFactory.newLatLngZoom(latLng, zoom), isAnimated)
    }

    fun moveCameraToBounds(bounds: LatLngBounds, isAnimated: Boolean) {
        move(CameraUpdateFactory.newLatLngBounds(bounds, 0), isAnimated)
    }

    fun onGroupPicked(group: LatLonGroup, isAnimated: Boolean) {
        // Half of group.distance is passed as the radius in km.
        moveCameraToRadius(LatLng(group.latitude, group.longitude), group.distance / 2, isAnimated)
    }

    fun setMainLocationMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        anchorY: Float = 0.5f,
        isVisible: Boolean = true,
        forceAddMarkerAndZoom: Boolean = false,
    ) {
        // Before the map is ready, nothing is stored and no marker appears.
        val map = googleMap ?: return
        // Only one main marker exists; the previous one is removed first.
        mainLocationMarker?.remove()
        mainLocationMarker = map.addMarker(
            MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, anchorY).visible(isVisible)
        )
        // Jumps without animation to the last radius used, which is 0.2 km until a radius move
        // happens.
        if (forceAddMarkerAndZoom) moveCameraToRadius(latLng, nearestRadiusConstant, false)
    }

    fun removeMainLocationMarker() {
        mainLocationMarker?.remove()
        mainLocationMarker = null
    }

    fun flyToMainLocation(radiusKm: Double, isAnimated: Boolean) {
        mainLocationMarker?.position?.let { moveCameraToRadius(it, radiusKm, isAnimated) }
    }

    @SuppressLint("MissingPermission")
    fun updateCurrentLocationIcon(isVisible: Boolean) {
        try {
            // Showing the location needs the location permission. Without it, the
            // SecurityException is caught and nothing shows. The built-in location button is
            // turned off only when the first call succeeds.
            googleMap?.isMyLocationEnabled = isVisible
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        } catch (e: SecurityException) {
            // no location permission: the blue dot stays hidden
        }
    }

    /** Adds a marker for each object not shown yet; objects matching [hidingPredicate] stay hidden. */
    fun setMarkers(objects: List<BaseGoogleMapObject>, hidingPredicate: ((BaseGoogleMapObject) -> Boolean)? = null) {
        // Runs on the main thread, where markers are added. Each object suspends while its bitmap
        // loads, so markers appear one by one and calls can interleave.
        scope.launch(Dispatchers.Main) {
            val map = googleMap ?: return@launch
            for (obj in objects) {
                // Objects already drawn or still loading are skipped, so repeated or overlapping
                // calls add no duplicates.
                if (markers.containsKey(obj) || obj in pendingObjects) continue
                pendingObjects.add(obj)
                val options = (callback.getMarkerOptions(obj) ?: MarkerOptions().title(obj.objectTitle))
                    .position(LatLng(obj.objectLatitude, obj.objectLongitude))
                callback.getMapBitmapForObject(obj)?.let { options.icon(BitmapDescriptorFactory.fromBitmap(it)) }
                // False when removeObjectsBy dropped the object while its bitmap was loading; in
                // that case no marker is added.
                if (!pendingObjects.remove(obj)) continue
                // A null predicate leaves every new marker visible; hidden objects are also
                // recorded in hiddenObjects.
                val hidden = hidingPredicate?.invoke(obj) == true
                if (hidden) hiddenObjects.add(obj)
                map.addMarker(options.visible(!hidden))?.let {
                    it.tag = obj
                    markers[obj] = it
                }
            }
            // Called once per call after the loop, even when nothing new was added, but not when
            // the map was not ready.
            callback.onMarkersAddingFinished()
        }
    }

    /** Redraws the marker of [obj], e.g. after it was selected or deselected. */
    fun updateObjectMarker(obj: BaseGoogleMapObject) {
        // Objects without a marker are ignored, and a null bitmap keeps the old icon.
        val marker = markers[obj] ?: return
        scope.launch(Dispatchers.Main) {
            callback.getMapBitmapForObject(obj)?.let { marker.setIcon(BitmapDescriptorFactory.fromBitmap(it)) }
        }
    }

    fun removeObjectsBy(predicate: (BaseGoogleMapObject) -> Boolean) {
        // This also cancels additions that setMarkers has not finished yet.
        pendingObjects.removeAll { predicate(it) }
        // filter copies the matching entries first, so removing them from markers does not disturb
        // the iteration.
        markers.entries.filter { predicate(it.key) }.forEach {
            it.value.remove()
            markers.remove(it.key)
            hiddenObjects.remove(it.key)
        }
    }

    fun removeAllObjects() = removeObjectsBy { true }

    fun removeAllObjectsExcept(predicate: (BaseGoogleMapObject) -> Boolean) = removeObjectsBy { !predicate(it) }

    fun changeItemsVisibility(isVisible: Boolean) {
        markers.values.forEach { it.isVisible = isVisible }
        // Showing all markers clears the hidden set; hiding all puts every object with a marker
        // into it.
        if (isVisible) hiddenObjects.clear() else hiddenObjects.addAll(markers.keys)
    }

    /** Gives the objects matching [predicate] the visibility [isVisible]. */
    fun changeVisibilityBy(predicate: (BaseGoogleMapObject) -> Boolean, isVisible: Boolean) {
        markers.forEach { (obj, marker) ->
            if (predicate(obj)) {
                marker.isVisible = isVisible
                if (isVisible) hiddenObjects.remove(obj) else hiddenObjects.add(obj)
            }
        }
    }

    /** The visible object nearest to the point, skipping those matching [hidingPredicate]. */
    fun getClosestObjectToLocation(
        latitude: Double,
        longitude: Double,
        hidingPredicate: (BaseGoogleMapObject) -> Boolean,
    ): BaseGoogleMapObject? {
        val location = Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        // Only objects with a marker are candidates; the result is null when none is left after
        // filtering.
        return markers.keys.filterNot(hidingPredicate).minByOrNull { it.distanceTo(location) }
    }

    /** The visible object nearest to [location], for preselection; null when there is none. */
    fun getNearestObjectForPreselect(location: Location, hidingPredicate: (BaseGoogleMapObject) -> Boolean): BaseGoogleMapObject? =
        getClosestObjectToLocation(location.latitude, location.longitude) { hidingPredicate(it) || it in hiddenObjects }

    fun showInfoWindow(obj: BaseGoogleMapObject) {
        markers[obj]?.showInfoWindow()
    }

    fun hideInfoWindow(obj: BaseGoogleMapObject) {
        markers[obj]?.hideInfoWindow()
    }

    fun displayLines(segments: List<LinesResult.Line>, colorOf: (LinesResult.Line) -> Int) {
        val map = googleMap ?: return
        for (segment in segments) {
            // Each coordinate is read as [latitude, longitude]. Shorter entries are dropped, and a
            // segment without coordinates is skipped.
            val points = segment.coordinates?.filter { it.size >= 2 }?.map { LatLng(it[0], it[1]) } ?: continue
            map.addPolyline(PolylineOptions().addAll(points).color(colorOf(segment)).width(LINE_WIDTH))?.let { lines.add(it) }
        }
    }

    fun clearLines() {
        lines.forEach { it.remove() }
        lines.clear()
    }

    /**
     * Only markers made by setMarkers carry an object as their tag.
     */
    private fun objectOf(marker: Marker): BaseGoogleMapObject? = marker.tag as? BaseGoogleMapObject

    companion object {
        private const val LINE_WIDTH = 8f
        private const val EARTH_RADIUS_KM = 6371.0

        @JvmStatic
        fun handleMarkerClick(helper: GoogleMapHelper, marker: Marker): Boolean {
            // Returning true consumes the tap. The main location marker has no object, so it
            // returns false and leaves the map's default handling.
            val obj = helper.objectOf(marker) ?: return false
            helper.callback.onMapObjectClicked(obj)
            return true
        }

        @JvmStatic
        fun handleMapClick(helper: GoogleMapHelper, latLng: LatLng) {
            helper.callback.onMapClicked()
        }

        @JvmStatic
        fun handleInfoWindowClick(helper: GoogleMapHelper, marker: Marker) {
            helper.objectOf(marker)?.let { helper.callback.onMarkerInfoClicked(it) }
        }

        @JvmStatic
        fun handleMapLoaded(googleMap: GoogleMap, helper: GoogleMapHelper) {
            helper.googleMap = googleMap
        }

        /** Great-circle distance in km. */
        fun distanceKm(a: LatLng, b: LatLng): Double {
            val result = FloatArray(1)
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
            return result[0] / 1000.0
        }

        /** The zoom level at which about [radiusKm] around the centre fills a phone screen. */
        fun zoomForRadius(radiusKm: Double): Float {
            // zoom 0 spans the equator (40,075 km) over one 256 dp tile, a screen is about 1.5 tiles wide,
            // and each level halves the span
            val span = max(radiusKm, 0.01) * 2
            // For a 1 km radius the span is 2 km; 60112.5 / 2 is about 30056, and log2 of that is
            // about 14.9. Radii under 0.01 km are treated as 0.01, and results are kept between 2
            // and 21.
            return (ln(40075.0 * 1.5 / span) / ln(2.0)).toFloat().coerceIn(2f, 21f)
        }
    }
}
