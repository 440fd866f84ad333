/*
 * Wraps one product object and reads its fields through the inherited key map. Plain fields come
 * from getString. The layout text is mapped to a LayoutType, which also picks the class that
 * getOptions builds. Parameters come from the "parameters" array and their chosen values from the
 * "values" object keyed by parameter code; getParametersListPair and
 * getParametersWithValueOrDefault join the two, the second falling back to each parameter's
 * default value. setPrice and setFormattedPrice write into the same map, so later reads and
 * getJsonDataAsString show the new values.
 */
package lordeno.response.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import lordeno.response.json.TicketingResponseData;
import lordeno.response.model.datablock.options.HttpLinkSpecialParams;
import lordeno.response.model.options.DefaultValuesOption;

/**
 * A product, proposal or service of the ticketing server. Its "parameters" describe what the user
 * sets, "values" holds the value chosen for each parameter code.
 */
public class Product extends TicketingResponseData {

    public Product(@Nullable String jsonData) {
        super(jsonData);
    }

    @Nullable
    public String getId() {
        return getString("id");
    }

    @Nullable
    public String getCode() {
        return getString("code");
    }

    @Nullable
    public String getName() {
        return getString("name");
    }

    @Nullable
    public String getLabel() {
        return getString("label");
    }

    @Nullable
    public String getType() {
        return getString("type");
    }

    @Nullable
    public String getCategory() {
        return getString("category");
    }

    @Nullable
    public String getServiceMainCategory() {
        return getString("mainCategory");
    }

    @Nullable
    public String getLayoutType() {
        return getString("layout");
    }

    public LayoutType getLayout() {
        // Matching uppercases the text, so "http_link" gives HTTP_LINK; an absent or unknown
        // layout gives DEFAULT.
        return LayoutType.Factory.INSTANCE.getType(getLayoutType());
    }

    @Nullable
    public String getImageSmall() {
        return getString("imageSmall");
    }

    @Nullable
    public String getImageBig() {
        return getString("imageBig");
    }

    @Nullable
    public String getDescriptionSmall() {
        return getString("descriptionSmall");
    }

    @Nullable
    public String getDescriptionBig() {
        return getString("descriptionBig");
    }

    @Nullable
    public String getPrice() {
        return getString("price");
    }

    public void setPrice(@Nullable String price) {
        setString("price", price);
    }

    @Nullable
    public String getFormattedPrice() {
        return getString("formattedPrice");
    }

    public void setFormattedPrice(@Nullable String formattedPrice) {
        setString("formattedPrice", formattedPrice);
    }

    @Nullable
    public String getCurrency() {
        return getString("currency");
    }

    @Nullable
    public String getOperatorId() {
        return getString("operatorId");
    }

    @Nullable
    public String getThirdPartyAdapterId() {
        return getString("thirdPartyAdapterId");
    }

    public boolean hasDynamicParams() {
        // Only "true" in any case gives true; a missing key or text such as "yes" gives false.
        return Boolean.parseBoolean(getString("dynamicParams"));
    }

    /** The product's options; those of a web link product are read as {@link HttpLinkSpecialParams}. */
    @Nullable
    public TicketingResponseData getOptions() {
        JsonObject options = getDataJsonObject("options");
        if (options == null) {
            return null;
        }
        // The options text is reparsed on every call; only the HTTP_LINK layout gets the url and
        // publicationDate getters.
        return getLayout() == LayoutType.HTTP_LINK
                ? new HttpLinkSpecialParams(options.toString())
                : new TicketingResponseData(options.toString());
    }

    public List<Parameters> getParameters() {
        // Array entries that are not objects are skipped by getList.
        return getList("parameters", Parameters::new);
    }

    @Nullable
    public String getParameterValue(String code) {
        JsonObject values = getDataJsonObject("values");
        // An array value comes back as its JSON text, for example ["a","b"], not joined by commas.
        return values == null ? null : new TicketingResponseData(values.toString()).getString(code);
    }

    /** Each parameter with its value; null when the product has no parameters. */
    @Nullable
    public List<Pair<Parameters, String>> getParametersListPair() {
        // A missing or non-array "parameters" key gives null, while an empty array gives an empty
        // list.
        if (getArray("parameters") == null) {
            return null;
        }
        List<Pair<Parameters, String>> pairs = new ArrayList<>();
        for (Parameters parameter : getParameters()) {
            String code = parameter.getCode();
            String value = code == null ? null : getParameterValue(code);
            // A parameter without a code or without a value is paired with "" rather than null.
            pairs.add(new Pair<>(parameter, value == null ? "" : value));
        }
        return pairs;
    }

    /** Each parameter with its chosen value (choices joined by ","), else its default value. */
    public List<Pair<Parameters, String>> getParametersWithValueOrDefault() {
        JsonObject values = getDataJsonObject("values");
        List<Pair<Parameters, String>> pairs = new ArrayList<>();
        for (Parameters parameter : getParameters()) {
            String code = parameter.getCode();
            // A missing "values" object or a parameter without a code counts as no value and takes
            // the default below.
            JsonElement value = values == null || code == null ? null : values.get(code);
            String text;
            // Choices are joined by commas without spaces, so ["A","B"] gives "A,B"; an empty
            // array gives "" rather than the default.
            if (value instanceof JsonArray) {
                StringBuilder choices = new StringBuilder();
                for (JsonElement choice : (JsonArray) value) {
                    if (choices.length() > 0) {
                        choices.append(',');
                    }
                    choices.append(choice instanceof JsonPrimitive ? ((JsonPrimitive) choice).getContent() : choice.toString());
                }
                text = choices.toString();
            } else if (value instanceof JsonPrimitive && !(value instanceof JsonNull)) {
                text = ((JsonPrimitive) value).getContent();
            } else {
                // defaultValue is null when the options carry no "defaultValue" key, so text can
                // be null in the pair.
                text = parameter.getDefaultValueOptions(DefaultValuesOption::new).getDefaultValue();
            }
            pairs.add(new Pair<>(parameter, text));
        }
        return pairs;
    }

    public List<LinkedService> getLinkedServices() {
        return getList("linkedServices", LinkedService::new);
    }
}
