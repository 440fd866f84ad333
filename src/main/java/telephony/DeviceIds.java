/*
 * Wraps TelephonyManager.getDeviceId for one SIM slot in a static, non-inlined method; it needs
 * READ_PHONE_STATE, may return null, and suppresses the permission lint, so callers must hold the
 * permission.
 */
package telephony;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

public abstract class DeviceIds {
    @DoNotInline
    @RequiresPermission("android.permission.READ_PHONE_STATE")
    @Nullable
    @SuppressLint("MissingPermission")
    public static String getDeviceIdForSlot(TelephonyManager telephonyManager, int slotIndex) {
        return telephonyManager.getDeviceId(slotIndex);
    }
}
