/*
 * Joins two Modifiers, with chain forwarding to combine.
 */
package ui.modifier;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

public abstract class ModifierUtil {
   static {
      Modifier.Companion companion = Modifier.Companion;
   }

   public static final Modifier chain (Modifier $this_then, Modifier other) {
      return combine($this_then, other);
   }

   public static Modifier combine (Modifier $this$combine, Modifier other) {
      // When other is the empty Modifier.Companion, the receiver is returned as it is; otherwise
      // both go into a CombinedModifier, receiver first.
      if(other == Modifier.Companion) $this$combine = $this$combine; else $this$combine = (Modifier)(new CombinedModifier($this$combine, other));
      return $this$combine;
   }
}
