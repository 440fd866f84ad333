package group.flowbird.mpp.utils

import android.content.Context

/**
 * The device's push token, as last received from the push service.
 */
object PushUtils {
    private const val PUSH_TOKEN = "push_token"

    @JvmStatic
    fun savePushToken(context: Context, token: String?) {
        context.getParkeonSharedPreference().edit().putString(PUSH_TOKEN, token).apply()
    }

    @JvmStatic
    fun getPushToken(context: Context): String? = context.getParkeonSharedPreference().getString(PUSH_TOKEN, null)
}
