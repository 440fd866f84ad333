package group.flowbird.transit.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import group.flowbird.easytick.sdk.LordenoProxy
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.transit.media.MediaHandler
import lordeno.UI

/**
 * Logs the customer in to ticketing after the app login: gets this device's media, links it to
 * the customer and gets the authorization for [operatorId]. Answers only while [lifecycleOwner]
 * is alive.
 */
class TransitLoginManager(
    private val mediaHandler: MediaHandler,
    private val authorizationManager: TransitAuthorizationManager,
    private val assignMediaTransitManager: AssignMediaTransitManager,
    private val ui: UI,
    private val lordenoProxy: LordenoProxy,
    private val lifecycleOwner: LifecycleOwner,
    private val operatorId: String
) {

    fun assignMediaAndAuthorize(
        customer: CustomerModel,
        credentialsKeeper: CredentialsKeeper,
        onSuccess: (CustomerModel) -> Unit,
        onError: () -> Unit
    ) {
        val login = credentialsKeeper.login
        val password = credentialsKeeper.password
        if (login == null || password == null) {
            answer { onError() }
            return
        }
        mediaHandler.getMediaId({ answer { onError() } }) { mediaId ->
            ui.setUserInfo(customer.customerId, mediaId)
            authorizationManager.authorize(
                customer.customerId,
                operatorId,
                login,
                password,
                { answer { onSuccess(assignMediaTransitManager.assign(customer, mediaId)) } },
                { answer { onError() } }
            )
        }
    }

    private fun answer(block: () -> Unit) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) block()
    }
}
