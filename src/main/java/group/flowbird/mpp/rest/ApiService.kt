/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and Retrofit generates its
 * implementation. Most methods are suspend functions returning Response<T>. For those, a non-2xx
 * status comes back as an unsuccessful Response rather than an exception, the form that
 * BaseRepository.safeApiCall takes; network and parsing failures still throw. Two suspend methods
 * return the body type itself and throw HttpException on a non-2xx status. Three return Call,
 * which sends nothing until it is executed or enqueued. @Path arguments fill the placeholders in a
 * path, and the @Url methods take a whole address in place of a fixed path.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.AppVersions
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.history.model.SearchOderItemJson
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.model.order.json.FineResponseJson
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.epurse.ConfirmTopUpReqModel
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.EPurseOperation
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicleObj
import group.flowbird.mpp.account.ParkingEligibility
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanRequest
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.model.snow.SnowEmergency
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The backend's REST endpoints; paths are relative to Rest's base URL. */
interface ApiService {

    /**
     * A caller that leaves out os sends os=android.
     */
    @GET("versions")
    suspend fun getVersion(@Query("os") os: String = "android"): Response<AppVersions>

    @GET("trademark")
    suspend fun getTrademark(): Response<Trademark>

    // customers

    @POST("customers")
    suspend fun createCustomer(@Body customer: CustomerModel): Response<CustomerModel>

    /**
     * HEAD returns headers only, so the status code alone carries the answer.
     */
    @HEAD("customers")
    suspend fun headCustomer(@Query("identifier") identifier: String): Response<Void>

    @GET("customers/{login}")
    suspend fun getCustomer(@Path("login") login: String): Response<CustomerModel>

    @Headers("Content-Type: application/json-patch+json")
    @PATCH("customers/{login}")
    suspend fun patchCustomer(
        @Path("login") login: String,
        @Body patch: @JvmSuppressWildcards List<PatchReqModel<Any?>>,
    ): Response<CustomerModel>

    @DELETE("customers/{login}")
    suspend fun deleteCustomer(@Path("login") login: String): Response<Void>

    @PUT("customers/{login}/push-token")
    suspend fun updateC2DMToken(@Path("login") id: String, @Query("token") token: String): Response<Void>

    @PUT("customers/{login}/password")
    suspend fun updatePassword(@Path("login") login: String, @Body change: PasswordChange): Response<CustomerModel>

    @POST("customers/password/reset")
    suspend fun resetPassword(@Body reset: PasswordReset): Response<ResetPasswordRespModel>

    @POST("customers/password/new")
    suspend fun resetNewPassword(@Body reset: PasswordReset): Response<Void>

    /**
     * The token goes in the query string, and the POST has an empty body.
     */
    @POST("customers/verification")
    suspend fun verifyEmail(@Query("token") token: String): Response<Void>

    /**
     * The telephone number is a query parameter, so it is part of the request URL.
     */
    @POST("telephone-verifications")
    suspend fun sendPhoneVerificationCode(@Query("telephone") telephone: String): Response<Void>

    /**
     * Both the telephone and the code travel in the URL query, not in a body.
     */
    @POST("telephone-verifications/check")
    suspend fun verifyPhoneCode(@Query("telephone") telephone: String, @Query("code") code: String): Response<Void>

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun getJwt(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): Response<JwtToken>

    @GET("legal-entities/{id}")
    suspend fun getLegalEntity(@Path("id") id: String): Response<LegalEntity>

    @GET("customers/{login}/billing-account")
    suspend fun getBillingAccount(@Path("login") login: String): Response<BillingAccount>

    @POST("web-authorization")
    suspend fun getWebAuthorization(): Response<WebAuthorization>

    /**
     * The card number and code go as query parameters, and only the HEAD status code answers the
     * check.
     */
    @HEAD("travel-cards")
    suspend fun validateTravelCard(@Query("number") number: String, @Query("code") code: String): Response<Void>

    // vehicles and bookmarks

    @GET("customers/{login}/vehicles")
    suspend fun getVehicles(@Path("login") login: String, @Query("page") page: Int): Response<List<IdentifiedVehicle>>

    @POST("customers/{login}/vehicles")
    suspend fun addVehicle(@Path("login") login: String, @Body vehicle: IdentifiedVehicle): Response<IdentifiedVehicle>

    /**
     * PUT replaces the vehicle picked by login and numeric id with the body sent.
     */
    @PUT("customers/{login}/vehicles/{id}")
    suspend fun updateVehicle(
        @Path("login") login: String,
        @Path("id") id: Int,
        @Body vehicle: IdentifiedVehicle,
    ): Response<IdentifiedVehicle>

