package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.data.expert.ApiClient
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/*** The Navitia client of the journey module, built from the host's token and settings, again when the host sets another URL. */
internal object ExpertApi {
    private var built: ApiClient? = null

    val client: ApiClient
        @Synchronized get() = built?.takeIf { it.url == JourneyUI.instance.config.navitiaUrl && it.token == JourneyUI.instance.token }
            ?: ApiClient().apply {
                token = JourneyUI.instance.token
                url = JourneyUI.instance.config.navitiaUrl
            }.also { built = it }

    val coverage: String
        get() = JourneyUI.instance.config.coverage
}
