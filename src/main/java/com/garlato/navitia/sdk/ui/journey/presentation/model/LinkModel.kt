package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import kotlinx.parcelize.Parcelize

/*** A paging link of a journeys response (earlier / later journeys). */
@Parcelize
data class LinkModel(
    val type: LinkType,
    val href: String
) : Parcelable
