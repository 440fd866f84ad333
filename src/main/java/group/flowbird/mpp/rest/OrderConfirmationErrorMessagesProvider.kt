package group.flowbird.mpp.rest

import android.content.Context
import androidx.annotation.StringRes
import group.flowbird.mpp.R

/**
 * The text of an order confirmation error: a session already running (its OK leads to the ongoing
 * tickets), a missing payment method (its OK leads to a new card), else the error's own.
 */
object OrderConfirmationErrorMessagesProvider {

    private val messages = mapOf(
        "session is already running" to R.string.abstract_summary,
        "sessions must be stopped first" to R.string.abstract_summary_2,
        "payment method" to R.string.abstract_summary_4,
    )

    @StringRes
    fun getUserErrorResId(context: Context, rawMessage: String, errorCode: Int): Int =
        UserErrorProvider.getUserErrorMessageResID(rawMessage, errorCode, messages)
}
