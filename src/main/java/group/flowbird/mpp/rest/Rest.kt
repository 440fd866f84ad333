/*
 * Wraps the Retrofit ApiService in one process-wide object that owns the HTTP client, the base URL
 * and the Gson instance, and turns app models into request bodies such as JSON-Patch lists and
 * confirmation bodies. Changing the base URL, the auth interceptor or the customer's platform
 * rebuilds the client and replaces apiService, so later calls pick up the change. Most calls are
 * suspend functions that pass Retrofit's Response through unchanged. Order confirmations come back
 * as raw bodies and are reshaped by asText or asConfirmation. A few order calls build an absolute
 * URL from the order's platform instead of using the current base URL.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.model.customer.InvoiceSettingsModel
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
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
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.OrderStopModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.FineResponseJson
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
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
import group.flowbird.mpp.psd2.models.SecureV2Params
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's backend client. The base URL is a setting: the Application sets [baseUrl] (the
 * component's apiUrl); a customer's platform ([initLocalizedBaseUrl]) may name another backend.
 */
object Rest {

    /**
     * In effect only from object creation until baseUrl is first assigned; it lets init build a
     * working apiService, so the lateinit field is never read before it is set.
     */
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    /**
     * Retrofit rejects a base URL that does not end in a slash, so every assignment goes through
     * withSlash; a value without a trailing slash gets one appended before it is stored.
     */
    var baseUrl: String = DEFAULT_BASE_URL
        set(value) {
            field = withSlash(value)
            // A platform override chosen against the old backend would otherwise keep winning in
            // currentBaseUrl, so it is dropped whenever the configured backend changes.
            localizedBaseUrl = null
            // Runs after both fields are updated, so the new ApiService is built on the new URL
            // rather than on a stale override.
            initRest()
        }

    /** The backend of the customer's platform when it differs from [baseUrl]. */
    private var localizedBaseUrl: String? = null

    /**
     * Nothing in this object reads this flag; the client built in initRest does not depend on it.
     */
    var certificatePinningActive: Boolean = false

    /** Signs requests with the stored credentials (the app's AuthInterceptor). */
    var authInterceptor: Interceptor? = null
        set(value) {
            field = value
            // The interceptor only reaches requests through a rebuild, because each OkHttp client
            // is built once per initRest. An ApiService reference taken before this assignment
            // keeps the old interceptor, or none.
            initRest()
        }

    /**
     * Shared by the Retrofit converter and asConfirmation, so bodies parsed by hand follow the
     * same rules as those Retrofit parses. It is declared above init because object properties
     * initialize in textual order and initRest reads it.
     */
    private val gson = Gson()

    /**
     * Replaced on every initRest. Code that stores this reference instead of reading
     * Rest.apiService again keeps using the old base URL and interceptor.
     */
    lateinit var apiService: ApiService
        private set

    init {
        // Builds apiService with DEFAULT_BASE_URL and no interceptor, since baseUrl and
        // authInterceptor still hold their initial values at this point.
        initRest()
    }

