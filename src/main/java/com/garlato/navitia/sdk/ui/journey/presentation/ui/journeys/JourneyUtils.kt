package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.Context
import com.garlato.navitia.sdk.data.expert.Section

object JourneyUtils {
    /**
     * The icon name and the mode of the journey's main section: its longest public transport
     * section, else its longest one.
     */
    fun getIconName(@Suppress("UNUSED_PARAMETER") context: Context?, sections: List<Section>): Pair<String, String> {
        val main = sections.filter { it.type == "public_transport" }.maxByOrNull { it.duration }
            ?: sections.maxByOrNull { it.duration }
        val mode = main?.mode ?: main?.type.orEmpty()
        return "navitia_ic_$mode" to mode
    }
}
