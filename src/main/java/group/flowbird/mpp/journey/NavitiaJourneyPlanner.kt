/*
 * Configures the Navitia journey SDK on construction and opens its journeys screen through the
 * host activity. The constructor picks the environment and access token, then hands JourneyUI one
 * configuration with coverage, timezone, branding colours, features, icons, two transport
 * categories, disruption colours and the server URL. Both launch methods navigate to
 * JourneysFragment by class name with the back button enabled; launchJourneysRequest also passes a
 * prefilled request. Because baseUrl is read only inside init, it must be set before a planner is
 * constructed to have any effect.
 */
package group.flowbird.mpp.journey

import android.content.Context
import android.location.Location
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyDisruptionColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyIcons
import com.garlato.navitia.sdk.ui.journey.core.JourneyPhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import java.time.OffsetDateTime
import org.joda.time.DateTime

class NavitiaJourneyPlanner(context: Context, environment: JourneyEnvironment) {
    companion object {
        /**
         * Mode names used in the categories' including, starting and ending sets below.
         */
        const val WALKING_MODE = "walking"
        const val CAR_MODE = "car"
        /**
         * Timezone passed to the SDK configuration alongside the fixed coverage.
         */
        const val DEFAULT_TIMEZONE = "America/Detroit"
        const val DEFAULT_GARAGE_ID = "3646"
        /**
         * Physical mode identifiers, each the single mode of one transport category.
         */
        const val TRAMWAY_PHYSICAL_MODE = "physical_mode:Tramway"
        const val CAR_PHYSICAL_MODE = "physical_mode:Car"

        /** The journey planner server's base URL; null takes the bundled setting journey_planner_base_url. */
        var baseUrl: String? = null
    }

    init {
        // PROD keeps its own token, while CUS and SBX both run against CUS with the other token,
        // so an SBX planner behaves exactly like a CUS one.
        val (env, token) = when (environment) {
            JourneyEnvironment.PROD -> environment to context.getString(2131954717)
            JourneyEnvironment.CUS, JourneyEnvironment.SBX -> JourneyEnvironment.CUS to context.getString(2131954716)
        }
        // JourneyUI is a shared instance, so each new planner re-initialises it with this
        // configuration. The first category is a car trip starting on foot and ending at a car
        // park; the second is a tramway trip starting on foot and ending on foot or by car without
        // parking.
        JourneyUI.getInstance().init(
            context = context,
            token = token,
            configuration = JourneyConfiguration(
                coverage = "us-mi",
                timezone = DEFAULT_TIMEZONE,
                environment = env,
                colors = UiParamsPresenter().uiParams.toJourneyColors(),
                features = JourneyFeatures(
                    false, true, null, 1, 1, 10, null, false, false, false, true,
                    true, true, false, false, true
                ),
                icons = JourneyIcons(
                    autocompleteIcon = 2131232296,
                    saveIcon = 2131231699
                ),
                journeyTransportCategories = listOf(
                    JourneyTransportCategory(
                        iconResource = 2131232187,
                        labelResource = 2131955590,
                        bonus = true,
                        singleMode = setOf(
                            JourneyPhysicalMode(CAR_PHYSICAL_MODE),
                        ),
                        includingMode = setOf(CAR_MODE),
                        startingPoint = setOf(WALKING_MODE),
                        endingPoint = setOf(CAR_MODE),
                        poi = setOf(AddPoiInfos.CAR_PARK)
                    ),
                    JourneyTransportCategory(
                        iconResource = 2131232195,
                        labelResource = 2131955606,
                        bonus = true,
                        singleMode = setOf(
                            JourneyPhysicalMode(TRAMWAY_PHYSICAL_MODE),
                        ),
                        includingMode = setOf(WALKING_MODE, "car_no_park"),
                        startingPoint = setOf(WALKING_MODE),
                        endingPoint = setOf(WALKING_MODE, "car_no_park"),
                    ),
                ),
                disruptionColors = JourneyDisruptionColors(
                    bcrColor = 2131100506,
                    dfcColor = 2131100507,
                    othersColor = 2131100508
                ),
                navitiaUrl = baseUrl ?: context.getString(R.string.journey_planner_base_url)
            )
        )
    }

    /**
     * Opens the planner with no prefilled request, leaving origin and destination to the user.
     */
    fun launchJourneyPlanner(activity: AbstractActivity) {
        activity.goToFragment(
            JourneysFragment::class.java.canonicalName,
            bundleOf(
                "journey:arg:showBack" to true
            )
        )
    }

    /**
     * The destination is always prefilled; eventData decides whether the trip is timed to that
     * moment or built from the user's current position.
     */
    fun launchJourneysRequest(
        activity: AbstractActivity,
        currentLocation: Location?,
        destinationId: String,
        destinationLabel: String,
        eventData: OffsetDateTime? = null
    ) {
        // The bundle holds the back flag plus exactly one request, chosen by the branch below.
        activity.goToFragment(
            JourneysFragment::class.java.canonicalName,
            bundleOf(
                "journey:arg:showBack" to true,
                eventData?.let {
                    // With a date, the OffsetDateTime becomes a Joda DateTime through epoch
                    // milliseconds and the request carries no origin. Without one, the origin is
                    // the current location written as "longitude;latitude" with a translated
                    // label, and the time is marked as an arrival time.
                    val d = DateTime(it.toInstant()?.toEpochMilli())
                    "journey:arg:JourneysRequest" to JourneysRequest(destinationId = destinationId,
                        destinationLabel = destinationLabel,
                        dateTime = d)
                } ?: run {
                    "journey:arg:JourneysRequest" to JourneysRequest(
                        originCoordinates = "${currentLocation?.longitude};${currentLocation?.latitude}",
                        originLabel = activity.getTranslatedString(2131953628),
                        destinationId = destinationId,
                        destinationLabel = destinationLabel,
                        dateTimeRepresents = JourneysRequest.DateTimeRepresents.ARRIVAL
                    )
                }
            )
        )
    }

}
