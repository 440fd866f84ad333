/*
 * Reports a wire number as in range only when SessionVerbosity.forNumber finds a constant for it;
 * INSTANCE is one stateless shared verifier.
 */
package perf.proto.enums;

import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.protobuf.Internal;

public final class SessionVerbosityVerifier implements Internal.EnumVerifier {

    public static final SessionVerbosityVerifier INSTANCE = new SessionVerbosityVerifier();

    @Override
    public final boolean isInRange(int number) {
        return SessionVerbosity.forNumber(number) != null;
    }
}
