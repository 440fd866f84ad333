/*
 * Gson wrapper for one nullable note under the JSON key note.
 */
package group.flowbird.mpp.model.order

import com.google.gson.annotations.SerializedName

data class Note (
    @SerializedName("note") val note: String?
)
