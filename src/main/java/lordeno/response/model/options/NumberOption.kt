package lordeno.response.model.options

/**
 * Требуемые параметры для datablock типа [DataBlock.NumberBlock]
 */

data class NumberOption(val jsonData: String) : MinMaxOption(jsonData)
