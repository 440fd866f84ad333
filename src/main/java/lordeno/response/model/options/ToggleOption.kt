package lordeno.response.model.options

/**
 * Требуемые параметры переключателя
 */

data class ToggleOption(val jsonData: String) : DefaultValuesOption(jsonData) {

}
