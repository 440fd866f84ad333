/*
 * Shows the account's notification channel rows under the activity's default toolbar and sends a
 * tap on each row to its reminder screen. Each row gets an AccountNotificationClickListener built
 * with this fragment and the row's index. The static companion handlers receive the fragment
 * explicitly and open the e-mail, SMS or push reminder screen through screenManager, by class name
 * and with no arguments.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.account.listeners.AccountNotificationClickListener
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.NotificationsSetupBinding

/** The notification channels of the account (email, SMS, push); each row opens its reminder screen. */
open class BaseAccountNotificationFragment : HeaderAbstractFragment() {

    /**
     * The cast holds only while the binding is the one initViewBinding inflated. It is public so
     * subclasses can reach the toolbar and rows.
     */
    val notificationsBinding: NotificationsSetupBinding
        get() = binding as NotificationsSetupBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return NotificationsSetupBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AbstractActivity)?.setDefaultToolbar(notificationsBinding.toolbar.root)
        with(notificationsBinding) {
            // Index 0 is the e-mail row, 1 the SMS row and 2 the push row. The SMS listener sits
            // on a whole layout, while the other two sit on text views.
            emailNotificationsTextView.setOnClickListener(AccountNotificationClickListener(this@BaseAccountNotificationFragment, 0))
            smsNotificationLayout.setOnClickListener(AccountNotificationClickListener(this@BaseAccountNotificationFragment, 1))
            pushNotificationsTextView.setOnClickListener(AccountNotificationClickListener(this@BaseAccountNotificationFragment, 2))
        }
    }

    /**
     * Each handler does nothing when screenManager is null. All three pass the same null arguments
     * and false flag and differ only in the target class.
     */
    companion object {
        @JvmStatic
        fun onEmailNotificationClick(fragment: BaseAccountNotificationFragment, v: View) {
            fragment.screenManager?.goToFragment(EmailReminderFragment::class.java.canonicalName, null, false)
        }

        @JvmStatic
        fun onSmsNotificationClick(fragment: BaseAccountNotificationFragment, v: View) {
            fragment.screenManager?.goToFragment(SMSReminderFragment::class.java.canonicalName, null, false)
        }

        @JvmStatic
        fun onPushNotificationClick(fragment: BaseAccountNotificationFragment, v: View) {
            fragment.screenManager?.goToFragment(PushReminderFragment::class.java.canonicalName, null, false)
        }
    }
}
