package group.flowbird.transit.utils

import androidx.annotation.StringRes
import group.flowbird.mpp.R

/** The numeric fields of a bought ticket's data block shown in its details, by their JSON key. */
enum class AdditionalParamsType(val key: String) {
    COUNTER("counter")
}

@StringRes
fun getTitleForDetails(type: AdditionalParamsType): Int = when (type) {
    AdditionalParamsType.COUNTER -> R.string.ticket_details_counter
}
