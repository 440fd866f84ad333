package group.flowbird.easytick.sdk.util.map.token;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * Wraps the content of an imported m-wallet ticket in an unsigned JWT, so that it is stored and
 * read like the server's data blocks.
 */
public class MWalletDataBlockTokenEncoder {

    private static final String HEADER = "{\"alg\":\"none\",\"typ\":\"JWT\"}";

    /** Null when the content is not a JSON object. */
    public String encodeContent(String content) {
        try {
            JsonElement element = JsonParser.parseString(content);
            if (!element.isJsonObject()) {
                return null;
            }
            return encode(HEADER) + "." + encode(element.toString()) + ".";
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
