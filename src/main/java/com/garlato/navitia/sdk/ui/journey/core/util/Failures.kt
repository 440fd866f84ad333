package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

/*** The auto-completion could not be fetched; reason is a message. */
class AutoCompletionFailure(reason: Any?) : Failure(reason)

/*** The next departures could not be fetched; reason is a message. */
class FetchDeparturesFailure(reason: Any?) : Failure(reason)

/*** The journeys request had no origin or no destination. */
class EmptyOriginDestinationFailure(reason: Any?) : Failure(reason)

/*** The journeys could not be fetched; reason is the Navitia error, if any. */
class FetchJourneysFailure(reason: Any?) : Failure(reason)

/*** The bike journeys could not be fetched; reason is the Navitia error, if any. */
class FetchBikeJourneysFailure(reason: Any?) : Failure(reason)

/*** The ridesharing journeys could not be fetched; reason is the Navitia error, if any. */
class FetchRidesharingJourneysFailure(reason: Any?) : Failure(reason)
