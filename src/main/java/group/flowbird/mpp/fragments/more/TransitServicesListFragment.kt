/*
 * Builds one row for each transit link the country defines, in this order: ferry, bus, scooter.
 * Links that are null or blank are dropped, so the list may be empty, and each row opens its link
 * through onUrlClick.
 */
package group.flowbird.mpp.fragments.more

import group.flowbird.mpp.R
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country

/** The country's partner transit services; a row for each one that has a link. */
class TransitServicesListFragment : WebViewStaticListFragment() {

    override val headerStringResId: Int = R.string.transit_services_list

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val services = listOf(
            R.string.transit_service_ferry to country?.bayCruisesFerry,
            R.string.transit_service_bus to country?.ecatBusService,
            R.string.transit_service_scooter to country?.birdScooter,
        )
        // The label stays a string resource id; the filter comes first, so a tapped row never gets
        // a blank link.
        return services.filter { !it.second.isNullOrBlank() }.mapTo(arrayListOf()) { (label, url) ->
            StaticListItemModel(R.mipmap.ic_terms_conditions, label, { onUrlClick(url) }, uiParams.primaryIcon100)
        }
    }
}
