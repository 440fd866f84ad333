package group.flowbird.easytick.sdk.datablock.token.parser;

/** Reads the fields that a data block's token carries. */
public interface DataBlockTokenParser {
    /** The field as text (an object or array as its JSON), or null when absent. */
    String getStringByKey(String key);

    /** All the fields, as a JSON object. */
    String getJson();
}
