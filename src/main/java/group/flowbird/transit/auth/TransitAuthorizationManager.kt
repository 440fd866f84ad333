package group.flowbird.transit.auth

import lordeno.UI
import lordeno.response.ErrorMsg

/** Gets the customer's ticketing authorization with the app account's credentials. */
class TransitAuthorizationManager(private val ui: UI) {

    fun authorize(customerId: String, operatorId: String, login: String, password: String, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        ui.retrieveAuthToken(customerId, operatorId, login, password, onSuccess, onError)
    }
}
