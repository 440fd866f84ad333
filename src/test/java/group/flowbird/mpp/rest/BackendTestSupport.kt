package group.flowbird.mpp.rest

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.easytick.storagemanager.StorageManagerFactory
import group.flowbird.mpp.model.customer.PersonModel
import okhttp3.Credentials
import okhttp3.Interceptor
import stubs.backend.BackendServer

/**
 * Starts the backend stand-in on a free port and points Rest at it. The ticketing store is a static
 * singleton bound to the first test's Application, so it is dropped: the next one holds this test's tickets.
 */
fun startBackend(): BackendServer = BackendServer(0).start().also {
    Rest.baseUrl = it.url
    StorageManagerFactory.deleteInstance()
}

/** Signs the following calls as this customer, the way the stored credentials do. */
fun signAs(login: String, password: String) {
    Rest.authInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", Credentials.basic(login, password)).build())
    }
}

suspend fun signUp(email: String, password: String): CustomerModel =
    Rest.createCustomer(
        CustomerModel(password = password, person = PersonModel(email = email, favouriteCountry = "FR"))
    ).body()!!
