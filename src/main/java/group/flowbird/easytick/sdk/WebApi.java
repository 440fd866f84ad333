package group.flowbird.easytick.sdk;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import group.flowbird.easytick.sdk.auth.AuthStorage;
import group.flowbird.easytick.sdk.auth.jwt.JwtToken;
import group.flowbird.easytick.sdk.bean.Result;
import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.cache.ResponseCachePolicy;
import group.flowbird.easytick.sdk.headers.ChannelHeader;
import group.flowbird.easytick.sdk.headers.HeadersProvider;
import group.flowbird.easytick.sdk.headers.RequestHeaders;
import group.flowbird.easytick.sdk.headers.api.ApiKeyHeaders;
import group.flowbird.easytick.sdk.headers.auth.BearerTokenRequestHeaders;
import group.flowbird.easytick.sdk.headers.optional.OptHeaders;
import group.flowbird.easytick.sdk.headers.target.TargetHeaders;
import group.flowbird.easytick.sdk.headers.type.JsonAcceptTypeHeader;
import group.flowbird.easytick.sdk.headers.type.JsonTypeHeaders;
import group.flowbird.easytick.sdk.headers.user.UserInfoHeaders;
import group.flowbird.easytick.sdk.util.DataBlockUtils;
import group.flowbird.easytick.sdk.util.lambda.ReturnArgLambda;
import group.flowbird.easytick.sdk.util.map.DataBlockMapper;
import group.flowbird.easytick.sdk.wrapper.web.DataBlockWithActionResponse;
import group.flowbird.easytick.sdk.wrapper.web.WebApiWrapper;
import group.flowbird.easytick.storagemanager.room_database.CachedData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the TicketingRulesEngineApi calls. It builds headers and JSON payloads, keeps the
 * dataBlocks, auth token and response cache in StorageApi up to date, and passes results to the
 * caller's Callback. Requests run asynchronously through enqueue; only a cache hit in
 * useCacheOrPerformRequest calls back directly.
 */
class WebApi {

    //Constant
    private static final String MEDIA_TYPE = "MOBILE";

    // Fields
    private final Pair<String, String> apiKey;
    private final String appNetworkCode;
    private final String appOperatorCode;
    /**
     * Set by each proposals request so the latest one can be cancelled.
     */
    private Call<String> currentProposalsCall;
    /**
     * customerId and mediaId feed UserInfoHeaders each time headers are built.
     */
    private String customerId;
    private Gson gson = new GsonBuilder().create();
    private String mediaId;
    private TicketingRulesEngineApi tre;
    private StorageApi storageApi;
    /**
     * The wrapper shares the Gson instance above.
     */
    private WebApiWrapper wrapper = new WebApiWrapper(gson);

    // Constructors
    public WebApi(TicketingRulesEngineApi tre, StorageApi storageApi, String operatorCode,
            String networkCode, @Nullable Pair<String, String> apiKey) {
        this.tre = tre;
        this.storageApi = storageApi;
        this.appOperatorCode = operatorCode;
        this.appNetworkCode = networkCode;
        this.apiKey = apiKey;
    }

    // Methods

    /**
     * Apply the auth header
     *
     * @param headers      The Headers to apply
     * @param authStorage The AuthStorage
     * @return The given headers provider, with the bearer token applied if a token exists
     */
    private static HeadersProvider applyAuthHeader(HeadersProvider headers, AuthStorage authStorage) {
        //set the auth header
        if(authStorage.getToken() != null) {
            // Without a token no Authorization header is added and the request goes out without
            // one. The provider is changed in place and returned for chaining.
            headers.applyHeaders(BearerTokenRequestHeaders.createFromToken(authStorage.getToken()));
        }
        return headers;
    }

    /**
     * Create payload string for request with the given context
     *
     * @param context The ApplicationContext to parse
     * @return The payload for request as string
     */
    private String contextToJson(ApplicationContext context) {
        return contextToJson(context, null);
    }

    /**
     * Create payload string for request with the given additionalInfos and context
     *
     * @param context The ApplicationContext to parse
     * @param additionalInfo values that you need to include in the payload
     * @return The payload for request as string
     */
    private String contextToJson(ApplicationContext context, @Nullable Map<String, JsonElement> additionalInfo) {
        return wrapper.objectToJson(context, additionalInfo);
    }

    /**
     * Check whether a non-expired cached result exists and if yes, pass it to onResponse
     *
     * @param call     The API method call
     * @param callback The callback that receives the cached result
     * @return The status of the caching; true if a cached result was found, false otherwise
     */
    private boolean isGetResponseCacheOk(Call<String> call, Callback<String> callback) {
        // Fallback for getArtifactById and getManifest, which call it only after the network
        // attempt did not succeed. A true return means callback was already invoked, so the caller
        // must not invoke it again. An expired entry counts as a miss.
        CachedData cachedData = storageApi.fetchCachedData(call.request().url().toString());
        if (cachedData != null && !cachedData.isExpired()) {
            callback.onResponse(call, Response.success(cachedData.getData()));
            return true;
        }
        return false;
    }

    /**
     * Provide the common headers for the requests that are made by the
     * SDK. Using the provider, additional headers can be provided using the HeadersProvider class
     *
     * @return HeadersProvider with common headers
     */
    private HeadersProvider provideCommonHeaders() {
        // customerId and mediaId are read when the headers are built, so setUserInfo affects only
        // headers built afterwards. apiKey may be null here.
        return new HeadersProvider()
                .applyHeaders(new ChannelHeader())
                .applyHeaders(new TargetHeaders(this.appOperatorCode, this.appNetworkCode))
                .applyHeaders(new ApiKeyHeaders(this.apiKey))
                .applyHeaders(new UserInfoHeaders(customerId, mediaId));
    }

