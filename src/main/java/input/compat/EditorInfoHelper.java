/*
 * Static forwarders to EditorInfo and PackageManager methods that exist only on newer Android
 * releases, so callers need an API level check first.
 */
package input.compat;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {
   public static final boolean isAutoRevokeNotWhitelisted(Context context) {
      // Returns true when the app is not exempt from automatic permission revocation, the inverse
      // of the platform answer.
      return !context.getPackageManager().isAutoRevokeWhitelisted();
   }

   public static final CharSequence getInitialSelectedText(EditorInfo $this$initialSelectedTextCompat, int flags) {
      return $this$initialSelectedTextCompat.getInitialSelectedText(flags);
   }

   public static final CharSequence getInitialTextAfterCursor(EditorInfo $this$initialTextAfterCursorCompat, int n, int flags) {
      return $this$initialTextAfterCursorCompat.getInitialTextAfterCursor(n, flags);
   }

   public static final CharSequence getInitialTextBeforeCursor(EditorInfo $this$initialTextBeforeCursorCompat, int n, int flags) {
      return $this$initialTextBeforeCursorCompat.getInitialTextBeforeCursor(n, flags);
   }

   /**
    * The platform keeps subText with the selection inside it, and the three getters above read the
    * text before, at and after the cursor from it.
    */
   public static final void setInitialSurroundingSubText(EditorInfo $this$setInitialSurroundingSubText, CharSequence subText, int selection) {
      $this$setInitialSurroundingSubText.setInitialSurroundingSubText(subText, selection);
   }
}
