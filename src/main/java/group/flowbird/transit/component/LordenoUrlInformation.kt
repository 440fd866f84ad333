package group.flowbird.transit.component

import android.app.Application
import group.flowbird.easytick.sdk.config.LordenoConfiguration

/** The address of the ticketing server. */
class LordenoUrlInformation(private val application: Application) {
    val apiUrl: String
        get() = LordenoConfiguration.Builder().create().api
}
