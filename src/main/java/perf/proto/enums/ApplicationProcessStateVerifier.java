/*
 * Tells protobuf lite whether a wire number names a known ApplicationProcessState by checking that
 * forNumber finds a constant; the shared INSTANCE holds no state.
 */
package perf.proto.enums;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.protobuf.Internal;

public final class ApplicationProcessStateVerifier implements Internal.EnumVerifier {

    public static final ApplicationProcessStateVerifier INSTANCE = new ApplicationProcessStateVerifier();

    @Override
    public final boolean isInRange(int number) {
        return ApplicationProcessState.forNumber(number) != null;
    }
}
