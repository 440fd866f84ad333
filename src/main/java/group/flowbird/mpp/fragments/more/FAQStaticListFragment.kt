/*
 * Builds the help list as two rows, on-street and off-street. Each row opens the country's help
 * link through the web view base's onUrlClick. Both rows use the same icon and tint, and they
 * differ only in title and link.
 */
package group.flowbird.mpp.fragments.more

import group.flowbird.mpp.R
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/** The help pages, on-street and off-street; a missing link opens the general help domain. */
class FAQStaticListFragment : WebViewStaticListFragment() {

    override val headerStringResId: Int = R.string.faq_list_title

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        // Read once per build and used by each row whose country link is null, or when there is no
        // country at all.
        val fallback = getTranslatedString(R.string.dot_wildcard_domain_name)
        return arrayListOf(
            StaticListItemModel(R.drawable.ic_primary_vector_100_transaction_off_street, R.string.enter_onstreet,
                { onUrlClick(country?.faqOnStreet ?: fallback) }, uiParams.primaryIcon100),
            StaticListItemModel(R.drawable.ic_primary_vector_100_transaction_off_street, R.string.enter_offstreet,
                { onUrlClick(country?.faqOffStreet ?: fallback) }, uiParams.primaryIcon100),
        )
    }
}