    /**
     * Expiry is decided later by CachedData.isExpired from this policy. Both TTLs are in seconds.
     */
    private void storeResponseInCache(String url, String data, int dataTTLInSeconds, int errorTTLInSeconds) {
        CachedData cachedData = new CachedData(url,
                data,
                new ResponseCachePolicy(dataTTLInSeconds, errorTTLInSeconds));
        storageApi.putCachedData(cachedData);
    }

    /**
     * Updates the StorageManager by checking the type / action of the StorageDataBlocks
     *
     * @param storageDataBlocks mapped from the parsed JSON Response based on dataBlock
     */
    @Deprecated
    private void updateOrDeleteDataBlock(StorageDataBlock[] storageDataBlocks) {
        // The array must be non-null. Checks run in this order: ABT blocks are always stored
        // whatever their action, then delete, then update. A block matching none of them is
        // skipped.
        for (StorageDataBlock storageDataBlock : storageDataBlocks) {
            if (DataBlockUtils.isAbtDataBlock(storageDataBlock)) {
                storageApi.storeDataBlock(storageDataBlock);
            } else if (DataBlockUtils.isDataBlockDeleteAction(storageDataBlock)) {
                storageApi.removeDataBlock(storageDataBlock.getKey());
            } else if (DataBlockUtils.isDataBlockUpdateAction(storageDataBlock)) {
                updateStorageManager(storageDataBlock);
            }
        }
    }

    /**
     * Updates the StorageManager
     *
     * @param storageDataBlock The StorageDataBlock to update
     */
    private void updateStorageManager(StorageDataBlock storageDataBlock) {
        // A new key stores the whole block. For a known key only the token is written, so the
        // other fields of the incoming block are not saved.
        if (storageApi.fetchDataBlock(storageDataBlock.getKey()) == null) {
            storageApi.storeDataBlock(storageDataBlock);
        } else {
            storageApi.updateDataBlock(storageDataBlock.getKey(), storageDataBlock.getToken());
        }
    }

