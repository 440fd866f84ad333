/*
 * Builds the social-network settings as a static list. It holds a single Facebook entry when
 * uiParams.isFacebookLoginEnabled is true, and is empty otherwise. Tapping the entry asks
 * screenManager to open AccountFacebookFragment by its canonical class name.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/**
 * Fragment to display social networks settings screen.
 */
class SocialNetworks(override val trackScreenNameResId: Int? = null) : BaseStaticListFragment() {

    override val headerStringResId: Int = R.string.suAccountBottom_title

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val list = ArrayList<ListItemModel>()
        if (uiParams.isFacebookLoginEnabled) {
            // When screenManager is null, the ?. call makes the tap do nothing.
            list.add(StaticListItemModel(R.drawable.ic_facebook_global, R.string.facebook_link_title, { ->
                screenManager?.goToFragment(AccountFacebookFragment::class.java.canonicalName)
            }, uiParams.primaryIcon100))
        }
        return list
    }
}
