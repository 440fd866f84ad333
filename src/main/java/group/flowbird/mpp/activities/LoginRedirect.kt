/*
 * Routes the app once login finishes. If a caller started login for a result and its class name
 * lacks "parking", the activity just finishes. Otherwise it builds a MainActivity intent and
 * copies the deep-link URI, the widget action extras and the screen-opening flags from the
 * launching intent. It then starts that intent with the task top cleared and finishes itself.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import group.flowbird.mpp.widget.FlowbirdWidget
import java.util.Locale

/** Forwards the login result to MainActivity, carrying over the launch extras. */
internal class LoginRedirect(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(openServices: Boolean) {
        val calling = activity.callingActivity
        if (calling != null) {
            val cls = calling.className
            // The match ignores case and uses a fixed locale. For example, a caller named
            // ...ParkingActivity falls through to the redirect, while any other caller simply gets
            // control back.
            if (cls == null || !cls.lowercase(Locale.US).contains("parking")) {
                activity.finish()
                return
            }
        }

        // When the launching intent has no extras, each of these values is null rather than the
        // given default.
        val expiredEmailVerification = activity.intent?.extras?.getBoolean("expired_email_verification", false)
        val openRatePlanScreen = activity.intent?.extras?.getBoolean("open_rate_plan_screen", false)
        val openEvSummaryScreen = activity.intent?.extras?.getString("open_ev_summary_screen", null)
        val openInvoiceHistoryScreen = activity.intent?.extras?.getBoolean("open_invoice_history_screen", false)
        val openSessionHistoryScreen = activity.intent?.extras?.getBoolean("open_session_history_screen", false)
        val openActiveSessionScreen = activity.intent?.extras?.getBoolean("open_session_active_screen", false)
        val openVehicleDetailWithId = activity.intent?.extras?.getString("open_vehicle_detail_with_id")
        val openPurchaseParkFromPrice = activity.intent.extras?.getString("open_purchase_ticket_park", null)
        val openPurchasePosFromPrice = activity.intent.extras?.getString("open_purchase_ticket_pos", null)

        val mainIntent = Intent(activity, MainActivity::class.java)
        // A deep-link URI brings along all of the launching intent's extras. Later putExtra calls
        // overwrite any keys with the same name.
        val uri = activity.intent.data
        if (uri != null) {
            mainIntent.data = uri
            mainIntent.putExtras(activity.intent)
        }

        var sessionActiveSession = false
        var sessionHistorySession = false
        mainIntent.putExtra("open_services", openServices)

        // Every widget action key is copied. A session flag is set only when that extra's string
        // value equals its own key name.
        for (key in FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET) {
            if (copyWidgetExtra(activity, mainIntent, key)) {
                if (key == "openHistorySessionsFromWidget" && "openHistorySessionsFromWidget" == activity.intent.extras?.getString(key)) {
                    sessionHistorySession = true
                } else if (key == "openActiveSessionsFromWidget" && "openActiveSessionsFromWidget" == activity.intent.extras?.getString(key)) {
                    sessionActiveSession = true
                }
            }
        }

        openPurchaseParkFromPrice?.let { mainIntent.putExtra("open_purchase_ticket_park", it) }
        openPurchasePosFromPrice?.let { mainIntent.putExtra("open_purchase_ticket_pos", it) }
        mainIntent.putExtra("expired_email_verification", expiredEmailVerification)
        mainIntent.putExtra("open_rate_plan_screen", openRatePlanScreen)
        mainIntent.putExtra("open_ev_summary_screen", openEvSummaryScreen)
        mainIntent.putExtra("open_invoice_history_screen", openInvoiceHistoryScreen)
        // Either source opens the screen. For example, open_session_history_screen absent but
        // openHistorySessionsFromWidget holding its own name gives true.
        mainIntent.putExtra("open_session_history_screen", openSessionHistoryScreen == true || sessionHistorySession)
        mainIntent.putExtra("open_session_active_screen", openActiveSessionScreen == true || sessionActiveSession)
        mainIntent.putExtra("open_vehicle_detail_with_id", openVehicleDetailWithId)

        // CLEAR_TOP reuses an existing MainActivity in the task and finishes the activities above
        // it.
        activity.startActivity(
            mainIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
            ),
        )
        activity.finish()
    }

    companion object {
        /**
         * Writes the key into target even when the source lacks it, with a null string value. The
         * return value says whether the source really contained the key. If the launching intent
         * or its extras is null, it returns false and writes nothing.
         */
        private fun copyWidgetExtra(activity: LoginActivity, target: Intent, action: String): Boolean {
            val source = activity.intent ?: return false
            val extras = source.extras ?: return false
            val has = extras.containsKey(action)
            target.putExtra(action, source.getStringExtra(action))
            return has
        }
    }
}