    /**
     * Handle API methods that are supposed to make GET requests to the backend. Wraps the original response
     * calling `onResponse` or `onFailure` from the {@code callback}.
     * If a non-expired cached result exists it is returned without making the call; otherwise the call is
     * made and a successful response is stored in the cache.
     *
     * @param call     call Method that provide the call api
     * @param callback callback Method calls the API endpoint or returns the error
     */
    private void useCacheOrPerformRequest(Call<String> call, Callback<String> callback) {

        // The cache key is the full request URL, query string included, so the same path with
        // other parameters is cached separately. Request headers, the Authorization header among
        // them, are not part of the key.
        CachedData cachedData = storageApi.fetchCachedData(call.request().url().toString());

        // An expired entry counts as a miss and leads to a new request.
        if (cachedData != null && !cachedData.isExpired()) {
            // A hit calls back at once on the caller's thread, not through Retrofit's callback
            // executor, and the call is never enqueued. The caller gets a plain success and cannot
            // tell it came from the cache.
            callback.onResponse(call, (Response.success(cachedData.getData())));
        } else {//make the call
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        // Only successful bodies are cached, with 10 seconds as both the data and
                        // the error TTL. Error responses are passed on without being cached.
                        storeResponseInCache(call.request().url().toString(), response.body(), 10, 10);
                    }
                    callback.onResponse(call, response);
                }
            });
        }
    }

    /**
     * Action on product
     *
     * @param context       The ApplicationContext
     * @param action        the Product Action to perform
     * @param additionalInfos
     * @param storageDataBlock The dataBlock that to be actioned on
     * @param callback      The callback for success and failure
     */
    public void actionOnProduct(ApplicationContext context, String action, @Nullable Map<String, JsonElement> additionalInfos, StorageDataBlock storageDataBlock, Callback<String> callback) {
        tre.actionOnProduct(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                action,
                wrapper.addContext(wrapper.wrapProduct(storageDataBlock.getToken()), contextToJson(context, additionalInfos)))
                .enqueue(callback);
    }

    /**
     * Action on product and update storage
     *
     * @param context       The ApplicationContext
     * @param action The Product Action to perform
     * @param additionalInfos
     * @param storageDataBlock The dataBlock that to be actioned on
     * @param callback        The callback for success and failure
     */
    public void actionOnProductAndUpdateStorage(ApplicationContext context, String action, @Nullable Map<String, JsonElement> additionalInfos, StorageDataBlock storageDataBlock, Callback<String> callback) {
        tre.actionOnProduct(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                action,
                wrapper.addContext(wrapper.wrapProduct(storageDataBlock.getToken()), contextToJson(context, additionalInfos)))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            // On success the block stored under the same key takes the token
                            // returned by validateProduct; this happens before callback.
                            storageApi.updateDataBlock(storageDataBlock.getKey(), wrapper.validateProduct(response.body()));
                        }
                        callback.onResponse(call, response);
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        callback.onFailure(call, t);
                    }
                });
    }

    /**
     * Add a product to basket with a product content
     *
     * @param context       The ApplicationContext
     * @param datablock The state to be changed to
     * @param callback        The callback for success and failure
     */
    public void addProductToBasket(ApplicationContext context, String datablock, Callback<String> callback) {
        tre.addProductToBasket(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(datablock, contextToJson(context))
        ).enqueue(callback);
    }

    /**
     * This is to cancel the call of getProposals()
     */
    public void cancelLastGetProposalsCall() {
        // Only the call from the latest getProposals or getProposalsByCategory is tracked; earlier
        // ones can no longer be cancelled here. A call that was never executed is left alone. A
        // cancelled enqueued call reports through its callback's onFailure.
        if (currentProposalsCall != null && currentProposalsCall.isExecuted()) {
            currentProposalsCall.cancel();
        }
    }

    /**
     * Checks if MediaId exists on the backend.
     *
     * @param mediaId   The MediaId to verify
     * @param callback  The callback for success and failure
     */
    public void checkIfMediaExists(String mediaId, Callback<Void> callback) {
        tre.checkIfMediaExists(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                mediaId
        ).enqueue(callback);
    }

    /**
     * Create basket
     *
     * @param context                 The ApplicationContext
     * @param mediaId                 The MediaId of application
     * @param proposalId              The propoasl Id of created basket
     * @param notInCurrentContextData The notInCurrentContextData
     * @param callback                The callback for success and failure
     */
    public void createBasket(ApplicationContext context, String mediaId, String proposalId, String[] notInCurrentContextData, Callback<String> callback) {
        // MEDIA_TYPE is sent as the media type of the basket.
        String payload= wrapper.createBasket(mediaId, MEDIA_TYPE, notInCurrentContextData,proposalId);
        tre.createBasket(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(payload, contextToJson(context))
        ).enqueue(callback);
    }

    /**
     * Distribute the basket to storage
     *
     * @param context       The ApplicationContext
     * @param productName   name of product
     * @param callback      The callback for success and failure
     */
    public void distributeBasket(ApplicationContext context, String productName, Callback<String> callback) {
        distributeBasket(context, productName, null, callback);
    }

    /**
     * Wraps the given offline DataBlocks into an ok response
     *
     * @param offlineDataBlocks The array of offlineDataBlocks
     * @return The DataBlocks in JSON Format
     */
    public String fetchOfflineDataBlocksBy(DataBlock[] offlineDataBlocks) {
        // Offline data always reports ok and carries no error arrays.
        return wrapper.addLocalDataBlocksAndErrors(
                wrapper.wrapResponse(Result.ok(), null),
                offlineDataBlocks,
                new JsonArray[0]);
    }

    /**
     * Handle API methods that is supposed to make request to the backend. Wrapping it into a onResponseHandler for callback
     * calling `onResponse` or `onFailure` from the {@code apiMethod}.
     *
     * @param productName  name of product
     * @param proposalId   The operator identifier of this application
     * @param mediaId      The media id that is required
     * @param callback     callback Method calls the API endpoint or returns the error
     */
    public void fetchOnlineAbtDataBlock(String productName, String proposalId, String mediaId, Callback<String> callback) {

        tre.getAbtDataBlock(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                proposalId,
                productName,
                mediaId
        ).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Storage is updated inside handleFetchAbtResponse before callback, and the
                    // caller gets the wrapped block instead of the raw body.
                    String handledResponse = handleFetchAbtResponse(response.body());
                    callback.onResponse(call, Response.success(handledResponse));
                } else {
                    callback.onResponse(call, response);
                }
            }
        });
    }

    /**
     * Handle API methods that is supposed to make request to the backend. Wrapping it into a onResponseHandler for callback
     * calling `onResponse` or `onFailure` from the {@code apiMethod}.
     *
     * @param proposalId      The proposalId of Products
     * @param ticketIds The array of ticketIds to fetch
     * @param mediaIds  The array of mediaIds to fetch
     * @param quantity     The requested quantities of products
     * @param callback     callback Method calls the API endpoint or returns the error
     */
    @Deprecated
    public void fetchOnlineDataBlocksBy(String proposalId, String[] ticketIds, String[] mediaIds, boolean quantity, Callback<String> callback) {
        //while the calls are being made, if one fails we keep the error here
        final Result[] resultResponse = {Result.ok()};
        //Counting down latch to know when all the responses have been received
        final CountDownLatch latch = new CountDownLatch(ticketIds.length);

        //Sync helper
        final Object syncObject = new Object();
        // Normal headers
        HeadersProvider treAuthorizedHeaders = provideTreAuthorizedHeaders(storageApi);

        //loop through all the tickets and request them
        for (String ticketId : ticketIds) {
            // One request per ticketId, all sharing the headers built once above, so a token saved
            // while these are in flight is not used by them. With an empty ticketIds array the
            // latch starts at zero, no request is made and callback is never invoked.
            tre.getOnlineDataBlocks(
                    treAuthorizedHeaders.getHeaders(),
                    ticketId,
                    proposalId,
                    quantity,
                    mediaIds).enqueue(new Callback<String>() {

                // Sometimes call failed and we don't get a response.
                // In that case we decrease the latch count, to not wait forever.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failure counts down too, so the callback still fires once all requests are
                    // done. A later error overwrites an earlier one.
                    synchronized (syncObject) {
                        //resetting the error
                        resultResponse[0] = Result.notAllDatablocksFetched(t.getMessage());
                        //return
                        tryReturn(call);
                    }
                }

                // Calling the callback if the latch count is 0
                private void tryReturn(Call<String> call) {
                    // The latch is only used as a counter and is never awaited. Each request
                    // counts down exactly once, so callback runs once, from whichever request
                    // finishes last. Example: with 3 ticketIds the count goes 2, 1, 0, and the
                    // third completion sends the response.
                    latch.countDown();
                    if (latch.getCount() == 0) {
                        String wrappedResponse = wrapper.wrapResponse(resultResponse[0], null);
                        // Always delivered as an HTTP success; any fetch error travels in the
                        // wrapped Result.
                        callback.onResponse(call, Response.success(wrappedResponse));
                    }
                }

                // Onresponse process the online dataBlock response and
                // updates the Storage Manager.
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Set unique object syncObject as a locking mechanism to
                    // control incoming Responses.
                    synchronized (syncObject) {
                        if (response.isSuccessful()) {
                            Pair<Result, StorageDataBlock[]> onlineDataBlocks = wrapper.wrapOnlineDataBlocks(response.body());
                            //if the response says that some dataBlocks have failed to be fetched
                            if (Result.isNotAllDatablocksFetched(onlineDataBlocks.first.getCode())) {
                                //Save this response Error
                                resultResponse[0] = onlineDataBlocks.first;
                            }
                            //update all dataBlocks
                            updateOrDeleteDataBlock(onlineDataBlocks.second);
                        } else {
                            // The error body is read once here. If reading it throws, the
                            // exception message is used instead.
                            try {
                                //When it fails for some reasons
                                resultResponse[0] = Result.notAllDatablocksFetched(response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                                //When it fails for some reasons
                                resultResponse[0] = Result.notAllDatablocksFetched(e.getMessage());
                            }
                        }
                        tryReturn(call);
                    }
                }
            });
        }
    }

    /**
     * To check the third party credit card details
     *
     * @param context       The ApplicationContext
     * @param operatorUrl   The operator url
     * @param creditCard    The credit card
     * @param callback      The callback for success and failure
     */
    public void finalizeThirdPartyCreditCardAdding(ApplicationContext context, String operatorUrl, String creditCard, Callback<String> callback) {
        tre.postRequest(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                removeFirstSlashInEndpointIfNeeded(operatorUrl),
                wrapper.addContext(
                        creditCard,
                        contextToJson(context)
                )).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // A successful response may carry a renewed token in X-Authorization. It is
                    // stored before callback, so the next request uses it.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * to get the history of payment action
     *
     * @param context       The ApplicationContext
     * @param productName   name of product
     * @param callback      The callback for success and failure
     */
    public void getActionsHistory(ApplicationContext context, String productName, Callback<String> callback) {
        tre.getActionsHistory(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(
                        productName,
                        contextToJson(context)
                )).enqueue(callback);
    }

    /**
     * retrieve the artifact value from artifactId
     *
     * @param artifactId   id of artifact to make API call
     * @param callback     The callback for success and failure
     */
    public void getArtifactById(String artifactId, Callback<String> callback) {
        // Sent without any headers built by this class.
        tre.getArtifact(artifactId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network first: the cache is consulted only when the request failed. On a hit the
                // failure is hidden and a success is delivered instead.
                if (!isGetResponseCacheOk(call, callback)) {
                    callback.onFailure(call, t);
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The parsed artifact, not the raw body, is cached and returned, so the cache
                    // fallback delivers the same shape as a fresh success.
                    String artifactParse = wrapper.getArtifactParse(response.body());
                    // Both TTLs are Integer.MAX_VALUE, the largest an int can hold, so the copy
                    // stays available as a fallback for as long as the policy allows.
                    storeResponseInCache(call.request().url().toString(),
                            artifactParse,
                            Integer.MAX_VALUE,
                            Integer.MAX_VALUE);
                    callback.onResponse(call, Response.success(artifactParse));
                } else if (!isGetResponseCacheOk(call, callback)) {
                    callback.onResponse(call, response);
                }
            }
        });
    }

    /**
     *
     * @param userName   username for signIn
     * @param password   password for signIn
     * @param callback The callback for success/failure
     */
    public void getAuthorizationToken(String userName, String password, RequestHeaders requestHeader, @Nullable OptHeaders optionalInformation, Callback<String> callback) {
        // Sign-in uses the default headers, so no bearer token is sent even if one is stored.
        HeadersProvider headers = provideDefaultHeaders();
        headers.applyHeaders(requestHeader);
        if(optionalInformation != null){
            headers.applyHeaders(optionalInformation);
        }
        //make the query
        tre.signIn(headers.getHeaders(), userName, password).enqueue(
                new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        callback.onFailure(call, t);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            //save the token into somewhere
                            storageApi.saveToken(wrapper.getValueAsString(wrapper.parseData(response.body()), "profileToken"));
                            callback.onResponse(call, Response.success(wrapper.wrapResponse(Result.ok(), "")));
                        } else {
                            //TODO: Parse the response and report the details for clarification
                            callback.onResponse(call, response);
                        }
                    }
                }
        );
    }

    /**
     * get the Categories by userProfile
     *
     * @param context       The ApplicationContext
     * @param callback      The callback for success/failure
     */
    public void getCategories(ApplicationContext context, Callback<String> callback) {
        tre.getCategories(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext("{}",
                        contextToJson(context))).enqueue(callback);
    }

    /**
     * get the Codes by some product
     *
     * @param context       The ApplicationContext
     * @param additionalInfo
     * @param datablock     The state to be changed to
     * @param callback      The callback for success/failure
     */
    public void getCodes(ApplicationContext context, @Nullable Map<String, JsonElement> additionalInfo, StorageDataBlock datablock, Callback<String> callback) {
        tre.codes(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(wrapper.wrapProduct(datablock.getToken()),
                        contextToJson(context, additionalInfo)))
                .enqueue(callback);
    }

    /**
     * Get the manifest data
     *
     * @param callback  The callback for success and failure
     */
    public void getManifest(Callback<String> callback) {
        // Sent without any headers built by this class. MEDIA_TYPE selects the manifest.
        tre.getManifest(MEDIA_TYPE).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network first: the cache is consulted only on failure, and a hit is delivered as
                // a success.
                if (!isGetResponseCacheOk(call, callback)) {
                    callback.onFailure(call, t);
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The parsed manifest is what gets cached, so the fallback matches the shape
                    // of a fresh success. Both TTLs are the largest int value.
                    String manifestData = wrapper.parseData(response.body());
                    storeResponseInCache(call.request().url().toString(),
                            manifestData,
                            Integer.MAX_VALUE,
                            Integer.MAX_VALUE
                    );
                    callback.onResponse(call, Response.success(manifestData));
                } else if (!isGetResponseCacheOk(call, callback)) {
                    callback.onResponse(call, response);

                }
            }
        });
    }

    /**
     * get the DataBlock of mediaToken from mediaId
     *
     * @param mediaId     CMS mediaId
     * @param callback    The callback for success and failure
     */
    public void getMedia(String mediaId, Callback<String> callback) {
        // Goes through the 10 second cache, keyed by URL only, so a repeat lookup of the same
        // mediaId within that time is answered without a request.
        useCacheOrPerformRequest(tre.getMedia(provideTreAuthorizedHeaders(storageApi).getHeaders(), mediaId), callback);
    }

    /**
     * get the PSPInformation based on the pspId
     *
     * @param context       The ApplicationContext
     * @param pspId         unique pspId
     * @param callback      The callback for success/failure
     */
    public void getPSPInformation(ApplicationContext context, String pspId, Callback<String> callback) {
        tre.getPSPInformation(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                pspId,
                wrapper.addContext("{}", contextToJson(context))
        ).enqueue(callback);
    }

    /**
     * get payment history
     *
     * @param size       size of products
     * @param from       from unix timestamp
     * @param to         to unix timestamp
     * @param callback   The callback for success and failure
     */
    public void getPaymentHistory(@Nullable Integer size, @Nullable Integer from, @Nullable String to, Callback<String> callback) {
        tre.getPaymentHistory(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                size,
                from,
                to).enqueue(callback);
    }

    /**
     * getPaymentMeans
     *
     * @param context  The ApplicationContext
     * @param callback The callback for success/failure
     */
    public void getPaymentMeans(ApplicationContext context, Callback<String> callback) {
        tre.getPaymentMeans(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext("{}",
                        contextToJson(context))).enqueue(callback);
    }

    /**
     * to get an overview of purchases payment for the current user
     *
     * @param from      from which date
     * @param to        end date of purchases
     * @param callback  The callback for success and failure
     */
    public void getPaymentSummary(@Nullable String from, @Nullable String to, Callback<String> callback) {
        tre.getPaymentSummary(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                from,
                to).enqueue(callback);
    }

    /**
     * to get the POI configuration
     *
     * @param context       The ApplicationContext
     * @param callback      The callback for success/failure
     */
    public void getPoiConfig(ApplicationContext context, Callback<String> callback) {
        tre.getPoiConfig(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext("{}",
                        contextToJson(context))).enqueue(callback);
    }
    /**
     * To get the list of POI objects
     *
     * @param context       The ApplicationContext
     * @param serviceInfo   The information of service
     * @param callback      The callback for success and failure
     */
    public void getPoiList(ApplicationContext context, String serviceInfo, Callback<String> callback) {
        tre.getPoiList(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(serviceInfo,
                        contextToJson(context))).enqueue(callback);
    }

    /**
     * get the price of product
     *
     * @param context       The ApplicationContext
     * @param productName
     * @param callback      The callback for success and failure
     */
    public void getPrice(ApplicationContext context, String productName, Callback<String> callback) {
        tre.getPrice(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(productName,
                        contextToJson(context))).enqueue(callback);
    }

    /**
     * to get the proposal information on single product
     *
     * @param context       The ApplicationContext
     * @param dataBlock
     * @param callback      The callback for success and failure
     */
    public void getProposalInfo(ApplicationContext context, StorageDataBlock dataBlock, Callback<String> callback) {
        tre.getProposalInfo(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(wrapper.wrapProduct(dataBlock.getToken()),
                        contextToJson(context)))
                .enqueue(callback);
    }

    /**
     * to get proposals by filters
     *
     * @param context       The ApplicationContext
     * @param filterMap     The condition to filter
     * @param callback      The callback for success/failure
     */
    public void getProposals(ApplicationContext context, String filterMap, Callback<String> callback) {
        // Replaces the tracked call before enqueueing, so cancelLastGetProposalsCall targets this
        // request.
        currentProposalsCall = tre.fetchProposals(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(filterMap, contextToJson(context)));
        currentProposalsCall.enqueue(callback);
    }

    /**
     * to get proposals by filters
     *
     * @param context The ApplicationContext
     * @param ticketIdCode
     * @param proposalIdCode
     * @param mediaIdCode
     * @param notInCurrentContext The condition to filter
     * @param callback      The callback for success/failure
     */
    public void getProposals(ApplicationContext context, String ticketIdCode, String proposalIdCode, String mediaIdCode, String notInCurrentContext, Callback<String> callback) {
        // Replaces the tracked call before enqueueing, so cancelLastGetProposalsCall targets this
        // request.
        currentProposalsCall = tre.fetchProposals(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                ticketIdCode,
                proposalIdCode,
                mediaIdCode,
                wrapper.addContext(notInCurrentContext, contextToJson(context)));
        currentProposalsCall.enqueue(callback);
    }

    /**
     * to get proposals of a category by filters
     *
     * @param context       The ApplicationContext
     * @param proposalIdCode
     * @param category      The propoasl category data
     * @param filterMap     The filtered data
     * @param callback      The callback for success and failure
     */
    public void getProposalsByCategory(ApplicationContext context, String proposalIdCode, String category, String filterMap, Callback<String> callback) {
        // Replaces the tracked call before enqueueing, so cancelLastGetProposalsCall targets this
        // request.
        currentProposalsCall = tre.fetchProposalsByCategory(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                proposalIdCode,
                category,
                wrapper.addContext(filterMap, contextToJson(context)));
        currentProposalsCall.enqueue(callback);
    }

    /**
     * to Get services for the current context
     *
     * @param context The ApplicationContext
     * @param additionalInfo additional information
     * @param serviceInfo information of service
     * @param callback      The callback for success/failure
     */
    public void getServices(ApplicationContext context, @Nullable Map<String, JsonElement> additionalInfo, String serviceInfo, Callback<String> callback) {
        tre.getServices(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(serviceInfo,
                        contextToJson(context, additionalInfo))).enqueue(callback);
    }

    /**
     * Get the stations
     *
     * @param context       The ApplicationContext
     * @param callback      The callback for success/failure
     */
    public void getStations(ApplicationContext context, Callback<String> callback) {
        tre.getStations(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext("{}",
                        contextToJson(context))).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * Get the third party profile
     *
     * @param context       The ApplicationContext
     * @param productName   name of product
     * @param callback      The callback for success/failure
     */
    public void getThirdPartyProfile(ApplicationContext context, String productName, Callback<String> callback) {
        tre.getThirdPartyProfile(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(productName,
                        contextToJson(context))).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()) {
                    // A renewed token in X-Authorization is stored before callback.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * Gets the wrapper used to process request and responses
     *
     * @return The used wrapper response
     */
    public WebApiWrapper getWrapper() {
        return this.wrapper;
    }

    /**
     * Updates the {@code StorageManager} using the {@code onlineResponse} and wraps the
     * response stored in {@code StorageManager} using the {@code result}
     *
     * @param onlineResponse The stringed Json response
     * @return The json to be wrapped for the response. See {@link WebApiWrapper#wrapResponse}
     */
    public String handleFetchAbtResponse(String onlineResponse) {
        Pair<Result, StorageDataBlock> response = wrapper.wrapOnlineAbtDataBlock(onlineResponse);
        // Storage is updated before the response is wrapped, so the returned JSON matches what was
        // stored.
        updateStorageManager(response.second);
        return wrapper.wrapResponse(response.first, DataBlockMapper.mapStorageDataBlock(response.second));
    }

    /**
     * inspect the current Product
     *
     * @param context An ApplicationContext
     * @param token      The token in String to inspect
     * @param callback The callback for success and failure
     */
    public void inspectProduct(ApplicationContext context, String token, Callback<String> callback) {
        String wrappedProduct = wrapper.wrapProduct(token);
        // Sent without any headers built by this class, so neither the api key nor a bearer token
        // is attached.
        tre.inspectProduct(wrapper.addContext(wrappedProduct,
                contextToJson(context))).enqueue(callback);
    }

    /**
     * Checks whether the service with name {@code serviceName} and with value {@code serviceValue}
     * exists in the current authorization token
     *
     * @param serviceName  The service name to check for existence
     * @param serviceValue The hash/value of the corresponding {@code serviceName}
     * @return The authorization status, true if the service is authorized, false otherwise
     */
    public boolean isServiceExistInAuthorizationToken(String serviceName, String serviceValue) {
        String token = storageApi.getToken();
        if (token != null) {
            return JwtToken.create(token).isServiceExistInToken(serviceName, serviceValue);
        }
        return false;
    }

    /**
     * creating application profile
     *
     * @param context       The ApplicationContext
     * @param inputProfile  The profile information that is needed to make API call
     * @param callback      The callback for success and failure
     */
    public void login(ApplicationContext context, String inputProfile, Callback<String> callback) {
        tre.login(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(inputProfile, contextToJson(context))).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()) {
                    // A renewed token in X-Authorization is stored before callback.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * to destroy application profile
     *
     * @param context       The ApplicationContext
     * @param callback      The callback for success and failure
     */
    public void logout(ApplicationContext context,String profileId, Callback<String> callback) {
        tre.logout(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(profileId, contextToJson(context))).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()) {
                    // A renewed token in X-Authorization is stored before callback.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * Make the post request with the given {@code url} and {@code payload}
     *
     * @param context The ApplicationContext
     * @param url      The url to make the post request
     * @param payload The data that should be pushed to the server
     * @param callback The callback for success and failure
     */
    public void postRequestByUrl(ApplicationContext context, String url, String payload, Callback<String> callback) {
        tre.postRequestByUrl(
                url,
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(payload, contextToJson(context))).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()) {
                    // A renewed token in X-Authorization is stored before callback.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }

                callback.onResponse(call, response);
            }
        });
    }

    /**
     * Provide the default headers that are included in all calls for the SDK. Use the provider instance
     * to add additionally needed headers. See {@link HeadersProvider}
     *
     * @return HeadersProvider with applied default headers
     */
    public HeadersProvider provideDefaultHeaders() {
        return provideCommonHeaders()
                .applyHeaders(new JsonTypeHeaders());
    }

    /**
     * Get default headers for multi part field file uploads with the auth header included
     *
     * @param authStorage The authStorage that holds the bearer token
     * @return The default headers for multipart uploads
     */
    public HeadersProvider provideMultipartHeaders(AuthStorage authStorage){
        // JsonTypeHeaders is not applied here, only the accept header. The multipart body supplies
        // its own content type.
        return applyAuthHeader(provideCommonHeaders()
                .applyHeaders(new JsonAcceptTypeHeader()), authStorage);
    }

    /**
     * Provide the headers that is needed for calls that work with the authorized token, e.g.
     * updating another profile or fetching data for another profile
     *
     * @param authStorage The authStorage that holds the bearer token
     * @return The headers including the bearer token as authorization
     */
    public HeadersProvider provideTreAuthorizedHeaders(AuthStorage authStorage) {
        // The token is read from authStorage on each call. Every request method builds its headers
        // anew, so a token saved from an earlier response applies to the next request.
        return applyAuthHeader(provideDefaultHeaders(), authStorage);
    }

    /**
     * Retrofit method call to register media
     *
     * @param context       The ApplicationContext
     * @param inputProfile  The profile information that is needed to make API call
     * @param callback      The callback for success and failure
     */
    public void registerMedia(ApplicationContext context, String inputProfile, Callback<String> callback) {
        tre.issueMedia(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(inputProfile,
                        contextToJson(context))).enqueue(callback);
    }

    /**
     * if endpoint contain first slash "/" remove it.
     *
     * @param endpoint The endpoint to verify for a first slash
     * @return The endpoint without a leading slash
     */
    public String removeFirstSlashInEndpointIfNeeded(String endpoint){
        // replaceFirst takes a regex, but "/" has no special meaning in one. Only one leading
        // slash is removed: "/pay/card" becomes "pay/card", and "//pay" becomes "/pay". A null
        // endpoint throws.
        if(endpoint.startsWith("/")) {
            endpoint = endpoint.replaceFirst("/", "");
        }
        return endpoint;
    }

    /**
     * to remove product from basket
     *
     * @param context       The ApplicationContext
     * @param proposalId    The productId
     * @param ticketId      The ticketId
     * @param callback      The callback for success and failure
     */
    public void removeProposalFromBasket(ApplicationContext context, String proposalId, String ticketId, Callback<String> callback) {
        tre.removeProductFromBasket(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                ticketId,
                wrapper.addContext(proposalId, contextToJson(context))).enqueue(callback);
    }

    /**
     * to extending the time of product
     *
     * @param context The ApplicationContext
     * @param additionalInfo additional information
     * @param dataBlock      The propoasl dataBlock data
     * @param callback The callback for success and failure
     */
    public void requestExtensionTime(ApplicationContext context, @Nullable Map<String, JsonElement> additionalInfo, StorageDataBlock dataBlock, Callback<String> callback) {
        tre.requestExtensionTime(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(
                        wrapper.wrapProduct(dataBlock.getToken()),
                        contextToJson(context, additionalInfo)))
                .enqueue(callback);
    }

    /**
     * to recreate the existed basket
     *
     * @param context       The ApplicationContext
     * @param content       The information of a basket
     * @param callback      The callback for success and failure
     */
    public void resetBasket(ApplicationContext context, String content, Callback<String> callback) {
        tre.resetBasket(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(content,
                        contextToJson(context)))
                .enqueue(callback);
    }

    /**
     * Sets the customerId used for the requests to the backend
     *
     * @param customerId The customerId to set
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Sets the mediaId used for the requests to the backend
     *
     * @param mediaId The mediaId to set
     */
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Sets the user related info that is used to customize the requests to the backend
     *
     * @param customerId The customerId to set
     * @param mediaId    The mediaId
     */
    public void setUserInfo(String customerId, String mediaId) {
        this.customerId = customerId;
        this.mediaId = mediaId;
    }

    /**
     * to unlock the product
     *
     * @param context       The ApplicationContext
     * @param dataBlock      The propoasl dataBlock data
     * @param callback       The callback for success and failure
     */
    public void unlock(ApplicationContext context, @Nullable Map<String, JsonElement> additionalInfo, StorageDataBlock dataBlock, Callback<String> callback) {
        tre.unlock(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(wrapper.wrapProduct(dataBlock.getToken()),
                        contextToJson(context, additionalInfo)))
                .enqueue(callback);
    }

    /**
     * Checks for an "X-Authorization" Header containing the updated authentication token and stores it
     *
     * @param headers The headers from the HTTP response
     * @param storageApi The storageApi to store the updated authentication token
     */
    public void updateAuthTokenIfExistsInHeader(Headers headers, AuthStorage storageApi) {
        // OkHttp matches header names regardless of case, so "x-authorization" is found too. A
        // missing or empty value leaves the stored token unchanged.
        if(headers.names().contains("X-Authorization")) {
            String token = headers.get("X-Authorization");
            if(token != null && !token.isEmpty()) {
                // The parameter hides the storageApi field; the token goes to the AuthStorage
                // passed in.
                storageApi.saveToken(token);
            }
        }
    }

    /**
     * to update an existed proposal
     *
     * @param context       The ApplicationContext
     * @param productName   name of product
     * @param callback      The callback for success and failure
     */
    public void updateProposal(ApplicationContext context, String productName, Callback<String> callback) {
        tre.updateProposal(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(productName,
                        contextToJson(context)))
                .enqueue(callback);
    }

    /**
     * Update the third party profile
     *
     * @param context       The ApplicationContext
     * @param content      Infomation of update product
     * @param callback      The callback for success/failure
     */
    public void updateThirdPartyProfile(ApplicationContext context, String content, Callback<String> callback) {
        tre.updateThirdPartyProfile(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(content,
                        contextToJson(context))).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()) {
                    // A renewed token in X-Authorization is stored before callback.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * upload a file
     *
     * @param entityType    The entityType of file
     * @param entityId      The entityId of file
     * @param acl           The acl of file
     * @param externalCode  externalCode of file
     * @param file          The file to upload
     * @param callback      The callback for success and failure
     */
    public void uploadCustomerFile(String entityType, String entityId, String acl, String externalCode, File file, Callback<String> callback) {
        // The part is named "file" and keeps the file's own name. The file content is read when
        // the request body is written, not here.
        MultipartBody.Part attachment =
                MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("form-data"), file));

        // The multipart headers carry the bearer token like the authorized headers.
        tre.uploadCustomerFile(provideMultipartHeaders(storageApi).getHeaders(),
                entityType, entityId, acl, externalCode, attachment).enqueue(callback);
    }

    /**
     * examine the validation of products
     *
     * @param context       The ApplicationContext
     * @param datablock     The state to be changed to
     * @param callback      The callback for success and failure
     */
    public void validateProduct(ApplicationContext context, StorageDataBlock datablock, Callback<String> callback) {
        String wrapperToken = wrapper.wrapProduct(datablock.getToken());
        tre.validateProduct(
                provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(wrapperToken, contextToJson(context))
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // On success the block stored under the same key takes the validated token,
                    // before callback.
                    storageApi.updateDataBlock(datablock.getKey(), wrapper.validateProduct(response.body()));
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Distribute the datablocks to storage
     *
     * @param context       The ApplicationContext
     * @param content   name of product
     * @param specificAdditionalInfo additional info
     * @param callback      The callback for success and failure
     */
    public void distributeBasket(ApplicationContext context, String content, @Nullable Map<String, JsonElement> specificAdditionalInfo, Callback<String> callback) {
        tre.distributeBasket(provideTreAuthorizedHeaders(storageApi).getHeaders(),
                wrapper.addContext(content, contextToJson(context, specificAdditionalInfo)))
                .enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The token is saved and the distributed blocks are stored before callback, so
                    // the callback already sees both.
                    updateAuthTokenIfExistsInHeader(response.headers(), storageApi);
                    storageApi.storeDataBlocks(wrapper.distributeBasket(response.body()));
                }
                callback.onResponse(call, response);
            }
        });
    }

    /**
     *
     * @param context        The ApplicationContext
     * @param proposalId   The identifier used to create the media payload and to request the dataBlocks
     * @param ticketIds      The array of ticketIds; one request is made per entry, its payload carrying that id
     * @param appName  The values sent with each dataBlock request
     * @param appVersion   The values used to create the media payload
     * @param includeLocalDataBlock   option if the local DataBlock should be included in the response
     * @param sourceContext   Specific source context in which the request is exclusively made
     * @param localDataBlocksFunc  The function that will return the locally stored DataBlocks
     * @param callback    The callback for success/failure
     */
    public void fetchOnlineDataBlocksBy(ApplicationContext context, String proposalId,
                                        String[] ticketIds, String[] appName, String[] appVersion,
                                        boolean includeLocalDataBlock, @Nullable String sourceContext,
                                        ReturnArgLambda<DataBlock[]> localDataBlocksFunc,
                                        Callback<String> callback) {
        // while the calls are being made, if one fails we keep the error here
        Result[] fetchResult = {Result.ok()};

        //error collection to carry back at the end
        List<JsonArray> errorJsonArrayList = new ArrayList<>();

        /* Counting down latch to know when all the responses have been
         * received
         */
        CountDownLatch latch = new CountDownLatch(ticketIds.length);

        // sync helper
        final Object lordeNoSDKLock = new Object();

        // Normal headers
        HeadersProvider treAuthorizedHeaders = provideTreAuthorizedHeaders(storageApi);

        // if an error occurs we don't proceed to stop the process from storing/removing all dataBlocks;
        final boolean[] stopTheOperation = {false};

        // loop through all TicketIDs and request them
        for (String ticketId : ticketIds) {
            if(!stopTheOperation[0]) { // Don't process any further request in case of an error
                // This local mediaId hides the field of the same name, so the media payload is built
                // from proposalId, MEDIA_TYPE, appVersion and this ticketId, not from setMediaId.
                String mediaId = wrapper.createMedia(proposalId, MEDIA_TYPE, appVersion, ticketId);
                String payload = wrapper.addContext(mediaId, contextToJson(context));
                tre.getOnlineDataBlocks(
                        treAuthorizedHeaders.getHeaders(),
                        proposalId,
                        includeLocalDataBlock,
                        appName,
                        sourceContext, payload
                ).enqueue(new Callback<String>() {

                    // Calling the callback if the latch count is 0
                    private void tryReturn(Call<String> call) {
                        // Only successful responses reach this point. A failed or non-successful
                        // request reports through callback itself and never counts down. So the
                        // combined response below is sent only when every request succeeded;
                        // otherwise the latch stays above zero.
                        latch.countDown();
                        if (latch.getCount() != 0) {
                            return;
                        }

                        // Local blocks are read only after every online response has been applied
                        // to storage, so they already include those updates.
                        DataBlock[] localDataBlocks = localDataBlocksFunc.execute();
                        JsonArray[] errorsJsonArray = errorJsonArrayList.toArray(new JsonArray[0]);

                        // Errors keep their arrival order. fetchResult holds the last
                        // not-all-fetched Result, or ok if no response reported one.
                        String response = wrapper.addLocalDataBlocksAndErrors(
                                wrapper.wrapResponse(fetchResult[0], null),
                                localDataBlocks,
                                errorsJsonArray);

                        // Always delivered as an HTTP success; partial failures are carried in the
                        // body. The Call passed is the one that finished last.
                        callback.onResponse(call, Response.success(response));
                    }

                    // A failed call stops the remaining requests and reports the failure.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Uses the same lock as onResponse, so the flag write and the callback do
                        // not interleave with a response being applied. The latch is not counted
                        // down here.
                        synchronized (lordeNoSDKLock){
                            stopTheOperation[0] = true;
                            callback.onFailure(call, t);
                        }
                    }

                    // onResponse process the online DataBlockResponse and
                    // updates the Storage Manager.
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Set unique lordeNoSDKLock object as a locking mechanism to
                        // control incoming Responses.
                        synchronized (lordeNoSDKLock) {
                            if(response.isSuccessful()){
                                // Runs on each successful response before that response's blocks
                                // are applied, so blocks written from this response are not
                                // removed by it. With several ticketIds it also runs between
                                // responses and clears whatever earlier responses stored that it
                                // covers.
                                storageApi.removeAbtDataBlocks();

                                JsonArray errorArray = wrapper.getErrorsFromDataBlockResponse(response.body());
                                if(errorArray != null){
                                    errorJsonArrayList.add(errorArray);
                                }
                                Pair<Result, DataBlockWithActionResponse[]> onlineDataBlocks = wrapper.wrapOnlineDataBlocksWithActionAndError(response.body());

                                // if the response says that some dataBlocks have failed to be fetched
                                if (onlineDataBlocks.first != null &&
                                        Result.isNotAllDatablocksFetched(onlineDataBlocks.first.getCode())) {
                                    //Save this error response
                                    fetchResult[0] = onlineDataBlocks.first;
                                }

                                // update all dataBlocks
                                if (onlineDataBlocks.second != null) {
                                    updateOrDeleteDataBlock(onlineDataBlocks.second);
                                }
                                tryReturn(call);
                            } else {
                                stopTheOperation[0] = true;
                                // The non-successful response is passed on unchanged, and this
                                // request adds nothing to a combined response.
                                callback.onResponse(call, response);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Updates the StorageManager by checking the type / action of the DataBlockWithActionResponse
     * @param dataBlocks mapped from the parsed JSON Response based on dataBlock
     */
    private void updateOrDeleteDataBlock(DataBlockWithActionResponse[] dataBlocks) {
        // Actions are compared with the enum names exactly, so an action in any other case is
        // skipped, and a null action throws. Unlike the StorageDataBlock overload, ABT blocks get
        // no special treatment here.
        for (DataBlockWithActionResponse dataBlockAndAction: dataBlocks) {
            if (dataBlockAndAction.getAction().equals(DataBlockUtils.DataBlockAction.DELETE.name())){
                storageApi.removeDataBlock(dataBlockAndAction.getDatablock().getKey());
            } else if (dataBlockAndAction.getAction().equals(DataBlockUtils.DataBlockAction.UPDATE.name())) {
                // Update the StorageManager
                updateStorageManager(dataBlockAndAction.getDatablock());
            }
        }
    }
}
