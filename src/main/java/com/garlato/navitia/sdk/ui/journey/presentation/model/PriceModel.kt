package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/*** A price in a currency. */
@Parcelize
data class PriceModel(
    val value: Float,
    val currency: String
) : Parcelable
