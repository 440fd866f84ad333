package group.flowbird.mpp.enumeration

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

/** Map filter screen variants of a deployment country: the screen to open and how it hides map objects. */
enum class FilterStyle(val correspondingFragmentCanonicalName: String, val filterObject: FilterObject?) {
    DEFAULT("group.flowbird.mpp.fragments.ArriveFiltersFragment", FilterObject.BY_ZONE_CLASS),
    SMART_DELIVERY("group.flowbird.mpp.fragments.BetalaPFiltersFragment", FilterObject.BY_ZONE_CLASS);

    /** [hidingPredicate] tells whether a map object is hidden under the enabled filters. */
    class FilterObject(val hidingPredicate: ((BaseGoogleMapObject, Set<MapFilter>) -> Boolean)?) {
        companion object {
            private val classFilters = mapOf(
                PosClassType.ON_STREET to MapFilter.ON_STREET,
                PosClassType.OFF_STREET to MapFilter.OFF_STREET,
                PosClassType.EV_CHARGING to MapFilter.EV_CHARGING,
                PosClassType.ACCESSIBLE to MapFilter.ACCESSIBLE,
                PosClassType.BUS to MapFilter.BUSES,
                PosClassType.SERVICE_DAYS to MapFilter.SERVICE_DAYS,
                PosClassType.SMART_DELIVERY to MapFilter.DELIVERY_ZONES,
            )

            /** With zone-type filters chosen, zones of the other types are hidden; other objects always show. */
            val BY_ZONE_CLASS = FilterObject { item, enabled ->
                val chosen = enabled.filterTo(HashSet()) { it in classFilters.values }
                item is Pos && chosen.isNotEmpty() && classFilters[item.cls] !in chosen
            }
        }
    }
}
