package group.flowbird.mpp.helpers

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * Address search through the Places API: predictions while typing, then the details of the one
 * picked. The API key is the app's `com.google.android.geo.API_KEY` meta-data; without one every
 * request fails.
 */
class GooglePlacesApiHelper(context: Context) {

    fun interface OnAutocompleteSuccessListener {
        fun onSuccess(autocompletePredictions: List<AutocompletePrediction>)
    }

    fun interface OnFetchPlaceResponseListener {
        fun onSuccess(place: Place)
    }

    fun interface OnFailureListener {
        fun onFailure(exception: Exception)
    }

    private val client: PlacesClient? = apiKey(context)?.let { key ->
        if (!Places.isInitialized()) Places.initializeWithNewPlacesApiEnabled(context.applicationContext, key)
        Places.createClient(context)
    }

    /** One session from the first keystroke to the place fetched, as the API bills it. */
    private var sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Predictions for [query], ranked by distance from [origin] and biased to [bounds]. The query
     * is remembered in [recentQueries]; an answer to an older query than the last one is dropped.
     */
    fun findAutocompletePredictions(
        query: String,
        origin: LatLng?,
        onAutocompleteSuccessListener: OnAutocompleteSuccessListener,
        onFailureListener: OnFailureListener? = null,
        bounds: LatLngBounds? = null,
        recentQueries: MutableList<String>? = null,
    ) {
        val placesClient = client ?: return onFailureListener?.onFailure(IllegalStateException("No Places API key")) ?: Unit
        recentQueries?.add(query)
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setSessionToken(sessionToken)
            .apply { origin?.let { setOrigin(it) } }
            .apply { bounds?.let { setLocationBias(RectangularBounds.newInstance(it)) } }
            .build()
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                if (recentQueries == null || recentQueries.lastOrNull() == query) {
                    onAutocompleteSuccessListener.onSuccess(response.autocompletePredictions)
                }
            }
            .addOnFailureListener { onFailureListener?.onFailure(it) }
    }

    /** The name, address and position of the picked prediction; this ends the search session. */
    fun fetchRequest(
        prediction: AutocompletePrediction,
        onFetchPlaceResponseListener: OnFetchPlaceResponseListener,
        onFailureListener: OnFailureListener? = null,
    ) {
        val placesClient = client ?: return onFailureListener?.onFailure(IllegalStateException("No Places API key")) ?: Unit
        val request = FetchPlaceRequest.builder(prediction.placeId, PLACE_FIELDS).setSessionToken(sessionToken).build()
        sessionToken = AutocompleteSessionToken.newInstance()
        placesClient.fetchPlace(request)
            .addOnSuccessListener { onFetchPlaceResponseListener.onSuccess(it.place) }
            .addOnFailureListener { onFailureListener?.onFailure(it) }
    }

    companion object {
        private val PLACE_FIELDS = listOf(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS, Place.Field.LOCATION)

        private fun apiKey(context: Context): String? = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("com.google.android.geo.API_KEY")
        }.getOrNull()?.takeIf { it.isNotBlank() }

        /** Where the Places tasks' failure listeners hand the failure. */
        @JvmStatic
        fun notifyFailure(listener: OnFailureListener?, exception: Exception) {
            listener?.onFailure(exception)
        }

        /** Where the Places tasks' success listeners hand the result. */
        @JvmStatic
        fun onPlacesSuccess(result: Any?, callback: (Any?) -> Unit) {
            callback(result)
        }
    }
}
