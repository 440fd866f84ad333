/*
 * Holds the default MapEntryLite for protobuf lite map fields with a STRING key and an INT64
 * value, built once when the class loads.
 */
package perf.proto.enums;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringInt64Entries {
    public static final MapEntryLite<String, Long> defaultEntry;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        defaultEntry = MapEntryLite.newDefaultInstance(fieldType, "", WireFormat.FieldType.INT64, 0L);
    }
}
