/*
 * Wraps the proxy's ticketing calls: each public method builds its request body as a JSON string,
 * passes a Retrofit callback and turns the answer into a model for its success lambda. Most of
 * them share the private callback(). It sends HTTP failures, missing bodies, non-OK results and
 * network failures to the error lambda and gives the success lambda only the "data" part of the
 * answer. addProductToBasket and getCustomerProfile wrap that callback to split errors further.
 * setUserInfo stores the customer id that serviceIsLogged needs, so until it runs serviceIsLogged
 * answers false.
 */
package lordeno

import android.app.Application
import android.location.Location
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import group.flowbird.easytick.sdk.LordenoProxy
import group.flowbird.easytick.sdk.headers.auth.BasicRequestHeaders
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lordeno.response.ErrorMsg
import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.json.TicketingResponseData
import lordeno.response.json.resultFromResponse
import lordeno.response.model.Basket
import lordeno.response.model.CategoriesData
import lordeno.response.model.Product
import lordeno.response.model.ProductsDataByMainCategory
import lordeno.response.model.ProfileData
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsData
import lordeno.response.model.datablock.BoughtProduct
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The ticketing facade of the app: sends the requests through [LordenoProxy] and hands the
 * answers back as models. Every answer is `{"result": {"code", "message"}, "data": {...}}`; a
 * result other than "OK" goes to the error callback.
 */
class UI(private val application: Application, private val proxy: LordenoProxy) {

    /**
     * Null until setUserInfo runs; only serviceIsLogged reads it.
     */
    private var customerId: String? = null

    /**
     * Keeps the customer id here as well as in the proxy, because serviceIsLogged checks it
     * locally without a request.
     */
    fun setUserInfo(customerId: String, mediaId: String) {
        this.customerId = customerId
        proxy.setUserInfo(customerId, mediaId)
    }

    /** The customer's ticketing authorization, with the app account's credentials. */
    fun retrieveAuthToken(customerId: String, operatorId: String, login: String, password: String, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        // The login and password become Basic request headers; the success lambda ignores the
        // answer's data.
        proxy.performAuthorization(customerId, operatorId, BasicRequestHeaders.createFromUsernamePassword(login, password), null, callback({ onSuccess() }, onError))
    }

    /** Issues this device's media from [mediaIdentifier]; gives the media id. */
    fun issueMedia(mediaIdentifier: String, onSuccess: (String) -> Unit, onError: (ErrorMsg) -> Unit) {
        // Sends {"mediaIdentifier": value}; a data part without "id" gives onSuccess an empty
        // string rather than an error.
        proxy.issueMedia(buildJsonObject { put("mediaIdentifier", mediaIdentifier) }.toString(), callback({ onSuccess(it.getString("id") ?: "") }, onError))
    }

    fun createBasket(mediaId: String, onSuccess: (Basket) -> Unit, onError: (ErrorMsg) -> Unit) {
        // The basket is rebuilt from the "basket" object of the data part; if that object is
        // absent, Basket receives a null string.
        proxy.createBasket(mediaId, callback({ onSuccess(Basket(it.getDataJsonObject("basket")?.toString())) }, onError))
    }

    fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String?,
        onSuccess: (Basket) -> Unit,
        onAddProductError: (AddProductToBasketError) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // The body nests the current basket and the product as JSON objects, e.g. {"basket":
        // {...}, "product": {...}}.
        val body = buildJsonObject {
            put("basket", JsonObject(basket.jsonDataAsMap))
            put("product", JsonObject(product.jsonDataAsMap))
        }.toString()
        proxy.addProductToBasket(body, object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Reads the result code before the shared callback sees the answer; on an HTTP
                // error or an empty body this is null and falls through to the else branch, where
                // the shared callback reports it.
                val result = response.body()?.resultFromResponse()
                when (result?.code) {
                    // These two codes go to onAddProductError, built from the result's JSON,
                    // instead of to onError; any other code, OK included, is left to the shared
                    // callback.
                    ProductParameterError.CODE -> onAddProductError(ProductParameterError(result.jsonDataAsString))
                    NotAllowToBuyProductError.CODE -> onAddProductError(NotAllowToBuyProductError(result.jsonDataAsString))
                    else -> callback({ onSuccess(Basket(it.getDataJsonObject("basket")?.toString())) }, onError).onResponse(call, response)
                }
            }

