/*
 * Gives a view-pager base its layout and three tab pages. Each page is a new reminder fragment
 * paired with its title string resource, in push, SMS and e-mail order. Tab selection and menu
 * updates do nothing here.
 */
package group.flowbird.mpp.fragments.account

import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ParkingSessionRemindersFragmentBinding
import group.flowbird.mpp.fragments.BaseViewPagerFragment

/**
 * The parking session reminders, one tab per channel: push, SMS and e-mail.
 */
class ParkingSessionRemindersFragment : BaseViewPagerFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ParkingSessionRemindersFragmentBinding.inflate(inflater, container, false)

    /**
     * Builds new fragment instances every time it is called.
     */
    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> = arrayListOf(
        PushReminderFragment() to R.string.push_reminder,
        SMSReminderFragment() to R.string.smsreminder,
        EmailReminderFragment() to R.string.email
    )

    override fun onTabSelected(position: Int) {
    }

    override fun updateOptionMenu(menu: Menu) {
    }
}
