/*
 * Builds the legal rows for the country: a contract row when an EULA link exists and a privacy row
 * when a privacy link exists. Each row opens its own link through onUrlClick, and the list is
 * empty when the country has neither link.
 */
package group.flowbird.mpp.fragments.more

import group.flowbird.mpp.R
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/** The country's legal documents (terms of use and privacy policy), one row each. */
class LegalReferencesListFragment : WebViewStaticListFragment() {

    override val headerStringResId: Int = R.string.menu_legal_references

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val items = arrayListOf<ListItemModel>()
        // Rows are only added for links that are not null, and they always come in this order:
        // contract, then privacy.
        getEulaUrl(country)?.let { url ->
            items += StaticListItemModel(R.mipmap.ic_parking_contract, R.string.parking_contract, { onUrlClick(url) }, uiParams.primaryIcon100)
        }
        getPrivacyUrl(country)?.let { url ->
            items += StaticListItemModel(R.mipmap.ic_terms_conditions, R.string.policy_and_conditions, { onUrlClick(url) }, uiParams.primaryIcon100)
        }
        return items
    }
}