            // Network failures go to onError, not onAddProductError, exactly as in the shared
            // callback.
            override fun onFailure(call: Call<String>, t: Throwable) = onError(ErrorMsg.NetworkError(t.message))
        })
    }

    fun removeProductFromBasket(
        productId: String,
        basket: Basket,
        operatorId: String?,
        onSuccess: (Basket) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // Unlike adding, removal sends the basket string and the product id as separate arguments.
        proxy.removeProductFromBasket(basket.jsonDataAsString, productId, callback({ onSuccess(Basket(it.getDataJsonObject("basket")?.toString())) }, onError))
    }

    fun getPrice(operatorId: String?, product: Product, onSuccess: (Product) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.getPrice(product.jsonDataAsString, callback({ onSuccess(Product(it.getDataJsonObject("product")?.toString())) }, onError))
    }

    fun updateProposal(product: Product, onSuccess: (Product) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.updateProposal(product.jsonDataAsString, callback({ onSuccess(Product(it.getDataJsonObject("product")?.toString())) }, onError))
    }

    fun loginToThirdPartyService(service: Product, onSuccess: (Product) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.login(service.jsonDataAsString, callback({ onSuccess(Product(it.getDataJsonObject("product")?.toString())) }, onError))
    }

    fun logoutFromThirdPartyService(service: Product, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.logout(service.jsonDataAsString, callback({ onSuccess() }, onError))
    }

    /**
     * Pays and delivers the basket, with the card [paymentAccountId] if one is chosen. The answer
     * holds the bought products, or the operator page to finish the payment on ("finalization").
     */
    fun distributeBasket(basket: Basket, paymentAccountId: String?, onSuccess: (TicketingResponseData) -> Unit, onError: (ErrorMsg) -> Unit) {
        // additionalInfos is null when no card is chosen, otherwise {"paymentAccountId": id}.
        val additionalInfos = paymentAccountId?.let { mapOf<String, JsonElement>("paymentAccountId" to JsonPrimitive(it)) }
        // The whole data part goes to onSuccess, so the caller decides between bought products and
        // a finalization page.
        proxy.distributeBasket(basket.jsonDataAsString, additionalInfos, callback(onSuccess, onError))
    }

    /** Payment means of the basket's operator: a "thirdParty" object, or the "paymentSystem". */
    fun getPaymentMeans(onSuccess: (TicketingResponseData) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.getPaymentMeans(callback(onSuccess, onError))
    }

    /** Activates a bought ticket. */
    fun validateProduct(product: BoughtProduct, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        val content = product.dataBlock?.dataBlockContent
        // A product without a data block or content sends a null id and operator id to the proxy
        // instead of failing here.
        proxy.validateProduct(content?.id, content?.operatorId, callback({ onSuccess() }, onError))
    }

    fun resetBasket(basket: Basket, onSuccess: (Basket) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.resetBasket(basket.jsonDataAsString, callback({ onSuccess(Basket(it.getDataJsonObject("basket")?.toString())) }, onError))
    }

    fun getCategories(onSuccess: (CategoriesData) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.getCategories(callback({ onSuccess(CategoriesData(it.jsonDataAsString)) }, onError))
    }

    fun getProposalsByCategory(
        operatorId: String?,
        categoryId: String,
        onSuccess: (ProductsDataByMainCategory) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // The filter is "{}" when operatorId is null, otherwise e.g. {"operatorId":"op1"}.
        val filter = buildJsonObject { operatorId?.let { put("operatorId", it) } }.toString()
        proxy.getProposalsByCategory(filter, null, categoryId, callback({ onSuccess(ProductsDataByMainCategory(it.jsonDataAsString)) }, onError))
    }

    /** Unlocks the vehicle or gate of a bought [product] (unlock action with [params]). */
    fun unlock(product: BoughtProduct, params: Map<String, JsonElement>, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        val content = product.dataBlock?.dataBlockContent
        proxy.unlock(content?.id, content?.operatorId, params, callback({ onSuccess() }, onError))
    }

    /** Asks for more time on the running [product] (an ongoing ride). */
    fun requestExtensionTime(product: BoughtProduct, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        val content = product.dataBlock?.dataBlockContent
        proxy.requestExtensionTime(content?.id, content?.operatorId, null, callback({ onSuccess() }, onError))
    }

    /** A code for the bought [product] to type at a kiosk. */
    fun requestCode(product: BoughtProduct, params: Map<String, JsonElement>, onSuccess: (String) -> Unit, onError: (ErrorMsg) -> Unit) {
        val content = product.dataBlock?.dataBlockContent
        // A data part without "code" still ends in onError, as UnknownError(null), so onSuccess is
        // only called with a present code.
        proxy.codes(content?.id, content?.operatorId, params, callback({ data -> data.getString("code")?.let(onSuccess) ?: onError(ErrorMsg.UnknownError(null)) }, onError))
    }

    /** The tickets bought with [mediaId], as stored on the server. */
    fun fetchBoughtProducts(mediaId: String, onSuccess: (List<BoughtProduct>) -> Unit, onError: (ErrorMsg) -> Unit) {
        // Each entry of the "boughtProducts" list becomes a BoughtProduct.
        proxy.fetchAllDataBlocks(mediaId, null, callback({ onSuccess(it.getList("boughtProducts") { json -> BoughtProduct(json) }) }, onError))
    }

    fun getStations(onSuccess: (StationsData) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.getStations(callback({ onSuccess(StationsData(it.jsonDataAsString)) }, onError))
    }

    fun getServices(basket: Basket, onSuccess: (ServicesData) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.getServices(basket.jsonDataAsString, callback({ onSuccess(ServicesData(it.jsonDataAsString)) }, onError))
    }

    /** The services of [operatorId] around [location] (everywhere without one). */
    fun getServicesByLocation(operatorId: String, location: Location?, onSuccess: (ServicesData) -> Unit, onError: (ErrorMsg) -> Unit) {
        // position is null without a location; otherwise it carries latitude and longitude as JSON
        // numbers.
        val position = location?.let { mapOf<String, JsonElement>("latitude" to JsonPrimitive(it.latitude), "longitude" to JsonPrimitive(it.longitude)) }
        proxy.getServicesByLocation(buildJsonObject { put("operatorId", operatorId) }.toString(), position, callback({ onSuccess(ServicesData(it.jsonDataAsString)) }, onError))
    }

    /** Whether the customer's authorization already covers the operator of [product]. */
    fun serviceIsLogged(product: Product, callback: (Boolean) -> Unit) {
        val customer = customerId
        val operator = product.operatorId
        // Answers at once with no request; && stops at the first null, so the proxy is asked only
        // when both ids exist.
        callback(customer != null && operator != null && proxy.isServiceLinked(customer, operator))
    }

    fun getCustomerProfile(
        media: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        onSuccess: (ProfileData) -> Unit,
        onGetProfileError: (ErrorMsg) -> Unit,
        onTicketingError: (ErrorMsg) -> Unit
    ) {
        val body = buildJsonObject {
            put("mediaId", media)
            put("thirdPartyAdapterId", thirdPartyAdapterId)
            put("operatorId", operatorId)
        }.toString()
        // Uses its own callback so that the shared path's errors (HTTP status, missing body,
        // non-OK result) go to onGetProfileError while a network failure goes to onTicketingError.
        proxy.getThirdPartyProfile(body, object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) =
                callback({ onSuccess(ProfileData(it.jsonDataAsString)) }, onGetProfileError).onResponse(call, response)

            override fun onFailure(call: Call<String>, t: Throwable) = onTicketingError(ErrorMsg.NetworkError(t.message))
        })
    }

    /** Saves the customer's profile (its parameter values) at the third-party service. */
    fun updateThirdPartyProfile(profile: Product, onSuccess: (ProfileData) -> Unit, onError: (ErrorMsg) -> Unit) {
        proxy.updateThirdPartyProfile(profile.jsonDataAsString, callback({ onSuccess(ProfileData(it.jsonDataAsString)) }, onError))
    }

    private fun callback(onData: (TicketingResponseData) -> Unit, onError: (ErrorMsg) -> Unit) = object : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            val body = response.body()
            // A non-2xx status or an empty body becomes ServerError with the status code and the
            // error body text, or the status message when there is no error body.
            if (!response.isSuccessful || body == null) {
                onError(ErrorMsg.ServerError(response.code(), response.errorBody()?.string() ?: response.message()))
                return
            }
            val result = body.resultFromResponse()
            // An answer with no result object counts as success; only a present result that is not
            // OK is reported as an error.
            if (result != null && !result.isSuccess) {
                onError(ErrorMsg.UnknownError(result.message))
            } else {
                // Unwraps "data": e.g. {"result":{"code":"OK"},"data":{"basket":{...}}} hands
                // onData an object whose "basket" key createBasket then reads.
                onData(TicketingResponseData(TicketingResponseData(body).getDataJsonObject("data")?.toString()))
            }
        }

        // t.message may be null; NetworkError receives it as is.
        override fun onFailure(call: Call<String>, t: Throwable) = onError(ErrorMsg.NetworkError(t.message))
    }
}
