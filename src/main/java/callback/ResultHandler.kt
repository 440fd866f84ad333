package callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment

/**
 * Hands the results of the journeys screen's launchers back to it: request 0 is the
 * enable-location dialog, request 1 the location permission.
 */
class ResultHandler<O>(private val fragment: JourneysFragment, private val requestCode: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (requestCode) {
            0 -> fragment.onEnableLocationResult(result as ActivityResult)
            1 -> if (result == true) fragment.requestMyPosition()
        }
    }
}
