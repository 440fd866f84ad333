package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import kotlinx.parcelize.Parcelize

/*** A section of a journey, with the line when it is public transport; times are Navitia date-times. */
@Parcelize
data class SectionModel(
    val type: SectionType,
    val mode: SectionMode?,
    val from: String,
    val to: String,
    val departure: String,
    val arrival: String,
    val duration: Int,
    val line: LineModel?
) : Parcelable
