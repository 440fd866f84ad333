package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ticket model for tickets view.
 *
 * @property id ticket id
 * @property price ticket price
 * @property productId ticket product id
 */
@Parcelize
data class TicketModel(
    val id: String,
    val price: String,
    val productId: String
) : Parcelable
