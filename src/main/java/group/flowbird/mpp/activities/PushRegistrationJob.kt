/*
 * Fetches the Firebase messaging token, then hands control back to the login activity. A failed,
 * cancelled, empty or already registered token continues with the plain login. Any other token is
 * saved locally and passed along to saveC2dmTokenAndLogin.
 */
package group.flowbird.mpp.activities

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.PushUtils

internal class PushRegistrationJob(
    private val activity: LoginActivity,
    private val model: CustomerModel,
) {
    fun run() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> onTokenComplete(activity, model, task) }
            .addOnCanceledListener { onTokenCanceled(activity, model) }
    }

    companion object {
        fun onTokenComplete(activity: LoginActivity, model: CustomerModel, task: Task<String>) {
            if (!task.isSuccessful) {
                task.exception?.printStackTrace()
                activity.proceedWithLogin(model)
                return
            }

            val pushToken = task.result
            val alreadyRegistered = pushToken != null && model.pushToken == pushToken
            val mustRefresh = pushToken != null && model.isNeedsPushTokenUpdate
            // Example: a token equal to model.pushToken with no update flag skips saving. When the
            // update flag is set, even an unchanged token is saved and sent again.
            if (pushToken == null || pushToken.isEmpty() || (!mustRefresh && alreadyRegistered)) {
                activity.proceedWithLogin(model)
                return
            }

            PushUtils.savePushToken(activity, pushToken)
            activity.saveC2dmTokenAndLogin(model, pushToken)
        }

        fun onTokenCanceled(activity: LoginActivity, model: CustomerModel) {
            activity.proceedWithLogin(model)
        }
    }
}
