/*
 * Hosts the events pager with a single page, the event list, plus a header that opens the city
 * picker for events. The base class builds the pages from getPagesWithNames. With one page, tab
 * selection and the options menu need no handling, so those hooks are empty. The header click goes
 * through the static onViewClick, which needs only the activity.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.EventsViewPagerBinding
import group.flowbird.mpp.fragments.BaseViewPagerFragment

/**
 * The events tab of the main screen. Its header opens the city picker, whose choice reloads the
 * event list.
 */
class EventsViewPagerFragment : BaseViewPagerFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        EventsViewPagerBinding.inflate(inflater, container, false)

    /**
     * One page labelled with the reservation string; the base pairs each fragment with its title
     * resource.
     */
    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> =
        arrayListOf(EventsListFragment() to R.string.reservation_label_main)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with((binding as EventsViewPagerBinding).labelsParent) {
            title.text = getTranslatedString(R.string.settings_row_title_choose_default_city)
            // The header reacts only inside an AbstractActivity; in any other host the tap does
            // nothing.
            root.setOnClickListener { v -> (activity as? AbstractActivity)?.let { onViewClick(it, v) } }
        }
    }

    override fun onTabSelected(position: Int) {
    }

    override fun updateOptionMenu(menu: Menu) {
    }

    companion object {
        @JvmStatic
        fun onViewClick(activity: AbstractActivity, view: View) {
            // Opens the picker with no arguments and passes false as the navigation flag.
            activity.goToFragment(CityPickerForEventsFragment::class.java.canonicalName, null, false)
        }
    }
}
