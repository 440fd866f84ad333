package lordeno.response.model.options.multichoice.list

import lordeno.response.model.options.Options

/** Options of a multi-choice parameter, with its default values. */
open class MultiChoiceDefaultValuesOption(jsonData: String? = null) : Options(jsonData) {
    val defaultValues: List<String>
        get() = getListWithParseJsonElement("defaultValues", MultiChoiceContentMapper)
}
