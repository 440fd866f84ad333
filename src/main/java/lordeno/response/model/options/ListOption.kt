/*
 * Reads a list block's "dataItems" object either as a key-to-text map or as a list of pairs. It
 * also reads and writes the "data_uri" string.
 */
package lordeno.response.model.options

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Требуемые параметры для datablock типа [DataBlock.ListBlock]
 */
data class ListOption(val jsonData: String) : DefaultValuesOption(jsonData) {


    // Примитивы берутся как содержимое, прочие элементы - как JSON-текст
    private fun toStringMap(jsonObj: JsonObject): Map<String, String> =
        mutableMapOf<String, String>().apply {
            jsonObj.keys.forEach { key ->
                val element = jsonObj.get(key) ?: return@forEach
                val value = if (element is JsonPrimitive) element.content else element.toString()
                put(key, value)
            }
        }

    /**
     * Null when there is no "dataItems" object; each access builds a new map.
     */
    val dataItems: Map<String, String>?
        get() = this.getDataJsonObject("dataItems")?.let { toStringMap(it) }

    /**
     * Pairs keep the map's insertion order, since mutableMapOf builds a LinkedHashMap; with no
     * items the list is empty rather than null.
     */
    val dataItemsWithOrder: List<Pair<String, String>>
        get() = this.dataItems?.toList() ?: emptyList()

    val dataUri: String?
        get() = getString("data_uri")

    fun setDataUri(value: String) {
        this.setString("data_uri", value)
    }

}
