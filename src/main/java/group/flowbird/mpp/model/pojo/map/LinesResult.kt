package group.flowbird.mpp.model.pojo.map

/** Street segments (parking lines) inside a bounding box, as lists of coordinates. */
data class LinesResult(val lines: List<Line>?) {
    data class Line(val id: String?, val pos: String?, val coordinates: List<List<Double>>?)
}
