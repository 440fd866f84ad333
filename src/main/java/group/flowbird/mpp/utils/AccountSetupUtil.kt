package group.flowbird.mpp.utils

import android.content.Context

/**
 * Progress of the account set-up steps (rate plan, vehicle, billing address, payment), kept in
 * the app settings so an interrupted set-up resumes where it stopped.
 */
object AccountSetupUtil {
    private const val LAST_COMPLETED_STEP = "account_setup_last_completed_step"
    const val LAST_STEP = 3

    @JvmStatic
    fun saveLastCompletedStep(context: Context, step: Int) {
        context.getParkeonSharedPreference().edit().putInt(LAST_COMPLETED_STEP, step).apply()
    }

    @JvmStatic
    fun isAccountSetupFinished(context: Context): Boolean =
        context.getParkeonSharedPreference().getInt(LAST_COMPLETED_STEP, -1) >= LAST_STEP
}
