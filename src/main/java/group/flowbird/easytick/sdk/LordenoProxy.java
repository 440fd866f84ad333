/*
 * Sits between the app and two backends: on-device data-block storage through StorageApi, and a
 * remote rules-engine service through WebApi. Most public methods build an ApplicationContext from
 * the operator, language and app version, often load one stored block by a key made from its id
 * and operator id, and hand both to a WebApi call that reports to a Retrofit callback. Fetch
 * methods first collect tokens of stored blocks for a customer, after the DataBlockUtils filters
 * and the ABT and expiry checks, and send them with the query. The manifest flow can rebuild the
 * configuration and replace the WebApi, and user info from setUserInfo is copied onto each new
 * WebApi. Storage-only methods run synchronously and return their result directly.
 */
package group.flowbird.easytick.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.easytick.presentationmanager.qrcode.QrCodeGenerator;
import group.flowbird.easytick.presentationmanager.qrcode.type.CustomType;
import group.flowbird.easytick.sdk.barcode.BarCodeFactory;
import group.flowbird.easytick.sdk.bean.Result;
import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.easytick.sdk.bean.manifest.ArtifactTypeAction;
import group.flowbird.easytick.sdk.bean.manifest.Artifacts;
import group.flowbird.easytick.sdk.bean.manifest.ConfigurationParam;
import group.flowbird.easytick.sdk.bean.manifest.Manifest;
import group.flowbird.easytick.sdk.bean.manifest.ManifestData;
import group.flowbird.easytick.sdk.config.LordenoConfiguration;
import group.flowbird.easytick.sdk.headers.RequestHeaders;
import group.flowbird.easytick.sdk.headers.optional.OptHeaders;
import group.flowbird.easytick.sdk.util.DataBlockUtils;
import group.flowbird.easytick.sdk.util.lambda.ReturnArgLambda;
import group.flowbird.easytick.sdk.util.map.DataBlockMapper;
import group.flowbird.easytick.sdk.util.map.token.MWalletDataBlockTokenEncoder;
import group.flowbird.easytick.storagemanager.StorageManagerFactory;
import group.flowbird.easytick.storagemanager.util.DatabaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds mutable state shared by all calls: webApi and configuration can be replaced at runtime,
 * while operatorId never changes after construction, so one instance serves a single operator
 * unless a method takes an explicit operator id.
 */
public class LordenoProxy {

    public static final String M_WALLET_TICKET_TYPE = "EXTERNAL_FILE_IMPORTED";

    /**
     * Created once in each constructor and passed into every WebApi this instance builds.
     */
    private StorageApi storageApi;
    /**
     * Replaced by every init call, so a request is sent through whichever WebApi is current when
     * that method runs.
     */
    private WebApi webApi;
    /**
     * Replaced with a rebuilt copy when a device-manager artifact arrives; setLanguage,
     * setMaasActive and setUserInfo write into the current copy.
     */
    private LordenoConfiguration configuration;

    /**
     * Set only in the constructors; the "ForOperator" helpers, generateApplicationContext and the
     * shorter overloads fall back to it.
     */
    private String operatorId;
    private String language;
    /**
     * Null until setUserInfo runs; init copies these two fields onto each new WebApi.
     */
    private String customerId;
    private String mediaId;
    /**
     * Only the second constructor sets this; with the first constructor it stays null.
     */
    private String appVersion;

    private boolean isMaasActive;

    /**
     * This constructor uses the given rules-engine service as is and sets only configuration,
     * storage, web client, operator and language. appVersion stays null, so contexts built from
     * this instance carry no app version.
     */
    public LordenoProxy(Context context, LordenoConfiguration configuration, TicketingRulesEngineApi ticketingRulesEngineApi) {
        this.configuration = configuration;
        // Storage must exist before the WebApi on the next line, because WebApi takes storageApi
        // as an argument.
        storageApi = new StorageApi(context, StorageManagerFactory.getStorageManager(context, configuration.getStorageType()));
        // With this constructor isMaasActive stays false, and customerId and mediaId stay null
        // until setUserInfo is called.
        webApi = new WebApi(ticketingRulesEngineApi, storageApi, configuration.getOperatorId(), configuration.getNetworkCode(), configuration.getApiKey());
        operatorId = configuration.getOperatorId();
        language = configuration.getLanguage();
    }

