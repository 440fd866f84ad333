/*
 * Maps a wire number to its ApplicationProcessState for protobuf lite, returning null when
 * forNumber finds no constant for it.
 */
package perf.proto.enums;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.protobuf.Internal;

public final class ApplicationProcessStateLookup implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return ApplicationProcessState.forNumber(number);
    }
}
