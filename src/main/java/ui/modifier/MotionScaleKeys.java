/*
 * Returns MotionDurationScale's shared context Key and ignores the receiver.
 */
package ui.modifier;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;

public abstract class MotionScaleKeys {
   public static final CoroutineContext.Key getKey(MotionDurationScale $this$Key) {
      return MotionDurationScale.Key;
   }
}