    /**
     * Builds its own rules-engine service through init instead of taking one from the caller.
     */
    public LordenoProxy(Context context, LordenoConfiguration configuration) {
        // Must run before init, which passes storageApi into the new WebApi; if the two are
        // swapped, WebApi receives null storage.
        storageApi = new StorageApi(context, StorageManagerFactory.getStorageManager(context, configuration.getStorageType()));
        // At this point customerId and mediaId are still null, so init hands nulls to setUserInfo
        // on the first WebApi.
        init(configuration);
        operatorId = configuration.getOperatorId();
        language = configuration.getLanguage();
        appVersion = configuration.getAppVersion();
        isMaasActive = configuration.isMaasActive();
    }

    /**
     * Each call builds a fresh service and WebApi from the given configuration. User info set
     * earlier through setUserInfo is passed on to the new WebApi here.
     */
    private void init(LordenoConfiguration configuration) {
    	this.configuration = configuration;
        TicketingRulesEngineApi ticketingRulesEngineApi = ServiceGenerator.createService(TicketingRulesEngineApi.class, configuration);
        this.webApi = new WebApi(ticketingRulesEngineApi, storageApi, configuration.getOperatorId(), configuration.getNetworkCode(), configuration.getApiKey());
        this.webApi.setUserInfo(customerId, mediaId);
    }

    /**
     * The four helpers below read stored blocks and map them to DataBlock arrays; the
     * "ForOperator" variants use this instance's operatorId, and the others take the operator id
     * as an argument.
     */
    private DataBlock[] mapAllDataBlocksForOperator() {
        return DataBlockMapper.mapStorageDataBlocks(storageApi.fetchDataBlocksByOperator(operatorId));
    }

    private DataBlock[] mapAllDataBlocksByOperator(String theOperatorId) {
        return DataBlockMapper.mapStorageDataBlocks(storageApi.fetchDataBlocksByOperator(theOperatorId));
    }

    private DataBlock[] mapDataBlocksByTypeAndOperator(String type, String theOperatorId) {
        return DataBlockMapper.mapStorageDataBlocks(
                storageApi.fetchDataBlocksByOperatorIdAndByType(theOperatorId, type));
    }

    private DataBlock[] mapDataBlocksByTypeForOperator(String type) {
        return DataBlockMapper.mapStorageDataBlocks(
                storageApi.fetchDataBlocksByOperatorIdAndByType(operatorId, type));
    }

    /**
     * Filters storage by the parallel keys and values arrays and restricts the result to the given
     * operator ids.
     */
    private DataBlock[] mapDataBlocksByFilters(String[] keys, String[] values, String[] operatorIds) {
        return DataBlockMapper.mapStorageDataBlocks(storageApi.fetchDataBlocksBy(keys, values, operatorIds));
    }

    private DataBlock[] mapDataBlocksByFiltersForOperator(String[] keys, String[] values) {
        return DataBlockMapper.mapStorageDataBlocks(storageApi.fetchDataBlocksBy(keys, values, new String[]{ operatorId }));
    }

