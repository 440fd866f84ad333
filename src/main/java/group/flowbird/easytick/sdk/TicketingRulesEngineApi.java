/*
 * Declares the ticketing rules engine endpoints as Retrofit calls; Retrofit builds the
 * implementation, and each method returns a Call that the caller executes or enqueues. Relative
 * paths resolve against the Retrofit base URL. The caller's header map goes with every request
 * except getManifest, getArtifact and inspectProduct. Bodies and answers travel as strings through
 * the configured converter.
 */
package group.flowbird.easytick.sdk;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The ticketing rules engine's REST calls, relative to the configured API base. Bodies and answers
 * are JSON text (see TreApiConverterFactory).
 */
public interface TicketingRulesEngineApi {

    /**
     * Username and password are sent as form-encoded fields, not as a JSON body.
     */
    @POST("signin")
    @FormUrlEncoded
    Call<String> signIn(@HeaderMap Map<String, String> headers, @Field("username") String userName, @Field("password") String password);

    /**
     * Has no header map, so none of the caller's headers go with this request.
     */
    @GET("manifests")
    Call<String> getManifest(@Query("mediaType") String mediaType);

    @GET("artifacts/{id}")
    Call<String> getArtifact(@Path("id") String artifactId);

    /**
     * A HEAD answer has no body, so only the response status tells whether the media exists.
     */
    @HEAD("medias/{id}")
    Call<Void> checkIfMediaExists(@HeaderMap Map<String, String> headers, @Path("id") String mediaId);

    @GET("medias/{id}")
    Call<String> getMedia(@HeaderMap Map<String, String> headers, @Path("id") String mediaId);

    @POST("medias")
    Call<String> issueMedia(@HeaderMap Map<String, String> headers, @Body String body);

    /**
     * The three values become query parameters as given; Retrofit leaves out any whose value is
     * null.
     */
    @GET("datablocks/abt")
    Call<String> getAbtDataBlock(@HeaderMap Map<String, String> headers, @Query("proposalId") String proposalId,
                                 @Query("productName") String productName, @Query("mediaId") String mediaId);

    /**
     * Each element of mediaIds becomes its own repeated mediaId parameter, and the boolean is sent
     * as the text true or false.
     */
    @GET("datablocks/{ticketId}")
    Call<String> getOnlineDataBlocks(@HeaderMap Map<String, String> headers, @Path("ticketId") String ticketId,
                                     @Query("proposalId") String proposalId, @Query("quantity") boolean quantity,
                                     @Query("mediaId") String[] mediaIds);

    /**
     * Shares its Java name with the GET above, but this overload POSTs a body and repeats appName
     * once for each array element.
     */
    @POST("datablocks")
    Call<String> getOnlineDataBlocks(@HeaderMap Map<String, String> headers, @Query("proposalId") String proposalId,
                                     @Query("includeLocalDataBlock") boolean includeLocalDataBlock,
                                     @Query("appName") String[] appName, @Query("sourceContext") String sourceContext,
                                     @Body String body);

    /**
     * Three methods post to this path; they differ only in which query parameters go with the
     * body.
     */
    @POST("proposals/search")
    Call<String> fetchProposals(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("proposals/search")
    Call<String> fetchProposals(@HeaderMap Map<String, String> headers, @Query("ticketId") String ticketIdCode,
                                @Query("proposalId") String proposalIdCode, @Query("mediaId") String mediaIdCode,
                                @Body String body);

    @POST("proposals/search")
    Call<String> fetchProposalsByCategory(@HeaderMap Map<String, String> headers, @Query("proposalId") String proposalIdCode,
                                          @Query("categoryId") String category, @Body String body);

    @POST("proposals/info")
    Call<String> getProposalInfo(@HeaderMap Map<String, String> headers, @Body String body);

    @PUT("proposals")
    Call<String> updateProposal(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("categories")
    Call<String> getCategories(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("baskets")
    Call<String> createBasket(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("baskets/products")
    Call<String> addProductToBasket(@HeaderMap Map<String, String> headers, @Body String body);

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody is used to send one.
     */
    @HTTP(method = "DELETE", path = "baskets/products/{ticketId}", hasBody = true)
    Call<String> removeProductFromBasket(@HeaderMap Map<String, String> headers, @Path("ticketId") String ticketId, @Body String body);

    @POST("baskets/reset")
    Call<String> resetBasket(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("baskets/distribute")
    Call<String> distributeBasket(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("products/actions/{action}")
    Call<String> actionOnProduct(@HeaderMap Map<String, String> headers, @Path("action") String action, @Body String body);

    @POST("products/actions/history")
    Call<String> getActionsHistory(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("products/price")
    Call<String> getPrice(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("products/codes")
    Call<String> codes(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("products/validate")
    Call<String> validateProduct(@HeaderMap Map<String, String> headers, @Body String body);

    /**
     * Sent without a header map, unlike the other product calls.
     */
    @POST("products/inspect")
    Call<String> inspectProduct(@Body String body);

    @POST("products/extension-time")
    Call<String> requestExtensionTime(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("products/unlock")
    Call<String> unlock(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("payment-means")
    Call<String> getPaymentMeans(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("psp/{pspId}")
    Call<String> getPSPInformation(@HeaderMap Map<String, String> headers, @Path("pspId") String pspId, @Body String body);

    /**
     * size and from are boxed Integers, so null leaves them out of the query; to is sent as text.
     */
    @GET("payments/history")
    Call<String> getPaymentHistory(@HeaderMap Map<String, String> headers, @Query("size") Integer size,
                                   @Query("from") Integer from, @Query("to") String to);

    @GET("payments/summary")
    Call<String> getPaymentSummary(@HeaderMap Map<String, String> headers, @Query("from") String from, @Query("to") String to);

    @POST("pois/config")
    Call<String> getPoiConfig(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("pois")
    Call<String> getPoiList(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("stations")
    Call<String> getStations(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("services")
    Call<String> getServices(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("third-party/login")
    Call<String> login(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("third-party/logout")
    Call<String> logout(@HeaderMap Map<String, String> headers, @Body String body);

    @POST("third-party/profile")
    Call<String> getThirdPartyProfile(@HeaderMap Map<String, String> headers, @Body String body);

    @PUT("third-party/profile")
    Call<String> updateThirdPartyProfile(@HeaderMap Map<String, String> headers, @Body String body);

    /**
     * Multipart request: each named String part is converted by the configured converter, and the
     * file part brings its own name and headers.
     */
    @Multipart
    @POST("customers/files")
    Call<String> uploadCustomerFile(@HeaderMap Map<String, String> headers, @Part("entityType") String entityType,
                                    @Part("entityId") String entityId, @Part("acl") String acl,
                                    @Part("externalCode") String externalCode, @Part MultipartBody.Part file);

    @POST
    Call<String> postRequest(@HeaderMap Map<String, String> headers, @Url String endpoint, @Body String body);

    /**
     * Same request as postRequest, with the parameters in a different order.
     */
    @POST
    Call<String> postRequestByUrl(@Url String url, @HeaderMap Map<String, String> headers, @Body String body);
}
