package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Eagle context data: the template id and the language.
 */
data class EagleContextData(
    @SerializedName("templateId")
    val templateId: String,
    @SerializedName("language")
    val language: String
)
