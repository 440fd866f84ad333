/*
 * Provides a shared default MapEntryLite for string-to-string protobuf lite map fields; the one
 * fieldType local serves as both key type and value type.
 */
package perf.proto.enums;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringStringEntryHolder {
    public static final MapEntryLite<String, String> defaultEntry;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
