/*
 * Tells protobuf whether a wire number names a LogSeverity constant by checking that forNumber
 * finds one. INSTANCE holds no state, so one instance can be shared.
 */
package app.enums;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityRangeVerifier implements Internal.EnumVerifier {
  public static final LogSeverityRangeVerifier INSTANCE = new LogSeverityRangeVerifier();
  @Override
  public boolean isInRange(int number) {
    return LogSeverity.forNumber(number) != null;
  }
}
