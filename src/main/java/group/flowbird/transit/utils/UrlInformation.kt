package group.flowbird.transit.utils

import group.flowbird.transit.component.LordenoUrlInformation

/** The images (product pictures, empty pages) are served by the ticketing server. */
fun LordenoUrlInformation.getBaseUrlForImage(): String = apiUrl
