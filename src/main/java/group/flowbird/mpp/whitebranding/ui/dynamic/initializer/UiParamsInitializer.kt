/*
 * Maps a build's application id to its brand, whose id toString returns. Unknown ids fall back to
 * the first constant.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.initializer

import group.flowbird.mpp.BuildConfig

object UiParamsInitializer {

    /**
     * The brand of each app build; toString gives the brand id that the backend knows.
     */
    enum class AppTargetType(private val applicationId: String, private val brand: String) {
        /**
         * The lookup follows this declaration order, so if two BuildConfig ids are equal, the
         * earlier constant wins.
         */
        FLOWBIRD(BuildConfig.APP_ID_FLOWBIRD, "flowbird"),
        PARK_AQUI(BuildConfig.APP_ID_PARK_AQUI, "parkaqui"),
        DBBAHN(BuildConfig.APP_ID_DBBAHN, "dbbahnpark"),
        PENSACOLA(BuildConfig.APP_ID_PENSACOLA, "pensacola"),
        PARK_DETROIT(BuildConfig.APP_ID_PARK_DETROIT, "parkdetroit"),
        SACPARK(BuildConfig.APP_ID_SACPARK, "sacpark"),
        PARK_NYC(BuildConfig.APP_ID_PARK_NYC, "parknyc"),
        MPLS(BuildConfig.APP_ID_MPLS, "mplsparking"),
        STRADA(BuildConfig.APP_ID_STRADA, "strada"),
        BETALA_P(BuildConfig.APP_ID_BETALA_P, "betalap"),
        YELLOWBRICK(BuildConfig.APP_ID_YELLOWBRICK, "yellowbrick"),
        MONACO(BuildConfig.APP_ID_MONACO, "monaco"),
        HKEMETER(BuildConfig.APP_ID_HKEMETER, "hkemeter");

        /**
         * String templates and concatenation therefore give the brand id, while name still gives
         * the constant's name.
         */
        override fun toString() = brand

        /**
         * A linear search over values() with an exact, case-sensitive comparison of the ids.
         */
        companion object {
            /** Unknown application ids fall back to the generic brand. */
            @JvmStatic
            fun initWithApplicationId(applicationId: String): AppTargetType =
                values().firstOrNull { it.applicationId == applicationId } ?: FLOWBIRD
        }
    }
}
