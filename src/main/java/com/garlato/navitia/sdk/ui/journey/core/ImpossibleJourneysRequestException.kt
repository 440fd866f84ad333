package com.garlato.navitia.sdk.ui.journey.core

/**
 * Thrown when the journeys screen runs in search-only mode without both endpoints in its request.
 */
class ImpossibleJourneysRequestException :
    IllegalArgumentException("A search-only journeys request needs an origin and a destination")
