/*
 * Classifies a section's type name into a link kind.
 */
package group.flowbird.mpp.model.snow

enum class InformationLinkClass(val typeName: String?) {
    EXTERNAL_MAP_LINK("externalMapLink"),
    LINK("link");

    companion object {
        fun getInformationLinkClass(typeName: String?): InformationLinkClass {
            // Only an exact match picks the map link; null or any other name defaults to LINK.
            return if (typeName == EXTERNAL_MAP_LINK.typeName) EXTERNAL_MAP_LINK else LINK
        }
    }
}