    @DELETE("customers/{login}/vehicles/{id}")
    suspend fun deleteVehicle(@Path("login") login: String, @Path("id") id: Int): Response<Void>

    @GET("vehicles/electric")
    suspend fun lookupEVehicle(@Query("plate") plate: String, @Query("country") country: String?): Response<ElectricVehicleLookup>

    /**
     * A null postCode or houseNumber drops that parameter, and only country is always sent.
     */
    @GET("addresses")
    suspend fun getPostCode(
        @Query("country") country: String,
        @Query("postCode") postCode: String?,
        @Query("houseNumber") houseNumber: String?,
    ): Response<PostCodeAddress>

    /**
     * Returns the body type instead of Response, so a non-2xx status throws HttpException instead
     * of returning an unsuccessful response.
     */
    @POST("bookmarks")
    suspend fun addBookmark(@Body bookmark: Bookmark): BookmarkResult

    @GET("customers/{login}/bookmarks")
    suspend fun getBookmarks(@Path("login") login: String): Response<List<LocalBookmark>>

    /**
     * With a null id, Retrofit throws IllegalArgumentException before any request is sent.
     */
    @DELETE("bookmarks/{id}")
    suspend fun deleteBookmark(@Path("id") id: String?): Response<Void>

    /**
     * The same null-id rule holds here, and PUT sends the whole bookmark as the body.
     */
    @PUT("bookmarks/{id}")
    suspend fun updateBookmark(@Path("id") id: String?, @Body bookmark: Bookmark): Response<Bookmark>