    /**
     * A block with no operator id gets this proxy's operatorId; this changes the caller's object
     * too. The stored record is then looked up under the key made from the block's id and operator
     * id, and that record goes to storage.
     */
    private String storeDataBlock(DataBlock dataBlock) {
        if (dataBlock.getOperatorId() == null)
            dataBlock.setOperatorId(operatorId);
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, dataBlock.getId(), dataBlock.getOperatorId());
        return storageApi.storeDataBlock(storageDataBlock);
    }

    private void updateDataBlock(String key, String token) {
        storageApi.updateDataBlock(key, token);
    }

    /**
     * Every lookup by id goes through DatabaseUtil.prepareKey(id, operatorId), so the same id
     * stored under two operators gives two distinct keys; getProposalInfo and
     * updateMWalletDataBlock treat a null result as "not stored".
     */
    private StorageDataBlock fetchStorageDataBlock(StorageApi storageApi, String id, String blockOperatorId) {
        return storageApi.fetchDataBlock(DatabaseUtil.prepareKey(id, blockOperatorId));
    }

    /**
     * Keeps blocks that pass filterDataBlocksByCustomerIdAndNotDetermined for the customer, then
     * drops ABT and expired ones; used when getDataBlocksFromStorage is asked to exclude ABT.
     */
    private StorageDataBlock[] fetchAllDataBlocksByCustomerIdExcludeAbt(StorageApi storageApi, @Nullable String customerId) {
        List<StorageDataBlock> dataBlocks = DataBlockUtils.filterDataBlocksByCustomerIdAndNotDetermined(customerId,
                Arrays.asList(storageApi.fetchAllDataBlocks()));
        return excludeAbtAndExpiredDataBlocks(dataBlocks);
    }

    /**
     * Unlike the method above, this one removes entries matched by
     * filterDataBlocksToExcludeMWalletTicket before filtering by customer, then drops ABT and
     * expired ones; its output supplies the tokens sent by fetches and createBasket.
     */
    private StorageDataBlock[] fetchAllDataBlocksByCustomerIdExcludeAbtMWallet(StorageApi storageApi, @Nullable
            String customerId) {
        List<StorageDataBlock> dataBlocks = DataBlockUtils.filterDataBlocksByCustomerId(customerId,
                DataBlockUtils.filterDataBlocksToExcludeMWalletTicket(Arrays.asList(storageApi.fetchAllDataBlocks())));
        return excludeAbtAndExpiredDataBlocks(dataBlocks);
    }

    private StorageDataBlock[] excludeAbtAndExpiredDataBlocks(List<StorageDataBlock> dataBlocks) {
        List<StorageDataBlock> filteredList = new ArrayList<>();
        // Taken once, so every block in the list is judged against the same instant.
        Date currentDate = new Date();
        for (StorageDataBlock storageDataBlock : dataBlocks) {
            // A block is kept only when it is neither ABT nor expired; input order is preserved.
            if (!DataBlockUtils.isAbtDataBlock(storageDataBlock) && !DataBlockUtils.isExpiredDataBlock(storageDataBlock, currentDate))
                filteredList.add(storageDataBlock);
        }
        return filteredList.toArray(new StorageDataBlock[0]);
    }

    /**
     * Same customer filter as above but with no ABT or expiry check, so expired blocks are
     * included.
     */
    private StorageDataBlock[] fetchAllOfflineDataBlocksByCustomerId(StorageApi storageApi, @Nullable String customerId) {
        List<StorageDataBlock> dataBlocks = DataBlockUtils.filterDataBlocksByCustomerIdAndNotDetermined(customerId,
                Arrays.asList(storageApi.fetchAllDataBlocks()));
        return dataBlocks.toArray(new StorageDataBlock[0]);
    }

    /**
     * Shorthand for the full form below with bypassCache false and no timestamp.
     */
    private void fetchAndMergeDataBlocks(String infoId, @Nullable String customerId,
                                         @Nullable String[] keys, String[] tmpOperatorIds, String[] values,
                                         ReturnArgLambda<DataBlock[]> lambda, Callback<String> callback) {
        fetchAndMergeDataBlocks(infoId, customerId, keys, tmpOperatorIds, values, false, null, lambda, callback);
    }

    /**
     * Reads storage synchronously, then starts the WebApi request; the lambda and callback are
     * handed to WebApi together, and the lambda holds the local query matching the request.
     */
    private void fetchAndMergeDataBlocks(String infoId, @Nullable String customerId,
                                         @Nullable String[] keys, String[] tmpOperatorIds, String[] values,
                                         boolean bypassCache, @Nullable String timestamp,
                                         ReturnArgLambda<DataBlock[]> lambda, Callback<String> callback) {
        // get all data blocks
        StorageDataBlock[] allDataBlocks = fetchAllDataBlocksByCustomerIdExcludeAbtMWallet(storageApi, customerId);
        // send request with their tokens
        webApi.fetchOnlineDataBlocksBy(generateApplicationContext(), infoId, tmpOperatorIds, values,
                DataBlockMapper.mapDataBlockToken(allDataBlocks), bypassCache, timestamp, lambda, callback);
    }


    /**
     * Parses the artifact JSON and copies back-office scheme, host, port and contract delta time
     * into a new configuration built from the current one. init then creates a new service and
     * WebApi from it, so calls made after this point use the new endpoint.
     */
    private void deviceManagerTypeExecute(String deviceManagerJson) {
        ConfigurationParam paramManager = new ConfigurationParam(deviceManagerJson);
        configuration = configuration.NewBuilder()
                .scheme(paramManager.getBoScheme())
                .host(paramManager.getBoHost())
                .port(paramManager.getBoPort())
                .deltaTime(paramManager.getContractDeltaTime())
                .create();
        init(configuration);
    }

    // Artifacts of unknown type are ignored
    private void unknownTypeExecute(String jsonData) {}

    // Static bridges for ProxyActionLambda and ProxyReturnLambda.
    static DataBlock[] proxyLambdaResult(LordenoProxy proxy) {
        return proxy.mapAllDataBlocksForOperator();
    }

    static void artifactTypeAction(LordenoProxy proxy, String deviceManagerJson) {
        proxy.deviceManagerTypeExecute(deviceManagerJson);
    }

    static void defaultArtifactTypeAction(LordenoProxy proxy, String jsonData) {
        proxy.unknownTypeExecute(jsonData);
    }

    static DataBlock[] stringLambdaResult(LordenoProxy proxy, String type) {
        return proxy.mapDataBlocksByTypeForOperator(type);
    }

    static DataBlock[] defaultStringLambdaResult(LordenoProxy proxy, String theOperatorId) {
        return proxy.mapAllDataBlocksByOperator(theOperatorId);
    }



    // region Proxy API
    public void setLanguage(String defaultLanguage) {
        language = defaultLanguage;
        configuration.setLanguage(language);
    }

    /**
     * Sets the flag on both the field and the current configuration.
     */
    public void setMaasActive(boolean maasActive) {
        isMaasActive = maasActive;
        configuration.setMaasActive(isMaasActive);
    }

    /**
     * The values go to configuration and to the current WebApi. A later init creates a new WebApi
     * and calls setUserInfo on it with these values.
     */
    public void setUserInfo(String customerId, String mediaId) {
        this.customerId = customerId;
        this.mediaId = mediaId;
        configuration.setCustomerId(customerId);
        configuration.setMediaId(mediaId);
        webApi.setUserInfo(customerId, mediaId);
    }

    /**
     * Storage returns the ids it reports back; an empty array gives Result.ok(), and any ids are
     * wrapped in Result.datablocksNotExpired.
     */
    public Result removeAllExpiredDataBlocks() {
        String[] ids = storageApi.removeAllExpiredDataBlocks();
        if (ids.length == 0) {
            return Result.ok();
        }
        else {
            return Result.datablocksNotExpired(ids);
        }
    }

    /**
     * The key is built the same way as every other lookup; when storage reports false the result
     * names the id through datablockNotExpired.
     */
    public Result removeExpiredDataBlock(String id, String blockOperatorId) {
        boolean removed = storageApi.removeExpiredDataBlock(DatabaseUtil.prepareKey(id, blockOperatorId));
        if (removed) {
            return Result.ok();
        }
        else {
            return Result.datablockNotExpired(id);
        }
    }

    /**
     * True when storage reports no more than idsLimit removals; e.g. idsLimit 10 and count 7 give
     * true, count 12 gives false.
     */
    public Boolean removeOldExpiredDataBlocks(String theOperatorId, int idsLimit) {
        int count = storageApi.removeOldExpiredDataBlocks(theOperatorId, idsLimit);
        return count <= idsLimit;
    }

    /**
     * operationId becomes the customer id that selects which local tokens are sent; the type is
     * the only key and values is empty.
     */
    public void fetchDataBlocksByType(String id, String operationId, String type, Callback<String> callback) {
        ReturnArgLambda<DataBlock[]> lambda = () -> mapDataBlocksByTypeForOperator(type);
        fetchAndMergeDataBlocks(id, operationId, new String[]{ type }, new String[]{ operatorId }, new String[0], lambda, callback);
    }

    /**
     * Same as above, but the query and the local lambda use theOperatorId instead of this
     * instance's operator.
     */
    public void fetchDataBlocksByType(String id, String operationId, String type, String theOperatorId, Callback<String> callback) {
        ReturnArgLambda<DataBlock[]> lambda = () -> mapDataBlocksByTypeAndOperator(type, theOperatorId);
        fetchAndMergeDataBlocks(id, operationId, new String[]{ type }, new String[]{ theOperatorId }, new String[0], lambda, callback);
    }

    /**
     * Passes null keys and no values, so nothing narrows the local read beyond the operator.
     */
    public void fetchAllDataBlocks(String id, String operationId, Callback<String> callback) {
        ReturnArgLambda<DataBlock[]> lambda = () -> mapAllDataBlocksForOperator();
        fetchAndMergeDataBlocks(id, operationId, null, new String[]{ operatorId }, new String[0], lambda, callback);
    }

    /**
     * operatorNetworkId is used both as the operator sent to the server and as the operator the
     * local lambda reads.
     */
    public void fetchAllDataBlocks(String id, String operationId, String operatorNetworkId, Callback<String> callback) {
        ReturnArgLambda<DataBlock[]> lambda = () -> mapAllDataBlocksByOperator(operatorNetworkId);
        fetchAndMergeDataBlocks(id, operationId, null, new String[]{ operatorNetworkId }, new String[0], lambda, callback);
    }

    public void fetchDataBlocksBy(String id, String operationId, String[] keys, String[] values, Callback<String> callback) {
        ReturnArgLambda<DataBlock[]> lambda = () -> mapDataBlocksByFiltersForOperator(keys, values);
        fetchAndMergeDataBlocks(id, operationId, keys, new String[]{ operatorId }, values, lambda, callback);
    }

    /**
     * Defaults to no cache bypass and no timestamp.
     */
    public void fetchDataBlocksBy(String id, String operationId, String[] keys, String[] values, String[] tmpOperatorIds, Callback<String> callback) {
        fetchDataBlocksBy(id, operationId, keys, values, tmpOperatorIds, false, null, callback);
    }

    public void fetchDataBlocksBy(String id, String operationId, String[] keys, String[] values,
                                  String[] tmpOperatorIds, boolean bypassCache, @Nullable String timestamp, Callback<String> callback) {
        // Copies the caller's array before any replacement, so the caller's array is never
        // modified.
        String[] tmpRealOperatorIds = Arrays.copyOf(tmpOperatorIds, tmpOperatorIds.length);
        // An empty list means "this instance's operator": e.g. a zero-length array becomes {
        // operatorId } for the request.
        if (tmpRealOperatorIds.length == 0) {
            tmpRealOperatorIds = new String[]{ operatorId };
        }
        ReturnArgLambda<DataBlock[]> lambda = () -> mapDataBlocksByFilters(keys, values, tmpOperatorIds);
        fetchAndMergeDataBlocks(id, operationId, keys, tmpRealOperatorIds, values, bypassCache, timestamp, lambda, callback);
    }

    /**
     * Sends no local tokens and builds no ApplicationContext here; only the ids go to WebApi.
     */
    public void fetchAbtDataBlockBy(String infoId, String operationId, String abtId, Callback<String> callback) {
        webApi.fetchOnlineAbtDataBlock(infoId, operationId, abtId, callback);
    }

    /**
     * Synchronous read from storage, mapped to a DataBlock.
     */
    public DataBlock fetchDataBlock(String id, String theOperatorId) {
        return DataBlockMapper.mapStorageDataBlock(fetchStorageDataBlock(storageApi, id, theOperatorId));
    }

    public void checkIfMediaExists(String mediaId, Callback<Void> callback) {
        webApi.checkIfMediaExists(mediaId, callback);
    }

    /**
     * The stored block for id and blockOperatorId is loaded here and sent with the optional
     * params.
     */
    public void requestExtensionTime(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.requestExtensionTime(generateApplicationContext(), params, fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    public void validateProduct(String id, String blockOperatorId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, id, blockOperatorId);
        webApi.validateProduct(context, storageDataBlock, callback);
    }

    /**
     * start, updatepersonaldata and extend go through actionOnProductAndUpdateStorage, while
     * cancel, stop and alert use actionOnProduct; the verb string selects the action on the
     * server.
     */
    public void startActionOnProduct(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.actionOnProductAndUpdateStorage(generateApplicationContext(), "start", params,
                fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    public void updateProfileDataActionOnProduct(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params,
                                                 Callback<String> callback) {
        webApi.actionOnProductAndUpdateStorage(generateApplicationContext(), "updatepersonaldata", params,
                fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    public void extendActionOnProduct(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.actionOnProductAndUpdateStorage(generateApplicationContext(), "extend", params,
                fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    /**
     * Same lookup as the start action, but goes through actionOnProduct instead of the
     * storage-updating variant.
     */
    public void cancelActionOnProduct(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.actionOnProduct(generateApplicationContext(), "cancel", params,
                fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    public void stopActionOnProduct(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.actionOnProduct(generateApplicationContext(), "stop", params,
                fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    /**
     * Has its own WebApi entry point rather than a verb passed to actionOnProduct.
     */
    public void unlock(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.unlock(generateApplicationContext(), params, fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    public void alertActionOnProduct(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        webApi.actionOnProduct(generateApplicationContext(), "alert", params,
                fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    /**
     * The ids are passed as given rather than taken from setUserInfo.
     */
    public void uploadCustomerFile(String customerId, String mediaId, String extension, String contentType,
                                   File file, Callback<String> callback) {
        webApi.uploadCustomerFile(customerId, mediaId, extension, contentType, file, callback);
    }

    public void getActionsHistory(String id, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getActionsHistory(applicationContext, id, callback);
    }

    /**
     * Sends the stored block together with an optional params map.
     */
    public void codes(String id, String blockOperatorId, @Nullable Map<String, JsonElement> params, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getCodes(applicationContext, params, fetchStorageDataBlock(storageApi, id, blockOperatorId), callback);
    }

    /**
     * When nothing is stored under the key, no request is sent and the callback is never called,
     * so a caller waiting on it will not be notified.
     */
    public void getProposalInfo(String id, String blockOperatorId, Callback<String> callback) {
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, id, blockOperatorId);
        if (storageDataBlock != null) {
            ApplicationContext applicationContext = generateApplicationContext();
            webApi.getProposalInfo(applicationContext, storageDataBlock, callback);
        }
    }

    public void getPrice(String id, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getPrice(applicationContext, id, callback);
    }

    /**
     * The shorter form sends only the basket id with the context.
     */
    public void getProposals(String basketId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getProposals(applicationContext, basketId, callback);
    }

    /**
     * Forwards the caller's ids and basket id unchanged.
     */
    public void getProposals(String basketId, String infoId, String operationId, String operatorNetworkId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getProposals(applicationContext, infoId, operationId, operatorNetworkId, basketId, callback);
    }

    /**
     * Delegates to the current WebApi; after init replaces it, calls made on the old instance are
     * not reached from here.
     */
    public void cancelLastGetProposalsCall() {
        webApi.cancelLastGetProposalsCall();
    }

    public void getProposalsByCategory(String operatorNetworkId, String keyword, String categoryId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getProposalsByCategory(applicationContext, keyword, categoryId, operatorNetworkId, callback);
    }

    public void updateProposal(String proposalId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.updateProposal(applicationContext, proposalId, callback);
    }

    public void getCategories(Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getCategories(applicationContext, callback);
    }

    public void addProductToBasket(String basketId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.addProductToBasket(applicationContext, basketId, callback);
    }

    public void removeProductFromBasket(String basketId, String productId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.removeProposalFromBasket(applicationContext, basketId, productId, callback);
    }

    public void resetBasket(String basketId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.resetBasket(applicationContext, basketId, callback);
    }

    /**
     * operationId is the customer id that picks which local tokens go into the new basket; null
     * passes a null customer id to the filter.
     */
    public void createBasket(String infoId, String operationId, String operatorNetworkId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.createBasket(applicationContext, infoId, operatorNetworkId,
                DataBlockMapper.mapDataBlockToken(fetchAllDataBlocksByCustomerIdExcludeAbtMWallet(storageApi, operationId)), callback);
    }

    /**
     * Passes a null customer id to the full form.
     */
    public void createBasket(String infoId, String operatorNetworkId, Callback<String> callback) {
        createBasket(infoId, null, operatorNetworkId, callback);
    }

    /**
     * Chain: createBasket(infoId, cb) calls createBasket(infoId, operatorId, cb), which calls
     * createBasket(infoId, null, operatorId, cb).
     */
    public void createBasket(String infoId, Callback<String> callback) {
        createBasket(infoId, operatorId, callback);
    }

    @Deprecated
    public void distributeBasket(String basketId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.distributeBasket(applicationContext, basketId, callback);
    }

    /**
     * additionalInfos may be null and is forwarded unchanged.
     */
    public void distributeBasket(String basketId, @Nullable Map<String, JsonElement> additionalInfos, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.distributeBasket(applicationContext, basketId, additionalInfos, callback);
    }

    public void inspectProduct(String id, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.inspectProduct(applicationContext, id, callback);
    }

    public void getStations(Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getStations(applicationContext, callback);
    }

    public void getPoiList(@Nullable String isoDate, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getPoiList(applicationContext, isoDate, callback);
    }

    public void getPoiConfig(Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getPoiConfig(applicationContext, callback);
    }

    /**
     * No ApplicationContext is built for payment history or summary; the arguments go straight to
     * WebApi.
     */
    public void getPaymentHistory(@Nullable Integer offset, @Nullable Integer rows, @Nullable String invoiceId, Callback<String> callback) {
        webApi.getPaymentHistory(offset, rows, invoiceId, callback);
    }

    public void getPaymentSummary(@Nullable String customerId, @Nullable String operatorId, Callback<String> callback) {
        webApi.getPaymentSummary(customerId, operatorId, callback);
    }

    /**
     * Synchronous check done by WebApi, with no network callback.
     */
    public boolean isServiceLinked(String customerId, String operatorNetworkId) {
        return webApi.isServiceExistInAuthorizationToken(customerId, operatorNetworkId);
    }

    /**
     * Headers are passed unchanged and the token result arrives through the callback.
     */
    public void performAuthorization(String customerId, String customerNetworkId, RequestHeaders requestHeaders, @Nullable OptHeaders optHeaders,
                                     Callback<String> callback) {
        webApi.getAuthorizationToken(customerId, customerNetworkId, requestHeaders, optHeaders, callback);
    }

    public void login(String productId, Callback<String> callback) {
        webApi.login(generateApplicationContext(), productId, callback);
    }

    public void logout(String productId, Callback<String> callback) {
        webApi.logout(generateApplicationContext(), productId, callback);
    }

    /**
     * Picks the barcode type from the stored block and renders it at the requested size.
     */
    public Bitmap generateQrCode(String id, String blockOperatorId, int width, int height, ErrorCorrectionLevel errorCorrectionLevel) {
        return QrCodeGenerator.generateBitmap(BarCodeFactory.getBarCodeType(fetchStorageDataBlock(storageApi, id, blockOperatorId)),
                width, height, errorCorrectionLevel);
    }

    /**
     * Square variant: size is used for both width and height, e.g. 300 gives a 300x300 bitmap.
     */
    public Bitmap generateQrCode(String id, String blockOperatorId, int size, ErrorCorrectionLevel errorCorrectionLevel) {
        return QrCodeGenerator.generateBitmap(BarCodeFactory.getBarCodeType(fetchStorageDataBlock(storageApi, id, blockOperatorId)),
                size, size, errorCorrectionLevel);
    }

    /**
     * Encodes the given code as is, with no storage lookup.
     */
    public Bitmap generateCustomQrCode(String code, int size, ErrorCorrectionLevel errorCorrectionLevel) {
        CustomType type = new CustomType(code);
        return QrCodeGenerator.generateBitmap(type, size, size, errorCorrectionLevel);
    }

    /**
     * Same as getServicesByLocation with no location.
     */
    public void getServices(String customerNetworkId, Callback<String> callback) {
        getServicesByLocation(customerNetworkId, null, callback);
    }

    public void getServicesByLocation(String customerNetworkId, @Nullable Map<String, JsonElement> location, Callback<String> callback) {
        webApi.getServices(generateApplicationContext(), location, customerNetworkId, callback);
    }

    public void getThirdPartyProfile(String customerId, Callback<String> callback) {
        webApi.getThirdPartyProfile(generateApplicationContext(), customerId, callback);
    }

    public void finalizeThirdPartyCreditCardAdding(String accessToken, String operatorCode, Callback<String> callback) {
        webApi.finalizeThirdPartyCreditCardAdding(generateApplicationContext(), accessToken, operatorCode, callback);
    }

    public void updateThirdPartyProfile(String customerId, Callback<String> callback) {
        webApi.updateThirdPartyProfile(generateApplicationContext(), customerId, callback);
    }

    /**
     * shouldExcludeAbt is a boxed Boolean, so null throws NullPointerException when unboxed.
     * ontologyId is used as the customer id; true also removes ABT and expired blocks, false keeps
     * them.
     */
    public String getDataBlocksFromStorage(String ontologyId, Boolean shouldExcludeAbt) {
        if (shouldExcludeAbt)
            return webApi.fetchOfflineDataBlocksBy(DataBlockMapper.mapStorageDataBlocks(fetchAllDataBlocksByCustomerIdExcludeAbt(storageApi, ontologyId)));
        else
            return webApi.fetchOfflineDataBlocksBy(DataBlockMapper.mapStorageDataBlocks(fetchAllOfflineDataBlocksByCustomerId(storageApi, ontologyId)));
    }

    /**
     * Posts the raw body to the given URL through the current WebApi together with a fresh
     * context.
     */
    public void postRequestByUrl(String url, String body, Callback<String> callback) {
        webApi.postRequestByUrl(generateApplicationContext(), url, body, callback);
    }

    /**
     * Named issueMedia here but calls registerMedia on WebApi.
     */
    public void issueMedia(String customerId, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.registerMedia(applicationContext, customerId, callback);
    }

    public void getPaymentMeans(Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        webApi.getPaymentMeans(applicationContext, callback);
    }

    /**
     * Only the operation string is passed; no context is built.
     */
    public void getMedia(String operation, Callback<String> callback) {
        webApi.getMedia(operation, callback);
    }

    public void getPSPInformation(String customerId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getPSPInformation(context, customerId, callback);
    }

    /**
     * Encodes chainOfResponsibility into a token; a null token returns false with storage left
     * untouched.
     */
    public Boolean updateMWalletDataBlock(String id, String blockOperatorId, String type, String label, String chainOfResponsibility) {
        MWalletDataBlockTokenEncoder encoder = new MWalletDataBlockTokenEncoder();
        String token = encoder.encodeContent(chainOfResponsibility);
        if (token == null) {
            return false;
        }
        String databaseId = getMWalletDataBaseItemKey(id, blockOperatorId);
        StorageDataBlock storageDataBlock = new StorageDataBlock(databaseId, id, token, type, label, blockOperatorId);
        // Inserts a new record when the key is absent; otherwise only the token is updated, so
        // type and label from this call apply only on insert.
        if (storageApi.fetchDataBlock(databaseId) == null)
            storageApi.storeDataBlock(storageDataBlock);
        else
            storageApi.updateDataBlock(databaseId, token);
        // Reports success by reading the key back after the write.
        return storageApi.fetchDataBlock(databaseId) != null;
    }

    public Boolean deleteMWalletDataBlock(String id, String blockOperatorId) {
        String databaseId = getMWalletDataBaseItemKey(id, blockOperatorId);
        // Returns true whenever nothing is stored under the key afterwards, including when nothing
        // was stored before.
        storageApi.removeDataBlock(databaseId);
        return storageApi.fetchDataBlock(databaseId) == null;
    }

    private String getMWalletDataBaseItemKey(String id, String blockOperatorId) {
        return DatabaseUtil.prepareKey(id, blockOperatorId);
    }

    /**
     * Captures the current operator, language and app version, so every request uses the values in
     * effect when it is made.
     */
    private ApplicationContext generateApplicationContext() {
        return ContextGenerator.getContext(operatorId, language, appVersion);
    }


    /**
     * The caller's callback runs first; manifest handling follows only on a successful response
     * and starts further async requests, so the configuration may still change after the caller is
     * notified.
     */
    public void getManifest(final Callback<String> callback) {
        webApi.getManifest(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onResponse(call, response);
                if (response.isSuccessful()) {
                    handleManifestData(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * Reads only the first manifest. Each UNKNOWN_TYPE artifact is fetched right away and its body
     * is ignored. For DEVICE_MANAGER only the last id seen is kept and fetched after the loop,
     * e.g. [DM a, UNKNOWN b, DM c] fetches b, then c, and never a.
     */
    public void handleManifestData(String manifestJson) {
        Artifacts[] artifacts = getArtifacts(manifestJson);
        if (artifacts != null) {
            String artifactId = null;
            for (Artifacts artifact : artifacts) {
                switch (artifact.getType()) {
                    case DEVICE_MANAGER:
                        artifactId = artifact.getId();
                        break;
                    case UNKNOWN_TYPE:
                        ArtifactTypeAction action = LordenoProxy.this::unknownTypeExecute;
                        getArtifactById(artifact.getId(), action);
                        break;
                    default:
                        break;
                }
            }
            if (artifactId != null) {
                ArtifactTypeAction action = LordenoProxy.this::deviceManagerTypeExecute;
                getArtifactById(artifactId, action);
            }
        }

    }

    /**
     * Returns null when there is no manifest, and the artifacts of manifests[0] otherwise.
     */
    private Artifacts[] getArtifacts(String manifestJson) {
        ManifestData manifestData = new ManifestData(manifestJson);
        Manifest[] manifests = manifestData.getManifests();
        Artifacts[] artifacts = null;
        if (manifests != null && manifests.length > 0) {
            artifacts = manifests[0].getArtefacts();
        }
        return artifacts;
    }

    /**
     * The action runs only on a successful response; unsuccessful responses and failures are
     * dropped with no report to any caller.
     */
    private void getArtifactById(String artifactId, ArtifactTypeAction action) {
        webApi.getArtifactById(artifactId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    action.execute(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

// end region Proxy API
}
