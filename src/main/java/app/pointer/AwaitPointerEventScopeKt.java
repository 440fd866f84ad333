/*
 * Static helpers that take an AwaitPointerEventScope as first argument. Each unit conversion
 * passes the scope and value to UnitConversions or FontScalingConversions and returns the result
 * unchanged. The invoke helpers form chains, such as awaitInvokeDelegate to awaitInvoke to
 * invokeAwaitBlock, that end in block.invoke(scope, c). awaitPointerEventWithDefaults resolves an
 * omitted pass before calling awaitPointerEvent.
 */
package app.pointer;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.unit.DpRect;

import app.compose.units.FontScalingConversions;
import app.compose.units.UnitConversions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class AwaitPointerEventScopeKt {
    /**
     * Returns Size.Zero in its packed long form, whatever scope is passed.
     */
    public static long zeroSize(AwaitPointerEventScope java) {
        return Size.Companion.getZero_NH_jbRc();
    }

    public static Object awaitInvoke(
            AwaitPointerEventScope java,
            long ms,
            Function2 block,
            Continuation c) {
        return invokeAwaitBlock(java, ms, block, c);
    }

    public static Object awaitInvokeCompat(
            AwaitPointerEventScope java,
            long ms,
            Function2 block,
            Continuation c) {
        return invokeAwaitBlockCompat(java, ms, block, c);
    }

    /**
     * Runs the block with the scope as receiver and the caller's continuation. The block's result,
     * a value or a coroutine suspension marker, passes back up every wrapper unchanged.
     */
    public static Object invokeAwaitBlock(
            AwaitPointerEventScope java,
            long ms,
            Function2 block,
            Continuation c) {
        return block.invoke(java, c);
    }

    public static Object invokeAwaitBlockCompat(
            AwaitPointerEventScope java,
            long ms,
            Function2 block,
            Continuation c) {
        return block.invoke(java, c);
    }

    public static long zeroSizeFromScope(AwaitPointerEventScope java) {
        return zeroSize(java);
    }

    /**
     * Method names in this group describe parameter and return types, not units; the callee
     * decides the unit. For example, longToFloat calls spToDp while longToFloatValue calls spToPx.
     */
    public static int roundLongToPx(AwaitPointerEventScope java, long value) {
        return UnitConversions.roundTextUnitToPx(java, value);
    }

    public static int roundFloatToPx(AwaitPointerEventScope java, float f) {
        return UnitConversions.roundDpToPx(java, f);
    }

    public static float longToFloat(AwaitPointerEventScope java, long value) {
        return FontScalingConversions.spToDp(java, value);
    }

    public static float scaleFloat(AwaitPointerEventScope java, float f) {
        return UnitConversions.pxToDp(java, f);
    }

    public static float intToFloat(AwaitPointerEventScope java, int i) {
        return UnitConversions.intPxToDp(java, i);
    }

    public static long scaleLong(AwaitPointerEventScope java, long packed) {
        return UnitConversions.sizeToDpSize(java, packed);
    }

    public static float longToFloatValue(AwaitPointerEventScope java, long value) {
        return UnitConversions.spToPx(java, value);
    }

    public static float roundFloat(AwaitPointerEventScope java, float f) {
        return UnitConversions.dpToPx(java, f);
    }

    public static Rect dpRectToRect(AwaitPointerEventScope java, DpRect rect) {
        return UnitConversions.dpRectToRect(java, rect);
    }

    public static long longToLongPx(AwaitPointerEventScope java, long packed) {
        return UnitConversions.dpSizeToSize(java, packed);
    }

    public static long floatToLong(AwaitPointerEventScope java, float f) {
        return FontScalingConversions.dpToSp(java, f);
    }

    public static long floatToSizeLong(AwaitPointerEventScope java, float f) {
        return UnitConversions.pxToSp(java, f);
    }

    public static long intToLong(AwaitPointerEventScope java, int i) {
        return UnitConversions.intPxToSp(java, i);
    }

    /**
     * Adds one more forwarding level over awaitInvoke; the compat chain below mirrors it through
     * invokeAwaitBlockCompat.
     */
    public static Object awaitInvokeDelegate(
            AwaitPointerEventScope java,
            long ms,
            Function2 block,
            Continuation c) {
        return awaitInvoke(java, ms, block, c);
    }

    public static Object awaitInvokeDelegateCompat(
            AwaitPointerEventScope java,
            long ms,
            Function2 block,
            Continuation c) {
        return awaitInvokeCompat(java, ms, block, c);
    }

    /**
     * Bridge for calling awaitPointerEvent with Kotlin default arguments: bit 0 of i marks pass as
     * omitted.
     */
    public static Object awaitPointerEventWithDefaults(
            AwaitPointerEventScope java,
            PointerEventPass pass,
            Continuation c,
            int i,
            Object obj) {
        // Any non-null trailing object is rejected with UnsupportedOperationException before the
        // scope is touched.
        if (obj != null) {
            throw (new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent"));
        } else {
            // For example, i = 1 uses PointerEventPass.Main whatever pass holds, while i = 0 or i
            // = 2 keeps the given pass; other bits are ignored.
            PointerEventPass eventPass = (i & 1) != 0 ? PointerEventPass.Main : pass;
            return java.awaitPointerEvent(eventPass, c);
        }
    }
}
