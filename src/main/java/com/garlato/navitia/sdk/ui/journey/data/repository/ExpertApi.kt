package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.data.expert.ApiClient
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/*** The Navitia client of the journey module, built on first use from the host's token and settings. */
internal object ExpertApi {
    val client: ApiClient by lazy {
        ApiClient().apply {
            token = JourneyUI.instance.token
            url = JourneyUI.instance.config.navitiaUrl
        }
    }

    val coverage: String
        get() = JourneyUI.instance.config.coverage
}
