package group.flowbird.mpp.model.pojo.map

import com.google.gson.annotations.SerializedName

/** Street segments (parking lines) inside a bounding box, as lists of coordinates. */
data class LinesResult(@SerializedName("lines") val segments: List<Line>?) {
    /** [p]: the parking pressure of the segment (0 = free). */
    data class Line(val id: String?, val pos: String?, val coordinates: List<List<Double>>?, val p: Int = 0)
}
