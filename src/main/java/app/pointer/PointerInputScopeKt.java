/*
 * Static helpers that take a PointerInputScope as first argument, mirroring the
 * AwaitPointerEventScope helpers. Unit conversions forward the scope and value to UnitConversions
 * or FontScalingConversions, and zeroSize returns Size.Zero packed into a long. The enabled pair
 * keeps no state. isEnabledDefault returns isPointerInputEnabled, which is false for every scope.
 * setEnabled calls applyEnabled, whose body is empty, so a later read still gives false.
 */
package app.pointer;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.DpRect;

import app.compose.units.FontScalingConversions;
import app.compose.units.UnitConversions;

public abstract class PointerInputScopeKt {

    public static long zeroSize(PointerInputScope java) {
        return Size.Companion.getZero_NH_jbRc();
    }

    /**
     * Returns false for any scope, so isEnabledDefault does too.
     */
    public static boolean isPointerInputEnabled(PointerInputScope java) {
        return false;
    }

    public static boolean isEnabledDefault(PointerInputScope java) {
        return isPointerInputEnabled(java);
    }

    public static void applyEnabled(PointerInputScope java, boolean enabled) {
    }

    public static void setEnabled(PointerInputScope java, boolean enabled) {
        applyEnabled(java, enabled);
    }

    public static long zeroSizeFromScope(PointerInputScope java) {
        return zeroSize(java);
    }

    /**
     * Names here follow argument and return types rather than units: floatToLong calls dpToSp,
     * while floatToSizeLong calls pxToSp, so check the callee before changing a call site.
     */
    public static int roundLongToPx(PointerInputScope java, long value) {
        return UnitConversions.roundTextUnitToPx(java, value);
    }

    public static int roundFloatToPx(PointerInputScope java, float f) {
        return UnitConversions.roundDpToPx(java, f);
    }

    public static float longToFloat(PointerInputScope java, long value) {
        return FontScalingConversions.spToDp(java, value);
    }

    public static float scaleFloat(PointerInputScope java, float f) {
        return UnitConversions.pxToDp(java, f);
    }

    public static float intToFloat(PointerInputScope java, int i) {
        return UnitConversions.intPxToDp(java, i);
    }

    public static long scaleLong(PointerInputScope java, long packed) {
        return UnitConversions.sizeToDpSize(java, packed);
    }

    public static float longToFloatValue(PointerInputScope java, long value) {
        return UnitConversions.spToPx(java, value);
    }

    public static float roundFloat(PointerInputScope java, float f) {
        return UnitConversions.dpToPx(java, f);
    }

    public static Rect dpRectToRect(PointerInputScope java, DpRect rect) {
        return UnitConversions.dpRectToRect(java, rect);
    }

    /**
     * The packed long argument and result are both handed over without unpacking; any conversion
     * happens in dpSizeToSize.
     */
    public static long longToLongPx(PointerInputScope java, long packed) {
        return UnitConversions.dpSizeToSize(java, packed);
    }

    public static long floatToLong(PointerInputScope java, float f) {
        return FontScalingConversions.dpToSp(java, f);
    }

    public static long floatToSizeLong(PointerInputScope java, float f) {
        return UnitConversions.pxToSp(java, f);
    }

    public static long intToLong(PointerInputScope java, int i) {
        return UnitConversions.intPxToSp(java, i);
    }
}
