/*
 * Shows the base class's notification channel screen as it is, adding nothing.
 */
package group.flowbird.mpp.fragments.account

class AccountNotificationsFragment : BaseAccountNotificationFragment()
