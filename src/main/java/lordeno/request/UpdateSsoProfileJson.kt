package lordeno.request

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lordeno.response.model.Product

/** Body of the profile update sent to a single sign-on service: the media and the service's data. */
fun prepareUpdateSsoProfileJson(service: Product, mediaId: String): String = buildJsonObject {
    put("mediaId", mediaId)
    put("service", JsonObject(service.jsonDataAsMap))
}.toString()