    /**
     * Public so other code can force a rebuild. It reads baseUrl, localizedBaseUrl and
     * authInterceptor at call time, so it must run after any of them changes; their setters and
     * initLocalizedBaseUrl already call it.
     */
    fun initRest() {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply { authInterceptor?.let { addInterceptor(it) } }
            .build()
        apiService = Retrofit.Builder()
            .baseUrl(currentBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Enqueued calls answer on the main thread, as Retrofit does on Android.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }

    /** A platform given as a URL selects that backend; a platform name keeps the configured one. */
    fun initLocalizedBaseUrl(platform: String?) {
        // Example: with baseUrl X/, a platform URL Y without a slash becomes Y/, which differs, so
        // it becomes the override. Platform X, or a plain name such as FR, resolves to X/ and
        // clears the override.
        localizedBaseUrl = platformUrl(platform).takeIf { it != baseUrl }
        // Rebuilds even when the override is unchanged.
        initRest()
    }

    /**
     * The override wins when it is set. initLocalizedBaseUrl never stores a value equal to
     * baseUrl, and the baseUrl setter clears it.
     */
    private fun currentBaseUrl(): String = localizedBaseUrl ?: baseUrl

    private fun platformUrl(platform: String?): String =
        if (platform != null && (platform.startsWith("http://") || platform.startsWith("https://"))) {
            // Normalized so callers can append a relative path such as orders/... directly.
            withSlash(platform)
        } else {
            baseUrl
        }

    /**
     * Appends at most one slash and never removes any.
     */
    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    // bootstrap

    suspend fun getVersion(): Response<AppVersions> = apiService.getVersion()

    suspend fun getTrademark(): Response<Trademark> = apiService.getTrademark()

    // customer

    suspend fun createCustomer(customer: CustomerModel): Response<CustomerModel> = apiService.createCustomer(customer)

    /** 204: nobody uses this e-mail or phone; 200: it is taken. */
    suspend fun headCustomerSuspend(email: String): Response<Void> = apiService.headCustomer(email)

    /**
     * Sends the same HEAD request as headCustomerSuspend, and the status codes mean the same. The
     * auth interceptor signs it whenever credentials are stored.
     */
    suspend fun headCustomerForLoggedUser(email: String): Response<Void> = apiService.headCustomer(email)

    /** Checks the stored credentials and returns the customer. */
    suspend fun getCustomerAfterLogin(login: String): Response<CustomerModel> = apiService.getCustomer(login)

    /**
     * Sends the same GET as getCustomerAfterLogin; the setup steps are read from the returned
     * customer.
     */
    suspend fun getAccountSetupSteps(login: String): Response<CustomerModel> = apiService.getCustomer(login)

    /**
     * Patches every person field that is set, plus organization and conditionsAccepted, in one
     * request; a null field is skipped, so its stored value stays. deliverAddress is the only
     * field sent even when null. Example: a customer with only email and telephone set yields
     * three operations, replacing email, telephone and deliverAddress.
     */
    suspend fun updateEmailCustomer(customer: CustomerModel): Response<CustomerModel> =
        apiService.patchCustomer(
            customer.login,
            listOfNotNull(
                customer.person.email?.let { replace("/person/email", it) },
                customer.person.telephone?.let { replace("/person/telephone", it) },
                customer.person.givenName?.let { replace("/person/givenName", it) },
                customer.person.familyName?.let { replace("/person/familyName", it) },
                customer.person.honorificPrefix?.let { replace("/person/honorificPrefix", it) },
                customer.person.birthDate?.let { replace("/person/birthDate", it) },
                customer.person.address?.let { replace("/person/address", it) },
                replace("/person/deliverAddress", customer.person.deliverAddress),
                customer.organization?.let { replace("/organization", it) },
                customer.conditionsAccepted?.let { replace("/conditionsAccepted", it) },
            )
        )

    /**
     * A null token is not skipped: exactly one replace operation on /mpp/pushToken is always sent.
     */
    suspend fun patchCustomerPushToken(login: String, token: String?): Response<CustomerModel> =
        apiService.patchCustomer(login, listOf(replace("/mpp/pushToken", token)))

    /**
     * Builds up to six operations from data, where a null change means untouched and adds nothing.
     * Category cases: a category in data gives a replace. A null category in data while the
     * customer has one gives a remove. Both null gives no operation.
     */
    suspend fun patchCustomerReminders(
        customer: CustomerModel,
        data: AccountNotificationData,
    ): Response<CustomerModel> =
        apiService.patchCustomer(
            customer.login,
            listOfNotNull(
                data.acceptOffersEmail?.let { replace("/mpp/isAcceptOffersEmail", it) },
                data.acceptOffersPush?.let { replace("/mpp/isAcceptOffersPush", it) },
                data.defaultUserTypeCategory?.let { replace("/defaultUserTypeCategory", it) }
                    // A null category is not serialized, so clearing the stored one removes it.
                    ?: customer.defaultUserTypeCategory?.let { PatchReqModel<Any?>(PatchOperation.REMOVE.toString(), "/defaultUserTypeCategory", null) },
                data.pushNotificationsChanges?.let { replace("/mpp/pushNotifications", it) },
                data.emailNotificationsChanges?.let { replace("/mpp/emailNotifications", it) },
                data.smsNotificationsChanges?.let { replace("/mpp/smsNotifications", it) },
            )
        )

    /** Stores the invoice settings (recipient, e-mail, annotations) of the customer's organization. */
    suspend fun patchCustomerInvoiceSettings(login: String, settings: InvoiceSettingsModel): Response<CustomerModel> =
        apiService.patchCustomer(login, listOf(replace("/organization/invoiceSettings", settings)))

    /** Turns the customer's fine (FPS) reminders on or off. */
    suspend fun patchCustomerFineReminder(login: String, isActive: Boolean): Response<CustomerModel> =
        apiService.patchCustomer(login, listOf(replace("/mpp/isFineActive", isActive)))

    /**
     * Builds one JSON-Patch replace operation whose value can be any model or null. With Gson's
     * default settings, a null value is left out of the serialized operation.
     */
    private fun replace(path: String, value: Any?) = PatchReqModel<Any?>(PatchOperation.REPLACE.toString(), path, value)

    suspend fun deleteAccount(login: String): Response<Void> = apiService.deleteCustomer(login)

    /**
     * oldPassword may be null and is passed through unchanged.
     */
    suspend fun updatePassword(login: String, oldPassword: String?, newPassword: String): Response<CustomerModel> =
        apiService.updatePassword(login, PasswordChange(oldPassword, newPassword))

    /**
     * The three reset calls share one body type. Only the fields named at each call are set; the
     * others stay null.
     */
    suspend fun resetPassword(identifier: String): Response<ResetPasswordRespModel> =
        apiService.resetPassword(PasswordReset(identifier = identifier))

    suspend fun resetNewPassword(token: String, password: String): Response<Void> =
        apiService.resetNewPassword(PasswordReset(token = token, password = password))

    /**
     * Sends identifier and code instead of a token, to the same endpoint as resetNewPassword.
     */
    suspend fun resetNewPasswordWithCode(identifier: String, code: String, password: String): Response<Void> =
        apiService.resetNewPassword(PasswordReset(identifier = identifier, code = code, password = password))

    suspend fun verifyEmail(token: String): Response<Void> = apiService.verifyEmail(token)

    /** Texts a verification code to the number. */
    suspend fun sendPhoneVerificationCode(telephone: String): Response<Void> = apiService.sendPhoneVerificationCode(telephone)

    /** 204: the code matches and the number is verified. */
    suspend fun verifyPhoneCode(telephone: String, code: String): Response<Void> = apiService.verifyPhoneCode(telephone, code)

    /**
     * Forwards the five token-endpoint fields unchanged. The answer carries the access and refresh
     * tokens, either of which may be null.
     */
    suspend fun getJwt(
        grantType: String,
        username: String,
        password: String,
        clientId: String,
        clientSecret: String,
    ): Response<JwtToken> = apiService.getJwt(grantType, username, password, clientId, clientSecret)

    suspend fun getLegalEntity(id: String): Response<LegalEntity> = apiService.getLegalEntity(id)

    suspend fun getBillingAccount(login: String): Response<BillingAccount> = apiService.getBillingAccount(login)

    /**
     * The context is not used; the annotation keeps the unused parameter from raising a warning.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getWebAuthorization(context: Context): Response<WebAuthorization> = apiService.getWebAuthorization()

    /** 204: the card is not known yet, so the customer can register with it. */
    suspend fun validateTravelCard(number: String, code: String): Response<Void> =
        apiService.validateTravelCard(number, code)

    // vehicles and bookmarks

    suspend fun getVehicles(login: String, page: Int): Response<List<IdentifiedVehicle>> = apiService.getVehicles(login, page)

    suspend fun addVehicle(login: String, vehicle: IdentifiedVehicle): Response<IdentifiedVehicle> =
        apiService.addVehicle(login, vehicle)

    /**
     * The vehicle's own id selects the resource, and the whole vehicle is sent as the body.
     */
    suspend fun updateVehicle(login: String, vehicle: IdentifiedVehicle): Response<IdentifiedVehicle> =
        apiService.updateVehicle(login, vehicle.id, vehicle)

    suspend fun deleteVehicle(login: String, id: Int): Response<Void> = apiService.deleteVehicle(login, id)

    suspend fun lookupEVehicle(plate: String, isoLocale: String?): Response<ElectricVehicleLookup> =
        apiService.lookupEVehicle(plate, isoLocale)

    suspend fun getPostCode(country: String, postCode: String?, houseNumber: String?): Response<PostCodeAddress> =
        apiService.getPostCode(country, postCode, houseNumber)

    /**
     * Returns the body type instead of Response. With Retrofit's suspend support, a non-2xx status
     * therefore throws an HttpException instead of returning. A 2xx answer can still report
     * failure through success and errors.
     */
    suspend fun addBookmark(bookmark: Bookmark): BookmarkResult = apiService.addBookmark(bookmark)

    suspend fun getBookmarks(login: String): Response<List<LocalBookmark>> = apiService.getBookmarks(login)

    suspend fun deleteBookmark(id: String?): Response<Void> = apiService.deleteBookmark(id)

    /**
     * Uses the bookmark's own id for the path.
     */
    suspend fun updateBookmark(bookmark: Bookmark): Response<Bookmark> = apiService.updateBookmark(bookmark.id, bookmark)

    /** A page (from 1) of the events of a facility, optionally of one venue, one day (yyyy-MM-dd) or matching a name. */
    suspend fun getEvents(parkFacilityId: String?, venueId: Int?, date: String?, name: String?, page: Int, size: Int): Response<List<Event>> =
        apiService.getEvents(parkFacilityId, venueId, date, name, page, size)

    /**
     * The ApiService takes id before token, so the argument order here differs from this method's
     * parameter order.
     */
    suspend fun orderCreateBookmark(token: String?, id: String?, force: Boolean): Response<OrderConfirmationJson> =
        apiService.orderCreateBookmark(id, token, force)

    suspend fun orderCreateBookmarkWithNewVehicle(
        login: String,
        id: String?,
        vehicle: OrderVehicleObj,
    ): Response<OrderConfirmationJson> = apiService.orderCreateBookmarkWithNewVehicle(id, login, vehicle)

    // parking data

    suspend fun getParkFacilities(useCache: Boolean? = null): Response<List<ParkFacility>> =
        apiService.getParkFacilities(useCache)

    /** The zones of a park facility whose number or name matches [query] (all of them when null). */
    suspend fun getPos(parkFacilityId: Int, query: String?, language: String?): Response<PosesAndGroupsResult?> =
        apiService.getPos(parkFacilityId, query, language)

    /**
     * The box is passed as two corners, minimum first, then maximum; xStaticData is forwarded
     * unchanged.
     */
    suspend fun getLines(
        minLat: Double,
        minLng: Double,
        maxLat: Double,
        maxLng: Double,
        xStaticData: String,
    ): Response<LinesResult> = apiService.getLines(minLat, minLng, maxLat, maxLng, xStaticData)

    /** The snow emergencies declared inside the box from ([latFrom], [lngFrom]) to ([latTo], [lngTo]). */
    suspend fun getSnowEmergency(
        latFrom: Double,
        lngFrom: Double,
        latTo: Double,
        lngTo: Double,
        page: Int,
    ): Response<List<SnowEmergency>> = apiService.getSnowEmergency(latFrom, lngFrom, latTo, lngTo, page)

    /** Free car-park spaces around a point for a time range (off-street reservations). */
    suspend fun getReservationItem(
        radius: Double,
        lat: Double,
        lng: Double,
        start: String,
        end: String,
        posNumber: String,
        eventId: String?,
    ): Response<List<Pos>?> = apiService.getReservationItems(lat, lng, radius, null, posNumber, eventId, start, end)

    /**
     * This overload is keyed by zoneId and sends posNumber and eventId as null, while the other
     * overload sends a null zone. This one takes lat and lng before radius; the other takes radius
     * first.
     */
    suspend fun getReservationItem(
        lat: Double,
        lng: Double,
        radius: Double,
        zoneId: String,
        start: String,
        end: String,
    ): Response<List<Pos>?> = apiService.getReservationItems(lat, lng, radius, zoneId, null, null, start, end)

    suspend fun getRatePlans(language: String, subscriptionId: String?): Response<RatePlanModel> =
        apiService.getRatePlans(language, subscriptionId)

    suspend fun subscriptionRatePlan(body: SubscriptionRatePlanRequest): Response<SubscriptionRatePlanResponse> =
        apiService.subscriptionRatePlan(body)

    suspend fun patchSubscriptionRatePlan(subscriptionId: String, ratePlanId: String): Response<SubscriptionRatePlanResponse> =
        apiService.patchSubscriptionRatePlan(subscriptionId, ratePlanId)

    // orders

    /** Prices an order (zone, vehicle, end time or duration) without confirming it. */
    suspend fun prepareOrder(order: Order): Response<OrderConfirmationJson> = apiService.prepareOrder(order)

    /**
     * With a confirmation, the existing order is updated under its orderId; without one, the order
     * is priced afresh through prepareOrder.
     */
    suspend fun updateEndTimeRequest(order: Order, confirmation: ConfirmationModel?): Response<OrderConfirmationJson> =
        confirmation?.let { apiService.updateOrder(it.orderId, order) } ?: apiService.prepareOrder(order)

    /** The body is kept as text: a confirmation, a 3-D Secure redirect or an HTML page. */
    suspend fun orderConfirmation3DSecureCall(
        paymentMethodModel: PaymentMethodModel?,
        confirmation: ConfirmationModel,
        alerts: AlertRequest?,
        reminderDelay: String?,
        force: Boolean,
        secureV2Params: SecureV2Params?,
    ): Response<Any> = asText(
        apiService.confirmOrder(
            confirmation.orderId,
            ConfirmRequest(
                paymentMethod = paymentMethodModel?.uid,
                pspId = paymentMethodModel?.pspId,
                alerts = alerts,
                reminderDelay = reminderDelay,
                force = force,
                browser = secureV2Params,
            )
        )
    )

    /**
     * Sends no payment method or provider. This is the only confirmation that sets recurring, and
     * its answer is parsed by asConfirmation.
     */
    suspend fun orderConfirmationBillingAccountCall(
        confirmation: ConfirmationModel,
        alerts: AlertRequest?,
        force: Boolean,
        recurring: Boolean,
    ): Response<OrderConfirmationJson> =
        asConfirmation(apiService.confirmOrder(confirmation.orderId, ConfirmRequest(alerts = alerts, force = force, recurring = recurring)))

    /**
     * Unlike the other confirmations, both the payment method and the browser parameters are
     * required here.
     */
    suspend fun evOrderCall(
        paymentMethodModel: PaymentMethodModel,
        secureV2Params: SecureV2Params,
        confirmation: ConfirmationModel,
    ): Response<OrderConfirmationJson> = asConfirmation(
        apiService.confirmOrder(
            confirmation.orderId,
            ConfirmRequest(paymentMethod = paymentMethodModel.uid, pspId = paymentMethodModel.pspId, browser = secureV2Params)
        )
    )

    /**
     * Takes the confirmation JSON rather than a ConfirmationModel; only its orderId is used.
     */
    suspend fun confirmExtendReservation(
        confirmation: OrderConfirmationJson,
        paymentMethodModel: PaymentMethodModel?,
        secureV2Params: SecureV2Params?,
    ): Response<OrderConfirmationJson> = asConfirmation(
        apiService.confirmOrder(
            confirmation.orderId,
            ConfirmRequest(paymentMethod = paymentMethodModel?.uid, pspId = paymentMethodModel?.pspId, browser = secureV2Params)
        )
    )

    /**
     * Sends the provider and its payment id instead of a stored payment method.
     */
    suspend fun confirmObriliaPayment(
        confirmation: ConfirmationModel,
        pspId: String?,
        force: Boolean,
        paymentId: String?,
    ): Response<OrderConfirmationJson> =
        asConfirmation(apiService.confirmOrder(confirmation.orderId, ConfirmRequest(pspId = pspId, paymentId = paymentId, force = force)))

    /** The answer is the third party's payment link. */
    suspend fun confirmThirdPartyPayment(
        confirmation: ConfirmationModel,
        pspId: String?,
        paymentId: String?,
        sendPush: Boolean,
    ): Response<ResponseBody> =
        apiService.confirmOrder(confirmation.orderId, ConfirmRequest(pspId = pspId, paymentId = paymentId, sendPush = sendPush))

    /**
     * Goes through asText, as the 3-D Secure confirmation does, rather than being parsed; the
     * order confirmed is the fine's orderId.
     */
    suspend fun fineOrderConfirm(
        fineConfirmation: FineOrderConfirmation,
        paymentMethodModel: PaymentMethodModel?,
        secureV2Params: SecureV2Params?,
    ): Response<Any> = asText(
        apiService.confirmOrder(
            fineConfirmation.orderId,
            ConfirmRequest(paymentMethod = paymentMethodModel?.uid, pspId = paymentMethodModel?.pspId, browser = secureV2Params)
        )
    )

    /**
     * Only the mode's value string reaches the request.
     */
    suspend fun getAllOrders(mode: ParkingSessionMode): Response<List<SearchOderItemJson>> =
        apiService.getAllOrders(mode.value)

    /** One page (from 1) of the past orders that match [filters]. */
    suspend fun searchOrderHistory(page: Int, size: Int, filters: Map<String, String>): Response<List<SearchOderItemJson>> =
        apiService.searchOrders(ParkingSessionMode.HISTORY.value, page, size, filters)

    suspend fun getOrderById(id: String): Response<OrderConfirmationJson> = apiService.getOrderById(id)

    suspend fun createTopUpOrder(request: CreateOrderTopUpReqModel): Response<OrderConfirmationJson> =
        apiService.createTopUpOrder(request)

    suspend fun getTopUpOrder(id: String): Response<OrderConfirmationJson> = apiService.getTopUpOrder(id)

    suspend fun confirmTopUpOrder(id: String, request: ConfirmTopUpReqModel): Response<OrderConfirmationJson> =
        apiService.confirmTopUpOrder(id, request)

    /** The history of the e-wallet [uid]; [type] (PARKING or TOP_UP) keeps one kind only. */
    suspend fun getEPurseOperations(uid: String, type: String?): Response<List<EPurseOperation>> =
        apiService.getEPurseOperations(uid, type)

    suspend fun getOrderDetails(id: String): Response<OrderDetails> = apiService.getOrderDetails(id)

    /** What stopping the session now would cost, before it is stopped. */
    suspend fun initStopOrder(shortId: String, platform: String?): Response<OrderConfirmationJson> =
        apiService.initStopOrder("${platformUrl(platform)}orders/$shortId/stop")

    /**
     * Unlike initStopOrder, which addresses the order's platform, this call uses the current base
     * URL.
     */
    suspend fun stopOrder(shortId: String, stop: OrderStopModel): Response<OrderConfirmationJson> =
        apiService.stopOrder(shortId, stop)

    /**
     * Follows the same base-URL rule as stopOrder.
     */
    suspend fun evStopOrder(shortId: String, request: EvOrderDataRequest): Response<OrderConfirmationJson> =
        apiService.evStopOrder(shortId, request)

    suspend fun cancelConnectionOngoingSession(orderId: String): Response<Void> =
        apiService.cancelConnectionOngoingSession(orderId)

    /** A new empty product order cart for the customer. */
    suspend fun createCart(): Response<Cart> = apiService.createCart()

    /** Adds an article to the cart or replaces its quantity ([operation] says which). */
    suspend fun updateCartArticle(cartId: String, article: ProductOrderModel, operation: PatchOperation): Response<Cart> =
        apiService.patchCart(cartId, listOf(PatchReqModel(operation.toString(), "/articles/${article.reference}", article)))

    /** The articles that can be ordered, named in [language]. */
    suspend fun getArticles(language: String): Response<List<ProductOrderModel>> = apiService.getArticles(language)

    suspend fun getParkingEligibility(login: String): Response<ParkingEligibility> = apiService.getParkingEligibility(login)

    /** Opens a pedestrian door of the garage that holds the order's car. */
    suspend fun openPedestrianDoor(orderId: String, doorId: String, platform: String?): Response<Void> =
        apiService.openPedestrianDoor("${platformUrl(platform)}orders/$orderId/doors/$doorId/open")

    /**
     * Returns an unstarted Call, so nothing is sent until the caller executes or enqueues it.
     * Enqueued callbacks run on the main thread, and the URL is built from the order's platform as
     * in initStopOrder.
     */
    fun initExtendReservation(orderId: String, order: Order, platform: String?): Call<OrderConfirmationJson> =
        apiService.initExtendReservation("${platformUrl(platform)}orders/$orderId/extend", order)

    /**
     * Returns the body directly, so a non-2xx status throws rather than returning a Response.
     */
    suspend fun putNoteCategory(orderId: String, note: Note): Note = apiService.putNoteCategory(orderId, note)

    /**
     * Returns an unstarted Call, as deleteNote does; the caller decides whether to execute or
     * enqueue it.
     */
    fun createOrUpdateNote(orderId: String, note: Note): Call<Note?> = apiService.createOrUpdateNote(orderId, note)

    fun deleteNote(orderId: String): Call<Void?> = apiService.deleteNote(orderId)

    /**
     * The body is returned raw, and the caller decides how to read it.
     */
    suspend fun updateTransactionSimplePay(orderId: String, pspId: String): Response<ResponseBody> =
        apiService.updateTransactionSimplePay(orderId, pspId)

    /**
     * The PDF arrives as a raw body, which the caller must read or close to free the connection.
     */
    suspend fun getInvoicePDF(id: String): Response<ResponseBody> = apiService.getInvoicePDF(id)

    /** One page (from 1) of the customer's invoices that match [filters], as a JSON array. */
    suspend fun searchInvoices(page: Int, size: Int, filters: Map<String, String>): Response<ResponseBody> =
        apiService.searchInvoices(page, size, filters)

    suspend fun getFineResponse(shortId: String): Response<FineResponseJson> = apiService.getFineResponse(shortId)

    suspend fun getFineCities(country: String): Response<Map<String, String>> = apiService.getFineCities(country)

    /**
     * The three values are sent as a JSON object with the keys country, fineLegalId and
     * vehiclePlate; the answer stays an untyped JsonObject.
     */
    suspend fun initFineOrder(country: String, fineLegalId: String, plate: String): Response<com.google.gson.JsonObject> =
        apiService.initFineOrder(mapOf("country" to country, "fineLegalId" to fineLegalId, "vehiclePlate" to plate))

    // payment means

    suspend fun getPaymentServiceProvider(pspId: String, customer: CustomerModel?): Response<PaymentServiceProvider> =
        apiService.getPaymentServiceProvider(pspId, customer?.customerId.orEmpty())

    /** The payment means a provider offers by default to this customer. */
    suspend fun getPspDetails(pspId: String, customer: CustomerModel): Response<List<DefaultPaymentMethod>> =
        apiService.getPspDetails(pspId, customer.customerId)

    /** Opens PayEx's card form: the request goes to the provider's [url], signed with its access token. */
    suspend fun postPayExPaymentVerificationParams(
        url: String,
        accessToken: String,
        body: PayExPaymentReqModel,
    ): Response<CardFormRespModel> = apiService.postPayExPaymentVerificationParams(url, "Bearer $accessToken", body)

    suspend fun createPaymentAccount(paymentMethod: PaymentMethodModel): Response<PaymentMethodModel> =
        apiService.createPaymentAccount(paymentMethod)

    /** Creates a pending direct debit account; the answer is the bank page that validates the IBAN. */
    suspend fun validateIBan(paymentMethod: PaymentMethodModel): Response<IBanRedirect> =
        apiService.validateIBan(paymentMethod)

    /**
     * Both flags default to false when omitted.
     */
    suspend fun deletePaymentAccount(uid: String, keepHistory: Boolean = false, force: Boolean = false): Response<Void> =
        apiService.deletePaymentAccount(uid, keepHistory, force)

    /**
     * The caller builds the JSON-Patch list; nothing is added or checked here.
     */
    suspend fun patchPaymentAccount(uid: String, patch: List<PatchReqModel<Any?>>): Response<PaymentMethodModel> =
        apiService.patchPaymentAccount(uid, patch)

    /**
     * A null uid becomes an empty path segment.
     */
    suspend fun updatePaymentAccount(paymentMethod: PaymentMethodModel): Response<PaymentMethodModel> =
        apiService.updatePaymentAccount(paymentMethod.uid.orEmpty(), paymentMethod)

    suspend fun getPaymentMethodsSuspend(customerId: String): Response<List<PaymentMethodModel>> =
        apiService.getPaymentMethods(customerId)

    /**
     * Turns a raw-body response into one whose body is the whole text. string() reads and closes
     * the body, so it can be read only once and the whole text is held in memory. An error keeps
     * its error body and raw response, so the caller can still inspect the status and message.
     */
    private fun asText(response: Response<ResponseBody>): Response<Any> =
        if (response.isSuccessful) {
            // A successful response without a body gives a success with a null body.
            Response.success<Any>(response.body()?.string(), response.raw())
        } else {
            Response.error(response.errorBody()!!, response.raw())
        }

    /**
     * Has the same shape as asText but parses the text with the shared gson. An empty body yields
     * a null confirmation, because Gson returns null for empty input.
     */
    private fun asConfirmation(response: Response<ResponseBody>): Response<OrderConfirmationJson> =
        if (response.isSuccessful) {
            Response.success(response.body()?.string()?.let { gson.fromJson(it, OrderConfirmationJson::class.java) }, response.raw())
        } else {
            Response.error(response.errorBody()!!, response.raw())
        }
}
