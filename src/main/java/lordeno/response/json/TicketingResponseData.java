/*
 * Holds a parsed JSON object as a key map of kotlinx JsonElement values and gives typed reads and
 * writes by key. The constructor fills the map once. Each getter goes through getJsonElement,
 * which turns JSON null into Java null, so a missing key and an explicit null read the same.
 * Nested objects and arrays are passed on as JSON text and rebuilt by the instantiate function the
 * caller gives, so each read builds new wrappers. Setters write into the same map that
 * getJsonDataAsMap returns, and getJsonDataAsString serializes it back.
 */
package lordeno.response.json;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Base of every ticketing model: a JSON object kept as a key map, read and written by key.
 * Text that is not a JSON object gives an empty map.
 */
public class TicketingResponseData {

    /**
     * Insertion order is kept, so getJsonDataAsString writes keys in the order they were parsed or
     * set.
     */
    private final LinkedHashMap<String, JsonElement> data = new LinkedHashMap<>();

    public TicketingResponseData(@Nullable String jsonData) {
        if (jsonData == null || jsonData.isEmpty()) {
            return;
        }
        try {
            JsonElement element = Json.Default.parseToJsonElement(jsonData);
            // Only a top-level object fills the map; an array or primitive such as "[1]" or "42"
            // leaves it empty, as unparseable text does through the caught exception.
            if (element instanceof JsonObject) {
                data.putAll((JsonObject) element);
            }
        } catch (RuntimeException ignored) {
            // not JSON: no data
        }
    }

    public TicketingResponseData() {
        this(null);
    }

    /**
     * Returns the live map, so changes made through it show in every later getter.
     */
    public Map<String, JsonElement> getJsonDataAsMap() {
        return data;
    }

    public String getJsonDataAsString() {
        return new JsonObject(data).toString();
    }

    @Nullable
    public JsonElement getJsonElement(String key) {
        JsonElement element = data.get(key);
        return element instanceof JsonNull ? null : element;
    }

    @Nullable
    public String getString(String key) {
        JsonElement element = getJsonElement(key);
        if (element == null) {
            return null;
        }
        // A primitive gives its content without quotes, so "abc" gives abc and 12 gives "12"; an
        // object or array gives its JSON text.
        return element instanceof JsonPrimitive ? ((JsonPrimitive) element).getContent() : element.toString();
    }

    public void setString(String key, @Nullable String value) {
        // A null value is stored as JSON null, so a later getString on that key returns null.
        data.put(key, JsonElementKt.JsonPrimitive(value));
    }

    @Nullable
    public JsonObject getDataJsonObject(String key) {
        JsonElement element = getJsonElement(key);
        return element instanceof JsonObject ? (JsonObject) element : null;
    }

    /** The object under key built by instantiate; a missing object is built from "{}". */
    public <T> T getDataObject(String key, Function1<? super String, ? extends T> instantiate) {
        JsonObject object = getDataJsonObject(key);
        // A missing or non-object value hands instantiate "{}", so a model is always returned, one
        // whose getters read empty data.
        return instantiate.invoke(object == null ? "{}" : object.toString());
    }

    public void setDataObject(String key, @Nullable TicketingResponseData value) {
        // Null is stored as JSON null, which every getter then treats like a missing key.
        data.put(key, value == null ? JsonNull.INSTANCE : new JsonObject(value.getJsonDataAsMap()));
    }

    @Nullable
    public JsonArray getArray(String key) {
        JsonElement element = getJsonElement(key);
        return element instanceof JsonArray ? (JsonArray) element : null;
    }

    /** The objects of the array under key, each built by instantiate; other entries are skipped. */
    public <T> List<T> getList(String key, Function1<? super String, ? extends T> instantiate) {
        List<T> list = new ArrayList<>();
        JsonArray array = getArray(key);
        if (array != null) {
            for (JsonElement element : array) {
                // Entries that are not objects, such as strings or nested arrays, are skipped, so
                // the list can be shorter than the array.
                if (element instanceof JsonObject) {
                    list.add(instantiate.invoke(element.toString()));
                }
            }
        }
        return list;
    }

    public <T> List<T> getListWithParseJsonElement(String key, Function1<? super JsonElement, ? extends T> parse) {
        List<T> list = new ArrayList<>();
        JsonArray array = getArray(key);
        if (array != null) {
            for (JsonElement element : array) {
                // Unlike getList, every entry reaches parse, JSON null included, so parse must
                // accept any element kind.
                list.add(parse.invoke(element));
            }
        }
        return list;
    }
}
