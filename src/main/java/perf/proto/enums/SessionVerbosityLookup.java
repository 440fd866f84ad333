/*
 * Maps a wire number to its SessionVerbosity for protobuf lite; for unknown numbers forNumber
 * gives null.
 */
package perf.proto.enums;

import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.protobuf.Internal;

public final class SessionVerbosityLookup implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return SessionVerbosity.forNumber(number);
    }
}
