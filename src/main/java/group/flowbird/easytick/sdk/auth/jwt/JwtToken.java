/*
 * Decodes the payload segment of a JWT into a Gson object and answers claim lookups from it for
 * the DataBlockTokenParser contract. create() is the only way to build one. It catches decoding
 * and parsing errors, so a null, segment-less or undecodable token gives an empty payload, and
 * lookups then return null or false instead of throwing.
 */
package group.flowbird.easytick.sdk.auth.jwt;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import group.flowbird.easytick.sdk.datablock.token.parser.DataBlockTokenParser;

import java.nio.charset.StandardCharsets;

/**
 * The claims of a JWT ("header.payload.signature"); the signature is not checked here, the server
 * does that. A token that does not decode has no claims.
 */
public class JwtToken implements DataBlockTokenParser {

    private final JsonObject payload;

    private JwtToken(JsonObject payload) {
        this.payload = payload;
    }

    public static JwtToken create(String token) {
        JsonObject payload = new JsonObject();
        if (token != null) {
            // The dot split gives header, payload and signature; only the second part is used, so
            // a token of two parts is enough and the signature is never read.
            String[] parts = token.split("\\.");
            if (parts.length >= 2) {
                try {
                    // JWT segments are unpadded base64url, hence the URL_SAFE and NO_PADDING
                    // flags.
                    byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    JsonElement element = JsonParser.parseString(new String(json, StandardCharsets.UTF_8));
                    // A payload that parses to something other than an object, such as an array,
                    // is dropped and the claims stay empty.
                    if (element.isJsonObject()) {
                        payload = element.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        return new JwtToken(payload);
    }

    @Override
    public String getStringByKey(String key) {
        JsonElement element = payload.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Strings, numbers and booleans come back as text, so {"n":5} gives "5"; nested objects
        // and arrays come back as JSON text.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    @Override
    public String getJson() {
        return payload.toString();
    }

    /** Whether the "services" claim maps serviceName to serviceValue. */
    public boolean isServiceExistInToken(String serviceName, String serviceValue) {
        JsonElement services = payload.get("services");
        if (services == null || !services.isJsonObject()) {
            return false;
        }
        JsonElement value = services.getAsJsonObject().get(serviceName);
        // The claim is compared as exact text, so a numeric 1 matches "1"; a missing service, or
        // one whose value is an object, gives false.
        return value != null && value.isJsonPrimitive() && value.getAsString().equals(serviceValue);
    }
}
