/*
 * Holds a profile's first name, last name and photo URL as one flat JSON object, and reads each
 * value back by key on every access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ProfileInfo(jsonData: String? = null) :
    TicketingResponseData(jsonData) {
    val firstName: String?
        get() = getString(FIRST_NAME_KEY)

    val lastName: String?
        get() = getString(LAST_NAME_KEY)

    val photoUrl: String?
        get() = getString(PHOTO_URL_KEY)

    /**
     * Copies the three values from the profile's parameters into a flat object under the same keys
     * the getters read; a null profileData passes null on to the primary constructor.
     */
    constructor(profileData: ProfileData?): this(
        profileData?.run {
            // Read once into a local because the profile getter parses again on each call, and
            // three lookups follow.
            val profile = profile

            buildJsonObject {
                put(FIRST_NAME_KEY, profile.getParameterValue(FIRST_NAME_KEY))
                put(LAST_NAME_KEY, profile.getParameterValue(LAST_NAME_KEY))
                put(PHOTO_URL_KEY, profile.getParameterValue(PHOTO_URL_KEY))
            }.toString()
        }
    )

    companion object {
        @Deprecated(
            "Replaced with FIRST_NAME_PARAMETER",
            replaceWith = ReplaceWith("FIRST_NAME_PARAMETER")
        )
        const val FIRST_NAME_KEY = "firstName"

        @Deprecated(
            "Replaced with LAST_NAME_PARAMETER",
            replaceWith = ReplaceWith("LAST_NAME_PARAMETER")
        )
        const val LAST_NAME_KEY = "lastName"

        @Deprecated(
            "Replaced with PHOTO_URL_PARAMETER",
            replaceWith = ReplaceWith("PHOTO_URL_PARAMETER")
        )
        const val PHOTO_URL_KEY = "photoUrl"
    }
}
