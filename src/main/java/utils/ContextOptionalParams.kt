/*
 * Optional parameters of a ticketing action, held as Gson values and filled in place by chainable
 * extensions.
 */
package utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** Optional context parameters sent in the body of a ticketing action. */
class ContextOptionalParams(val params: MutableMap<String, JsonElement> = mutableMapOf())

/**
 * A null reason adds nothing.
 */
fun ContextOptionalParams.attachReasonToCreateOptionalParams(reason: String?): ContextOptionalParams = apply {
    reason?.let { params["reason"] = JsonPrimitive(it) }
}

/**
 * Replaces any earlier personalData; an empty map gives an empty object.
 */
fun ContextOptionalParams.attachPersonalData(personalData: Map<String, String>): ContextOptionalParams = apply {
    params["personalData"] = JsonObject().apply { personalData.forEach { (key, value) -> addProperty(key, value) } }
}
