package lordeno.response.model.options.grid

import lordeno.response.model.options.Options
import lordeno.response.model.options.multichoice.list.MultiChoiceContentMapper

/** Options of a "grid" parameter: the codes of the parameters it groups and how they are laid out. */
class GridOption(jsonData: String? = null) : Options(jsonData) {
    val childParametersCodes: List<String>
        get() = getListWithParseJsonElement("childParametersCodes", MultiChoiceContentMapper)

    val direction: GridOptionDirection
        get() = if (getString("direction").equals("COLUMN", ignoreCase = true)) GridOptionDirection.COLUMN else GridOptionDirection.ROW

    val numberOfCells: Int?
        get() = getString("numberOfCells")?.toIntOrNull()
}

enum class GridOptionDirection {
    ROW,
    COLUMN
}
