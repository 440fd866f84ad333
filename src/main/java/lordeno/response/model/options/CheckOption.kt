package lordeno.response.model.options

/**
 * Требуемые параметры для метода [TicketingMethod.CHECK]
 */

data class CheckOption(val jsonData: String) : DefaultValuesOption(jsonData) {

}
