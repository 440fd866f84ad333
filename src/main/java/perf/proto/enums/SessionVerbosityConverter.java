/*
 * Turns the stored Integer of a repeated SessionVerbosity field into its enum constant, using
 * SESSION_VERBOSITY_NONE when the number has no constant.
 */
package perf.proto.enums;

import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.protobuf.Internal;

public final class SessionVerbosityConverter implements Internal.ListAdapter.Converter {
    @Override
    public final Object convert(Object obj) {
        SessionVerbosity forNumber = SessionVerbosity.forNumber(((Integer) obj).intValue());
        return forNumber == null ? SessionVerbosity.SESSION_VERBOSITY_NONE : forNumber;
    }
}
