package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/** Base of the account menus: a static list whose common entry is the preferences (notifications) screen. */
abstract class SpecificAccountListFragment : BaseStaticListFragment() {

    /** A getter, so every access builds a new item with a fresh click handler. */
    protected val notificationItem: StaticListItemModel
        get() = StaticListItemModel(
            R.drawable.ic_fcm_notification,
            R.string.my_preferences_screen_header_title,
            { screenManager?.goToFragment(PreferenceListFragment::class.java.canonicalName) },
            uiParams.primaryIcon100
        )

    override fun initList(country: Country?): ArrayList<ListItemModel> = arrayListOf(notificationItem)
}
