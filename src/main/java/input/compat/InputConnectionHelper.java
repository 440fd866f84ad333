/*
 * Forwards commitContent unchanged and returns the connection's answer.
 */
package input.compat;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.DoNotInline;

public abstract class InputConnectionHelper {
   @DoNotInline
   public static boolean commitContent(InputConnection inputConnection, InputContentInfo inputContentInfo, int flags, Bundle opts) {
      return inputConnection.commitContent(inputContentInfo, flags, opts);
   }
}
