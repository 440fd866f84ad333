package utils

import kotlinx.serialization.json.JsonElement
import lordeno.response.json.TicketingResponseData

/** The "layout" of an options object. */
fun TicketingResponseData.getLayoutTypeFromOptions(): String? = getString("layout")

/** The "dataItems" object of an options object, each item built by [instantiateDataItem]. */
fun <T> TicketingResponseData.getDataItemsFromOptions(instantiateDataItem: (JsonElement?) -> T): Map<String, T> =
    getDataJsonObject("dataItems")?.mapValues { (_, element) -> instantiateDataItem(element) } ?: emptyMap()

/** The "dataItems" object of an options object. */
fun TicketingResponseData.getDataItemsFromOptions(): TicketingResponseData =
    TicketingResponseData(getDataJsonObject("dataItems")?.toString())

/** The text without its digits. */
fun String.removeNumbers(): String = filterNot { it.isDigit() }
