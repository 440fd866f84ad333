/*
 * Modifier operations for a single Modifier.Element: the any and all checks apply the predicate
 * once to the element, the folds call operation once, and concatModifier joins through
 * ModifierUtil.combine.
 */
package ui.modifier;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ModifierElementFunctions {
   public static final Modifier concatModifier(Modifier.Element $this_then, Modifier other) {
      return ModifierUtil.combine((Modifier)$this_then, other);
   }

   public static boolean predicateAny(Modifier.Element $this_any, Function1 predicate) {
      // The predicate must return a non-null Boolean, since a null result fails on unboxing.
      return ((Boolean)predicate.invoke($this_any)).booleanValue();
   }

   public static boolean predicateAll(Modifier.Element $this_all, Function1 predicate) {
      return ((Boolean)predicate.invoke($this_all)).booleanValue();
   }

   public static Object foldLeft(Modifier.Element $this_foldIn, Object initial, Function2 operation) {
      // Fold in passes (accumulator, element); with operation (a, e) -> a + 1 and initial 0, the
      // result is 1.
      return operation.invoke(initial, $this_foldIn);
   }

   public static Object foldRight(Modifier.Element $this_foldOut, Object initial, Function2 operation) {
      // Fold out reverses the argument order to (element, accumulator).
      return operation.invoke($this_foldOut, initial);
   }

   /**
    * Each method ending in Of only forwards to its counterpart above.
    */
   public static boolean anyOf(Modifier.Element $receiver, Function1 predicate) {
      return predicateAny($receiver, predicate);
   }

   public static boolean allOf(Modifier.Element $receiver, Function1 predicate) {
      return predicateAll($receiver, predicate);
   }

   public static Object foldLeftOf(Modifier.Element $receiver, Object initial, Function2 operation) {
      return foldLeft($receiver, initial, operation);
   }

   public static Object foldRightOf(Modifier.Element $receiver, Object initial, Function2 operation) {
      return foldRight($receiver, initial, operation);
   }
}
