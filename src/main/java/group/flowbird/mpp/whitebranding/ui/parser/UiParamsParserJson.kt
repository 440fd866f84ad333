package group.flowbird.mpp.whitebranding.ui.parser

import android.content.Context
import android.graphics.Color
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity
import javax.inject.Inject

/**
 * Reads a JSON object with the sections "colors" (key to "#RRGGBB" or "#AARRGGBB"), "colorBools",
 * "features" (key to boolean), "values" (key to string) and "lists" (key to array of strings).
 */
class UiParamsParserJson @Inject constructor() : UiParamsParser() {

    override fun parse(inputResource: Int, context: Context): UiParamsEntity =
        parse(context.resources.openRawResource(inputResource).bufferedReader().use { it.readText() })

    override fun parse(input: String): UiParamsEntity {
        val root = JsonParser.parseString(input).asJsonObject
        fun section(name: String): JsonObject = root.getAsJsonObject(name) ?: JsonObject()
        return UiParamsEntity(
            colorScheme = section("colors").entrySet().associate { it.key to Color.parseColor(it.value.asString) },
            colorSchemeBools = section("colorBools").entrySet().associate { it.key to it.value.asBoolean },
            features = section("features").entrySet().map { WhiteBrandingFeature(it.key, it.value.asBoolean) },
            specificValues = section("values").entrySet().associate { it.key to it.value.asString },
            specificLists = section("lists").entrySet().associate { entry ->
                entry.key to entry.value.asJsonArray.mapTo(ArrayList()) { it.asString }
            }
        )
    }
}
