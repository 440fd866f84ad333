/*
 * The 50 US states and the District of Columbia, each with its postal abbreviation, display name
 * and country code, with case-insensitive lookups by country, abbreviation or title. Gson writes
 * and reads each constant as its abbreviation, and toString gives the title, so a constant prints
 * as "New York" rather than NEW_YORK. Every entry has country code US, so only US, in any case,
 * has states here.
 */
package group.flowbird.mpp.enumeration

import com.google.gson.annotations.SerializedName

/** States of the countries whose addresses and plates carry one; [abbreviation] is the postal code, also the wire value. */
enum class States(val abbreviation: String, val title: String, val countryCode: String) {
    @SerializedName("AL") ALABAMA("AL", "Alabama", "US"),
    @SerializedName("AK") ALASKA("AK", "Alaska", "US"),
    @SerializedName("AZ") ARIZONA("AZ", "Arizona", "US"),
    @SerializedName("AR") ARKANSAS("AR", "Arkansas", "US"),
    @SerializedName("CA") CALIFORNIA("CA", "California", "US"),
    @SerializedName("CO") COLORADO("CO", "Colorado", "US"),
    @SerializedName("CT") CONNECTICUT("CT", "Connecticut", "US"),
    @SerializedName("DE") DELAWARE("DE", "Delaware", "US"),
    @SerializedName("DC") DISTRICT_OF_COLUMBIA("DC", "District of Columbia", "US"),
    @SerializedName("FL") FLORIDA("FL", "Florida", "US"),
    @SerializedName("GA") GEORGIA("GA", "Georgia", "US"),
    @SerializedName("HI") HAWAII("HI", "Hawaii", "US"),
    @SerializedName("ID") IDAHO("ID", "Idaho", "US"),
    @SerializedName("IL") ILLINOIS("IL", "Illinois", "US"),
    @SerializedName("IN") INDIANA("IN", "Indiana", "US"),
    @SerializedName("IA") IOWA("IA", "Iowa", "US"),
    @SerializedName("KS") KANSAS("KS", "Kansas", "US"),
    @SerializedName("KY") KENTUCKY("KY", "Kentucky", "US"),
    @SerializedName("LA") LOUISIANA("LA", "Louisiana", "US"),
    @SerializedName("ME") MAINE("ME", "Maine", "US"),
    @SerializedName("MD") MARYLAND("MD", "Maryland", "US"),
    @SerializedName("MA") MASSACHUSETTS("MA", "Massachusetts", "US"),
    @SerializedName("MI") MICHIGAN("MI", "Michigan", "US"),
    @SerializedName("MN") MINNESOTA("MN", "Minnesota", "US"),
    @SerializedName("MS") MISSISSIPPI("MS", "Mississippi", "US"),
    @SerializedName("MO") MISSOURI("MO", "Missouri", "US"),
    @SerializedName("MT") MONTANA("MT", "Montana", "US"),
    @SerializedName("NE") NEBRASKA("NE", "Nebraska", "US"),
    @SerializedName("NV") NEVADA("NV", "Nevada", "US"),
    @SerializedName("NH") NEW_HAMPSHIRE("NH", "New Hampshire", "US"),
    @SerializedName("NJ") NEW_JERSEY("NJ", "New Jersey", "US"),
    @SerializedName("NM") NEW_MEXICO("NM", "New Mexico", "US"),
    @SerializedName("NY") NEW_YORK("NY", "New York", "US"),
    @SerializedName("NC") NORTH_CAROLINA("NC", "North Carolina", "US"),
    @SerializedName("ND") NORTH_DAKOTA("ND", "North Dakota", "US"),
    @SerializedName("OH") OHIO("OH", "Ohio", "US"),
    @SerializedName("OK") OKLAHOMA("OK", "Oklahoma", "US"),
    @SerializedName("OR") OREGON("OR", "Oregon", "US"),
    @SerializedName("PA") PENNSYLVANIA("PA", "Pennsylvania", "US"),
    @SerializedName("RI") RHODE_ISLAND("RI", "Rhode Island", "US"),
    @SerializedName("SC") SOUTH_CAROLINA("SC", "South Carolina", "US"),
    @SerializedName("SD") SOUTH_DAKOTA("SD", "South Dakota", "US"),
    @SerializedName("TN") TENNESSEE("TN", "Tennessee", "US"),
    @SerializedName("TX") TEXAS("TX", "Texas", "US"),
    @SerializedName("UT") UTAH("UT", "Utah", "US"),
    @SerializedName("VT") VERMONT("VT", "Vermont", "US"),
    @SerializedName("VA") VIRGINIA("VA", "Virginia", "US"),
    @SerializedName("WA") WASHINGTON("WA", "Washington", "US"),
    @SerializedName("WV") WEST_VIRGINIA("WV", "West Virginia", "US"),
    @SerializedName("WI") WISCONSIN("WI", "Wisconsin", "US"),
    @SerializedName("WY") WYOMING("WY", "Wyoming", "US");

    /**
     * name and valueOf still use the constant names, such as NEW_YORK.
     */
    override fun toString(): String = title

    companion object {
        /**
         * Returns true only for "US" in any case. Null or any other code gives false, because
         * equals with null is false.
         */
        fun isStatesAvailable(countryCode: String?): Boolean =
            values().any { it.countryCode.equals(countryCode, ignoreCase = true) }

        /**
         * Returns an empty array when no entry matches. The order is the declaration order, which
         * is alphabetical by title.
         */
        fun getListStatesByCountry(countryCode: String?): Array<States> =
            values().filter { it.countryCode.equals(countryCode, ignoreCase = true) }.toTypedArray()

        /**
         * Case-insensitive, so "ny" gives NEW_YORK. Null or an unknown code gives null.
         */
        fun valueOfAbbreviation(abbreviation: String?): States? =
            values().firstOrNull { it.abbreviation.equals(abbreviation, ignoreCase = true) }

        /**
         * Needs the full name in any case, such as "new york". There is no trimming, so " New
         * York" gives null.
         */
        fun valueOfTitle(title: String?): States? =
            values().firstOrNull { it.title.equals(title, ignoreCase = true) }
    }
}
