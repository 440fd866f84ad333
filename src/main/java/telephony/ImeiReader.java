/*
 * Static, non-inlined wrapper around TelephonyManager.getImei; it needs READ_PHONE_STATE, may
 * return null, and suppresses the permission lint, so callers must check it.
 */
package telephony;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

public abstract class ImeiReader {
    @DoNotInline
    @RequiresPermission("android.permission.READ_PHONE_STATE")
    @Nullable
    @SuppressLint("MissingPermission")
    public static String getImei(TelephonyManager telephonyManager) {
        return telephonyManager.getImei();
    }
}
