/*
 * Converts between SDK objects and the text bodies the server exchanges. The builders serialize
 * request wrappers or merge members into JSON objects, and the readers pull values out of an
 * answer's "result" and "data". The injected Gson handles typed beans, while JsonParser trees
 * handle members whose shape is not modelled. The private helpers parse the whole answer string
 * again on every call, so an answer handed to them must be a JSON object or the parse throws.
 */
package group.flowbird.easytick.sdk.wrapper.web;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import group.flowbird.easytick.sdk.bean.Result;
import group.flowbird.easytick.sdk.bean.datablock.DataBlock;
import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

import java.util.Map;

/**
 * Builds the request bodies and reads the answers of the ticketing server. Answers have the form
 * {"result": {"code", "message"}, "data": {...}}; the server's data blocks travel under
 * "datablocks" (or "datablock"), fetch errors under "errors".
 */
public class WebApiWrapper {

    private final Gson gson;

    public WebApiWrapper(Gson gson) {
        this.gson = gson;
    }

    /** The context object as JSON, with the additional members when there are any. */
    public String objectToJson(Object context, @Nullable Map<String, JsonElement> additionalInfo) {
        // getAsJsonObject throws when the context does not serialize to an object; an additional
        // member with a context field's name replaces it, e.g. {"a":1} plus a→2 gives {"a":2}.
        JsonObject json = gson.toJsonTree(context).getAsJsonObject();
        if (additionalInfo != null) {
            for (Map.Entry<String, JsonElement> entry : additionalInfo.entrySet()) {
                json.add(entry.getKey(), entry.getValue());
            }
        }
        return json.toString();
    }

    /** The payload object with the context under "context". */
    public String addContext(String payload, String context) {
        // The context is parsed rather than added as text, so it lands as nested JSON and not as a
        // quoted string; a "context" already in the payload is replaced.
        JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
        json.add("context", JsonParser.parseString(context));
        return json.toString();
    }

    public String wrapProduct(String token) {
        return gson.toJson(new ProductWrapper(token));
    }

    public String createBasket(String mediaId, String mediaType, String[] datablocks, String operatorId) {
        // The Media contents are the same as in createMedia; only the outer wrapper differs.
        return gson.toJson(new BasketCreationWrapper(new Media(mediaId, mediaType, datablocks, operatorId)));
    }

    public String createMedia(String mediaId, String mediaType, String[] datablocks, String operatorId) {
        return gson.toJson(new GetDataBlockRequestBodyWrapper(new Media(mediaId, mediaType, datablocks, operatorId)));
    }

    public String wrapResponse(Result result, @Nullable Object data) {
        return gson.toJson(new ResponseWrapper<>(result, data));
    }

    /** The answer's "data" as JSON, or null when it has none. */
    public String parseData(String response) {
        // Any non-null element is returned as its JSON, so array data gives "[1,2]" and string
        // data keeps its quotes.
        JsonElement data = data(response);
        return data == null ? null : data.toString();
    }

    /** An artifact answer: its data. */
    public String getArtifactParse(String response) {
        return parseData(response);
    }

    public String getValueAsString(String json, String key) {
        if (json == null) return null;
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
        // A JSON null and a missing key both give null; a number comes back as its text, e.g. 5
        // gives "5", while an object or array value makes getAsString throw.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The token of a validated or actioned product. */
    public String validateProduct(String response) {
        ResponseValidateProduct validated = gson.fromJson(response, ResponseValidateProduct.class);
        // When data is missing the method gives null rather than an exception.
        return validated.data == null ? null : validated.data.product;
    }

    public StorageDataBlock[] distributeBasket(String response) {
        ResponseDistributeBasket distributed = gson.fromJson(response, ResponseDistributeBasket.class);
        // A missing level gives an empty array, so callers can loop without null checks.
        if (distributed.data == null || distributed.data.basket == null || distributed.data.basket.products == null) {
            return new StorageDataBlock[0];
        }
        return distributed.data.basket.products;
    }

    public Pair<Result, StorageDataBlock[]> wrapOnlineDataBlocks(String response) {
        JsonObject data = dataObject(response);
        JsonElement blocks = data == null ? null : data.get("datablocks");
        // The result is read separately and is null when the answer has no "result"; missing
        // blocks give an empty array.
        return new Pair<>(result(response), blocks == null ? new StorageDataBlock[0] : gson.fromJson(blocks, StorageDataBlock[].class));
    }

    public Pair<Result, StorageDataBlock> wrapOnlineAbtDataBlock(String response) {
        JsonObject data = dataObject(response);
        JsonElement block = data == null ? null : data.get("datablock");
        return new Pair<>(result(response), block == null ? null : gson.fromJson(block, StorageDataBlock.class));
    }

    public Pair<Result, DataBlockWithActionResponse[]> wrapOnlineDataBlocksWithActionAndError(String response) {
        JsonObject data = dataObject(response);
        JsonElement blocks = data == null ? null : data.get("datablocks");
        // Unlike wrapOnlineDataBlocks, absent blocks give null rather than an empty array, so
        // callers must check.
        return new Pair<>(result(response), blocks == null ? null : gson.fromJson(blocks, DataBlockWithActionResponse[].class));
    }

    /** The answer's "errors" in its data, or null. */
    public JsonArray getErrorsFromDataBlockResponse(String response) {
        JsonObject data = dataObject(response);
        JsonElement errors = data == null ? null : data.get("errors");
        // An "errors" member that is present but not an array also gives null.
        return errors != null && errors.isJsonArray() ? errors.getAsJsonArray() : null;
    }

    /**
     * The wrapped answer with the local blocks under data "boughtProducts" (each one its token's
     * fields, as the app reads a bought product) and every error under data "errors".
     */
    public String addLocalDataBlocksAndErrors(String wrappedResponse, DataBlock[] localDataBlocks, JsonArray[] errors) {
        JsonObject json = JsonParser.parseString(wrappedResponse).getAsJsonObject();
        // Missing or non-object data is replaced by a fresh object, which is put back under "data"
        // at the end.
        JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
        JsonArray products = new JsonArray();
        for (DataBlock dataBlock : localDataBlocks) {
            // Null blocks and blocks without JSON are skipped, and each JSON is parsed so that the
            // products are nested objects, not strings.
            if (dataBlock != null && dataBlock.getJson() != null) {
                products.add(JsonParser.parseString(dataBlock.getJson()));
            }
        }
        data.add("boughtProducts", products);
        JsonArray allErrors = new JsonArray();
        // Errors are concatenated in the order of the arrays, e.g. arrays of one and two errors
        // give three; both members replace any the answer already had.
        for (JsonArray array : errors) {
            allErrors.addAll(array);
        }
        data.add("errors", allErrors);
        json.add("data", data);
        return json.toString();
    }

    private Result result(String response) {
        JsonElement result = JsonParser.parseString(response).getAsJsonObject().get("result");
        return result == null ? null : gson.fromJson(result, Result.class);
    }

    private JsonElement data(String response) {
        JsonElement data = JsonParser.parseString(response).getAsJsonObject().get("data");
        return data == null || data.isJsonNull() ? null : data;
    }

    private JsonObject dataObject(String response) {
        JsonElement data = data(response);
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }
}
