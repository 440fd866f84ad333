/*
 * Confirms that a message was sent and offers the follow-ups. Its arguments choose one of three
 * screens, checked in order: a quotation request, an email verification, or otherwise a password
 * reset, whose body shows the address the mail went to. Only the password-reset screen can resend
 * the link, and every screen but the quotation offers to open a mail app. The confirm button
 * finishes the activity, and after a verification by someone not signed in it first starts the
 * account-created congratulations in a cleared task.
 */
package group.flowbird.mpp.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.MessageSentFragmentLayoutBinding
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch

/** The content of MessageSentActivity; the arguments are the activity's extras. */
class MessageSentFragment : ScreenTrackAbstractFragment() {

    private val messageBinding get() = binding as MessageSentFragmentLayoutBinding

    private val email get() = arguments?.getString(MessageSentActivity.EXTRA_EMAIL)
    private val login get() = arguments?.getString(MessageSentActivity.EXTRA_LOGIN)
    /**
     * Missing arguments or a missing extra read as false.
     */
    private val isEmailVerification get() = arguments?.getBoolean(MessageSentActivity.EXTRA_EMAIL_VERIFICATION) == true
    /**
     * Defaults to true: missing arguments give null and a missing extra gives the default true,
     * and neither equals false.
     */
    private val isSignedIn get() = arguments?.getBoolean(MessageSentActivity.EXTRA_SIGNED_IN, true) != false
    /**
     * A missing extra reads as 0 and missing arguments as null, so both mean not a quotation.
     */
    private val isQuotation get() = arguments?.getInt(CongratulationsActivity.FRAGMENT_PREVIOUS_BUNDLE_ID) == QUOTATION_ID

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        MessageSentFragmentLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(messageBinding) {
            when {
                // The quotation case wins even when the verification flag is also set.
                isQuotation -> {
                    tvTitleMessageSent.text = getTranslatedString(R.string.many_thanks)
                    tvBodyMessageSent.text = getTranslatedString(R.string.business_registration_quotation_key)
                }
                isEmailVerification -> {
                    tvTitleMessageSent.text = getTranslatedString(R.string.many_thanks)
                    tvBodyMessageSent.text = email
                    tvBodyMessageBelow.text = getTranslatedString(R.string.click_account_activation)
                }
                else -> {
                    tvTitleMessageSent.text = getTranslatedString(R.string.totem_forgot_password_message_sent_to)
                    tvBodyMessageSent.text = email
                    tvBodyMessageBelow.text = getTranslatedString(R.string.totem_forgot_password_message_sent)
                }
            }
            // Only a password reset can be asked for again, and only with the login it was sent for.
            tvResendMessage.isVisible = !isQuotation && !isEmailVerification && !login.isNullOrEmpty()
            tvResendMessage.text = getTranslatedString(R.string.resend_code)
            tvResendMessage.setOnClickListener { resendResetLink() }
            btnOpenMailApp.isVisible = !isQuotation
            btnOpenMailApp.setOnClickListener { openMailApp() }
            ivBackHeader.setOnClickListener { activity?.onBackPressed() }
            floatingBottomButton.root.text = getTranslatedString(R.string.ok)
            floatingBottomButton.root.setOnClickListener { onContinue() }
        }
    }

    private fun openMailApp() {
        // ACTION_MAIN with the email category opens the mail app's start screen rather than a
        // compose screen; NEW_TASK starts it in its own task.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the email category.
            displayMessage(R.string.error)
        }
    }

    private fun resendResetLink() {
        // Checked again here although the resend link is only visible with a non-empty login.
        val login = login ?: return
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // A success shows the same sent message again; errors go to the shared handler.
                when (val result = BaseRepository.safeApiCall { Rest.resetPassword(login) }) {
                    is HttpResult.Success -> displayMessage(R.string.totem_forgot_password_message_sent)
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun onContinue() {
        val activity = activity ?: return
        if (isEmailVerification && !isSignedIn) {
            // CLEAR_TASK together with NEW_TASK empties the current task, so the congratulations
            // screen becomes its only activity.
            startActivity(
                Intent(activity, CongratulationsActivity::class.java)
                    .putExtra(CongratulationsActivity.FRAGMENT_PREVIOUS_BUNDLE_ID, CongratulationFragment.KEY_ACCOUNT_CREATED)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
        // Runs in both cases, so this screen is finished even after the congratulations screen is
        // started.
        activity.finish()
    }

    companion object {
        /** Sent by the business registration after a quotation request. */
        private const val QUOTATION_ID = 105
    }
}
