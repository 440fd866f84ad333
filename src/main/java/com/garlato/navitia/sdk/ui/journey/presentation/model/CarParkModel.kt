/*
 * Carries whether a car park is available and its optional price, as a Parcelable value.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from both constructor properties.
 */
@Parcelize
data class CarParkModel(
        val available: Boolean,
        val price: PriceModel?
) : Parcelable
