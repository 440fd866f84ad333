/*
 * Handles the SMS Retriever broadcast and forwards the result through NotificationCenter. On
 * success it sends the consent intent under 222 when present, otherwise the raw extras under 223.
 * A timeout is only logged, and other status codes are ignored.
 */
package group.flowbird.mpp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import group.flowbird.mpp.utils.NotificationCenter

class SmsBroadcastReciever : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {

            // Up to API 33 the untyped getParcelable is used with casts; above that, the typed
            // overload is used.
            val (status, consentIntent) = if (Build.VERSION.SDK_INT <= 33) {
                intent.extras?.getParcelable(SmsRetriever.EXTRA_STATUS) as Status? to intent.extras?.getParcelable(
                    SmsRetriever.EXTRA_CONSENT_INTENT
                ) as Intent?
            } else {
                intent.extras?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java) to
                    intent.extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
            }


            // A missing status extra gives null, which matches neither branch, so the broadcast is
            // ignored.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    if (consentIntent != null) {
                        NotificationCenter.notify(222, consentIntent)
                    } else {
                        NotificationCenter.notify(223, intent.extras)
                    }
                }

                CommonStatusCodes.TIMEOUT -> {
                    // Timeout occurred
                    Log.d("SmsBroadcastReciever", "SMS retriever is expired!")
                }
            }
        }
    }
}
