/*
 * Lets protobuf map a wire number to its LogSeverity constant; forNumber gives null for numbers
 * with no constant.
 */
package app.enums;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityLiteMap implements Internal.EnumLiteMap<LogSeverity> {
  @Override
  public LogSeverity findValueByNumber(int number) {
    return LogSeverity.forNumber(number);
  }
}
