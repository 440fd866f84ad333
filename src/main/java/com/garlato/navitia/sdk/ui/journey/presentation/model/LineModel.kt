/*
 * Parcelable display data for a transit line: ids, code, and background and text colours, each
 * kept as a packed int and as a hex string.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

@Parcelize
data class LineModel(
    val id: String,
    val code: String,
    @ColorInt val color: Int,
    val colorHex: String,
    @ColorInt val textColor: Int,
    val textColorHex: String,
    val commercialModeId: String,
    val physicalModeId: String
) : Parcelable