    /**
     * Only page and size are always sent, and each null filter is left out of the query.
     */
    @GET("events")
    suspend fun getEvents(
        @Query("parkFacility") parkFacilityId: String?,
        @Query("venue") venueId: Int?,
        @Query("date") date: String?,
        @Query("name") name: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<List<Event>>

    /**
     * A null token is omitted, while force is always sent as true or false.
     */
    @POST("bookmarks/{id}/orders")
    suspend fun orderCreateBookmark(
        @Path("id") id: String?,
        @Query("token") token: String?,
        @Query("force") force: Boolean,
    ): Response<OrderConfirmationJson>

    /**
     * Same endpoint as the call above, but it sends a login and a vehicle body instead of token
     * and force.
     */
    @POST("bookmarks/{id}/orders")
    suspend fun orderCreateBookmarkWithNewVehicle(
        @Path("id") id: String?,
        @Query("login") login: String,
        @Body vehicle: OrderVehicleObj,
    ): Response<OrderConfirmationJson>

    // parking data

    @GET("park-facilities")
    suspend fun getParkFacilities(@Query("useCache") useCache: Boolean?): Response<List<ParkFacility>>

    /**
     * The facility id fills the path as an Int, and a null query or language is omitted.
     */
    @GET("park-facilities/{id}/pos")
    suspend fun getPos(
        @Path("id") parkFacilityId: Int,
        @Query("query") query: String?,
        @Query("language") language: String?,
    ): Response<PosesAndGroupsResult?>

    /**
     * The four coordinates bound the area as two corner points. X-Static-Data is sent as a request
     * header, not as a query parameter.
     */
    @GET("lines")
    suspend fun getLines(
        @Query("minLat") minLat: Double,
        @Query("minLng") minLng: Double,
        @Query("maxLat") maxLat: Double,
        @Query("maxLng") maxLng: Double,
        @Header("X-Static-Data") xStaticData: String,
    ): Response<LinesResult>

    /**
     * The area runs from (latFrom, lngFrom) to (latTo, lngTo), and each call returns one page.
     */
    @GET("snow-emergencies")
    suspend fun getSnowEmergency(
        @Query("latFrom") latFrom: Double,
        @Query("lngFrom") lngFrom: Double,
        @Query("latTo") latTo: Double,
        @Query("lngTo") lngTo: Double,
        @Query("page") page: Int,
    ): Response<List<SnowEmergency>>

    /**
     * start and end are sent as the caller formats them. A null zone, pos or event is left out.
     */
    @GET("reservations/items")
    suspend fun getReservationItems(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Double,
        @Query("zone") zoneId: String?,
        @Query("pos") posNumber: String?,
        @Query("event") eventId: String?,
        @Query("start") start: String,
        @Query("end") end: String,
    ): Response<List<Pos>?>

    /**
     * A null subscriptionId drops the subscription parameter, and language is always sent.
     */
    @GET("rate-plans")
    suspend fun getRatePlans(@Query("language") language: String, @Query("subscription") subscriptionId: String?): Response<RatePlanModel>

    @POST("subscriptions")
    suspend fun subscriptionRatePlan(@Body body: SubscriptionRatePlanRequest): Response<SubscriptionRatePlanResponse>

    /**
     * The new rate plan is a query parameter of a PATCH that has no body.
     */
    @PATCH("subscriptions/{id}")
    suspend fun patchSubscriptionRatePlan(
        @Path("id") subscriptionId: String,
        @Query("ratePlan") ratePlanId: String,
    ): Response<SubscriptionRatePlanResponse>

    // orders

    @POST("orders")
    suspend fun prepareOrder(@Body order: Order): Response<OrderConfirmationJson>

    /**
     * PUT sends the whole Order for the given id.
     */
    @PUT("orders/{id}")
    suspend fun updateOrder(@Path("id") orderId: String, @Body order: Order): Response<OrderConfirmationJson>

    /**
     * The answer comes back as a raw ResponseBody, which the caller parses itself.
     */
    @POST("orders/{id}/confirm")
    suspend fun confirmOrder(@Path("id") orderId: String, @Body request: ConfirmRequest): Response<ResponseBody>

    /**
     * Same path as searchOrders below, but with no paging and no extra filters.
     */
    @GET("orders")
    suspend fun getAllOrders(@Query("mode") mode: String): Response<List<SearchOderItemJson>>

    /**
     * Each filters entry becomes one more query parameter. A key equal to mode, page or size adds
     * a second parameter of that name instead of replacing the first.
     */
    @GET("orders")
    suspend fun searchOrders(
        @Query("mode") mode: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap filters: Map<String, String>,
    ): Response<List<SearchOderItemJson>>

    @GET("orders/{id}")
    suspend fun getOrderById(@Path("id") id: String): Response<OrderConfirmationJson>

    /**
     * Creates the top-up order from the request body, and the result uses the same confirmation
     * type as other orders.
     */
    @POST("top-up-orders")
    suspend fun createTopUpOrder(@Body request: CreateOrderTopUpReqModel): Response<OrderConfirmationJson>

    @GET("top-up-orders/{id}")
    suspend fun getTopUpOrder(@Path("id") id: String): Response<OrderConfirmationJson>

    @POST("top-up-orders/{id}/confirm")
    suspend fun confirmTopUpOrder(@Path("id") id: String, @Body request: ConfirmTopUpReqModel): Response<OrderConfirmationJson>

    /**
     * A null type leaves that filter out.
     */
    @GET("payment-accounts/{uid}/operations")
    suspend fun getEPurseOperations(@Path("uid") uid: String, @Query("type") type: String?): Response<List<EPurseOperation>>

    @GET("orders/{id}/details")
    suspend fun getOrderDetails(@Path("id") id: String): Response<OrderDetails>

    /**
     * Sends a GET to a full URL given by the caller instead of a fixed path. A relative URL is
     * resolved against the base URL.
     */
    @GET
    suspend fun initStopOrder(@Url url: String): Response<OrderConfirmationJson>

    /**
     * The stop details travel as the body of a POST to the order's stop path.
     */
    @POST("orders/{id}/stop")
    suspend fun stopOrder(@Path("id") id: String, @Body stop: OrderStopModel): Response<OrderConfirmationJson>

    @POST("orders/{id}/ev-stop")
    suspend fun evStopOrder(@Path("id") id: String, @Body request: EvOrderDataRequest): Response<OrderConfirmationJson>

    /**
     * DELETE with no body, so success shows only in the status code.
     */
    @DELETE("orders/{id}/connection")
    suspend fun cancelConnectionOngoingSession(@Path("id") id: String): Response<Void>

    /**
     * Sends a POST with an empty body to a URL the caller builds, and only the status code is
     * returned.
     */
    @POST
    suspend fun openPedestrianDoor(@Url url: String): Response<Void>

    // product order cart

    @POST("carts")
    suspend fun createCart(): Response<Cart>

    /**
     * The body is a list of patch operations, each carrying a ProductOrderModel.
     */
    @PATCH("carts/{id}")
    suspend fun patchCart(@Path("id") cartId: String, @Body patch: List<PatchReqModel<ProductOrderModel>>): Response<Cart>

    @GET("articles")
    suspend fun getArticles(@Query("language") language: String): Response<List<ProductOrderModel>>

    @GET("customers/{login}/parking-eligibility")
    suspend fun getParkingEligibility(@Path("login") login: String): Response<ParkingEligibility>

    /**
     * Not a suspend method: the returned Call sends the Order to the caller's URL only when
     * executed or enqueued.
     */
    @POST
    fun initExtendReservation(@Url url: String, @Body order: Order): Call<OrderConfirmationJson>

    /**
     * Returns the body itself, so a non-2xx status throws HttpException.
     */
    @PUT("orders/{id}/note-category")
    suspend fun putNoteCategory(@Path("id") orderId: String, @Body note: Note): Note

    /**
     * Returns a Call that the caller must execute or enqueue before anything is sent.
     */
    @PUT("orders/{id}/note")
    fun createOrUpdateNote(@Path("id") orderId: String, @Body note: Note): Call<Note?>

    /**
     * Also a Call, and nothing is sent until the caller executes or enqueues it.
     */
    @DELETE("orders/{id}/note")
    fun deleteNote(@Path("id") orderId: String): Call<Void?>

    /**
     * pspId is a query parameter of a PUT with an empty body, and the answer is left unparsed.
     */
    @PUT("orders/{id}/simple-pay")
    suspend fun updateTransactionSimplePay(@Path("id") orderId: String, @Query("pspId") pspId: String): Response<ResponseBody>

    @GET("invoices/{id}/pdf")
    suspend fun getInvoicePDF(@Path("id") id: String): Response<ResponseBody>

    /**
     * The answer is returned raw instead of being parsed, and each filters entry adds a query
     * parameter.
     */
    @GET("invoices")
    suspend fun searchInvoices(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap filters: Map<String, String>,
    ): Response<ResponseBody>

    @GET("fines/{id}")
    suspend fun getFineResponse(@Path("id") id: String): Response<FineResponseJson>

    /** The cities of [country] that issue fines, by name, with the prefix of their fine numbers. */
    @GET("fine-cities")
    suspend fun getFineCities(@Query("country") country: String): Response<Map<String, String>>

    /** A payable order of the fine numbered fineLegalId, issued to the vehicle plate. */
    @POST("fine-orders")
    suspend fun initFineOrder(@Body request: Map<String, String>): Response<com.google.gson.JsonObject>

    // payment means

    @GET("psps/{id}")
    suspend fun getPaymentServiceProvider(@Path("id") pspId: String, @Query("customer") customerId: String): Response<PaymentServiceProvider>

    /**
     * The psp id fills the path and the customer is a query parameter, as in the provider lookup
     * above.
     */
    @GET("psps/{id}/details")
    suspend fun getPspDetails(@Path("id") pspId: String, @Query("customer") customerId: String): Response<List<DefaultPaymentMethod>>

    /**
     * Sends a POST to a URL the caller supplies, with an Authorization header given on each call
     * instead of a fixed one.
     */
    @POST
    suspend fun postPayExPaymentVerificationParams(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: PayExPaymentReqModel,
    ): Response<CardFormRespModel>

    @POST("payment-methods")
    suspend fun createPaymentAccount(@Body paymentMethod: PaymentMethodModel): Response<PaymentMethodModel>

    @POST("payment-methods/iban-validations")
    suspend fun validateIBan(@Body paymentMethod: PaymentMethodModel): Response<IBanRedirect>

    /**
     * keepHistory and force are always sent, as true or false.
     */
    @DELETE("payment-methods/{uid}")
    suspend fun deletePaymentAccount(
        @Path("uid") uid: String,
        @Query("keepHistory") keepHistory: Boolean,
        @Query("force") force: Boolean,
    ): Response<Void>

    /**
     * Uses the same json-patch form and wildcard suppression as patchCustomer.
     */
    @Headers("Content-Type: application/json-patch+json")
    @PATCH("payment-methods/{uid}")
    suspend fun patchPaymentAccount(
        @Path("uid") uid: String,
        @Body patch: @JvmSuppressWildcards List<PatchReqModel<Any?>>,
    ): Response<PaymentMethodModel>

    /**
     * PUT replaces the payment method with the whole body, where the patch above sends only
     * operations.
     */
    @PUT("payment-methods/{uid}")
    suspend fun updatePaymentAccount(@Path("uid") uid: String, @Body paymentMethod: PaymentMethodModel): Response<PaymentMethodModel>

    /**
     * The {id} segment is filled with a customer id.
     */
    @GET("customers/{id}/payment-methods")
    suspend fun getPaymentMethods(@Path("id") customerId: String): Response<List<PaymentMethodModel>>
}
