package group.flowbird.mpp.data

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.concurrent.TimeUnit

data class AppRater(
    var boughtTicketsCount: Int,
    var lastRateUsShowedTimeStamp: Long,
) {
    /**
     * Asks for an in-app review once enough tickets were bought and the configured number of days
     * passed since the last request; the request time is kept for the caller to save.
     */
    fun showInAppReview(activity: Activity, uiParams: UiParams) {
        if (!uiParams.isShowRateUsEnabled || boughtTicketsCount < BOUGHT_TICKETS_FOR_REVIEW) return
        val now = System.currentTimeMillis()
        if (now - lastRateUsShowedTimeStamp < TimeUnit.DAYS.toMillis(uiParams.rateUsDaysDelayValue.toLong())) return
        lastRateUsShowedTimeStamp = now
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task -> onReviewFlowRequested(manager, activity, task) }
    }

    companion object {
        const val BOUGHT_TICKETS_FOR_REVIEW = 5

        @JvmStatic
        fun onReviewFlowRequested(manager: ReviewManager, activity: Activity, task: Task<ReviewInfo>) {
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
